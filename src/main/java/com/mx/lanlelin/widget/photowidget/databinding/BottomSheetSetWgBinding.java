/*
 * Holds the views of the bottom_sheet_set_wg layout: a LinearLayoutCompat root and five
 * RelativeLayout children, found once so callers read fields instead of searching the view tree.
 * Both inflate overloads end in bind, which is the only route to the private constructor.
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

public final class BottomSheetSetWgBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnFreeStyle;

  @NonNull
  public final RelativeLayout btnLarge;

  @NonNull
  public final RelativeLayout btnMedium;

  @NonNull
  public final RelativeLayout btnSmall;

  private BottomSheetSetWgBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout btnCancel, @NonNull RelativeLayout btnFreeStyle,
      @NonNull RelativeLayout btnLarge, @NonNull RelativeLayout btnMedium,
      @NonNull RelativeLayout btnSmall) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFreeStyle = btnFreeStyle;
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
  public static BottomSheetSetWgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSetWgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here because inflating with attachment returns the parent, while bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_set_wg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSetWgBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // with btn_large absent, btn_cancel and btn_free_style are found, id is R.id.btn_large, and
    // btn_medium and btn_small are never searched.
    missingId: {
      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_free_style;
      RelativeLayout btnFreeStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeStyle == null) {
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

      // This cast is unchecked: a root that is not a LinearLayoutCompat throws ClassCastException
      // here rather than the missing-view error.
      return new BottomSheetSetWgBinding((LinearLayoutCompat) rootView, btnCancel, btnFreeStyle,
          btnLarge, btnMedium, btnSmall);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full name of
    // the id that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
