/*
 * Binds the bottom_sheet_menu_album layout, a LinearLayoutCompat root with three RelativeLayout
 * descendants, into final fields. inflate builds the tree and passes it to bind. bind finds each
 * child by id in turn and calls the private constructor only when none is missing; otherwise it
 * throws with the resource name of the first absent id.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class BottomSheetMenuAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnRename;

  /**
   * Private, so the only route to an instance is bind, which guarantees that each argument is
   * non-null.
   */
  private BottomSheetMenuAlbumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout btnCancel, @NonNull RelativeLayout btnDelete,
      @NonNull RelativeLayout btnRename) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's root; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, delete, rename; a null breaks out with id still set to that view, so
    // with both btn_delete and btn_rename missing only btn_delete is reported.
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      RelativeLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      RelativeLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a different root type fails the cast.
      return new BottomSheetMenuAlbumBinding((LinearLayoutCompat) rootView, btnCancel, btnDelete,
          btnRename);
    }
    // getResourceName yields a package:id/entry string, so a missing btn_rename reports a name
    // ending in id/btn_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
