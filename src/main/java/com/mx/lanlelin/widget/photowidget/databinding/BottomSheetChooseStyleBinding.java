/*
 * Binds the bottom_sheet_choose_style layout, a LinearLayoutCompat root with six RelativeLayout
 * descendants, into final fields. inflate creates the tree and forwards it to bind. bind looks the
 * six ids up in a fixed order and builds the binding only once all six are found. If any lookup
 * fails, it throws a NullPointerException carrying the resource name of the missing id, so a
 * caller never receives a binding with an empty field.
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

public final class BottomSheetChooseStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All six fields share the RelativeLayout type, so pairing the wrong id with one of them in bind
   * would compile and run, and that field would quietly hold a different view.
   */
  @NonNull
  public final RelativeLayout btn2x2;

  @NonNull
  public final RelativeLayout btn3x4;

  @NonNull
  public final RelativeLayout btn4x2;

  @NonNull
  public final RelativeLayout btn4x4;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnFreeStyle;

  private BottomSheetChooseStyleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout btn2x2, @NonNull RelativeLayout btn3x4, @NonNull RelativeLayout btn4x2,
      @NonNull RelativeLayout btn4x4, @NonNull RelativeLayout btnCancel,
      @NonNull RelativeLayout btnFreeStyle) {
    this.rootView = rootView;
    this.btn2x2 = btn2x2;
    this.btn3x4 = btn3x4;
    this.btn4x2 = btn4x2;
    this.btn4x4 = btn4x4;
    this.btnCancel = btnCancel;
    this.btnFreeStyle = btnFreeStyle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets the layout's root rather than the parent; a true flag
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseStyleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names exactly the view that failed.
    int id;
    // A null lookup breaks out of the block. For example, if only btn_4x4 is absent, the first
    // three lookups succeed, id is left at btn_4x4, and the message reports it.
    missingId: {
      id = R.id.btn_2x2;
      RelativeLayout btn2x2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2x2 == null) {
        break missingId;
      }

      id = R.id.btn_3x4;
      RelativeLayout btn3x4 = ViewBindings.findChildViewById(rootView, id);
      if (btn3x4 == null) {
        break missingId;
      }

      id = R.id.btn_4x2;
      RelativeLayout btn4x2 = ViewBindings.findChildViewById(rootView, id);
      if (btn4x2 == null) {
        break missingId;
      }

      id = R.id.btn_4x4;
      RelativeLayout btn4x4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4x4 == null) {
        break missingId;
      }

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

      // Reached only after all six children are found; the root must be a LinearLayoutCompat or
      // the cast throws.
      return new BottomSheetChooseStyleBinding((LinearLayoutCompat) rootView, btn2x2, btn3x4,
          btn4x2, btn4x4, btnCancel, btnFreeStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
