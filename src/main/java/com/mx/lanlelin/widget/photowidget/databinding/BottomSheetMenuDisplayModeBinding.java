/*
 * Binds the bottom_sheet_menu_display_mode layout, a LinearLayoutCompat root with four
 * RelativeLayout descendants, to final fields. inflate creates the tree and forwards it to bind.
 * bind looks up each id in turn, and if any lookup fails it throws a NullPointerException naming
 * that id. The constructor runs only after all four views are found, so no binding exists with a
 * missing field.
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

public final class BottomSheetMenuDisplayModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnLarge;

  @NonNull
  public final RelativeLayout btnMedium;

  @NonNull
  public final RelativeLayout btnSmall;

  /**
   * Private, so callers cannot construct a binding from views that were not checked by bind.
   */
  private BottomSheetMenuDisplayModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout btnCancel, @NonNull RelativeLayout btnLarge,
      @NonNull RelativeLayout btnMedium, @NonNull RelativeLayout btnSmall) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLarge = btnLarge;
    this.btnMedium = btnMedium;
    this.btnSmall = btnSmall;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuDisplayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container produces layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuDisplayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below so bind
    // receives the layout's root rather than the parent, and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_display_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuDisplayModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cancel, large, medium, small. If btn_medium is missing, btn_cancel and btn_large
    // are found, the break leaves id at btn_medium, and the message names it.
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_large;
      RelativeLayout btnLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnLarge == null) {
        break missingId;
      }

      id = R.id.btn_medium;
      RelativeLayout btnMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnMedium == null) {
        break missingId;
      }

      id = R.id.btn_small;
      RelativeLayout btnSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnSmall == null) {
        break missingId;
      }

      // All four children were found; the cast requires the root to be a LinearLayoutCompat.
      return new BottomSheetMenuDisplayModeBinding((LinearLayoutCompat) rootView, btnCancel,
          btnLarge, btnMedium, btnSmall);
    }
    // Converts the failing integer id into its package:id/entry name so the message identifies the
    // view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
