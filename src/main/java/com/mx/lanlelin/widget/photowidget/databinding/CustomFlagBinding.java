/*
 * Binds custom_flag, a LinearLayout root with a color-code TextView and a nested LinearLayout,
 * into final fields; inflate delegates to bind, which requires both children.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class CustomFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flagColorCode;

  @NonNull
  public final LinearLayout flagColorLayout;

  private CustomFlagBinding(@NonNull LinearLayout rootView, @NonNull TextView flagColorCode,
      @NonNull LinearLayout flagColorLayout) {
    this.rootView = rootView;
    this.flagColorCode = flagColorCode;
    this.flagColorLayout = flagColorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the returned view is the layout root; attachment,
    // if requested, follows below.
    View root = inflater.inflate(R.layout.custom_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFlagBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // flag_color_code is checked before flag_color_layout, so if both are absent the error names
    // flag_color_code.
    missingId: {
      id = R.id.flag_color_code;
      TextView flagColorCode = ViewBindings.findChildViewById(rootView, id);
      if (flagColorCode == null) {
        break missingId;
      }

      id = R.id.flag_color_layout;
      LinearLayout flagColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagColorLayout == null) {
        break missingId;
      }

      // flagColorLayout is a descendant with its own id and is a different object from the root,
      // although both are LinearLayouts.
      return new CustomFlagBinding((LinearLayout) rootView, flagColorCode, flagColorLayout);
    }
    // getResourceName turns the int id into package:id/name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
