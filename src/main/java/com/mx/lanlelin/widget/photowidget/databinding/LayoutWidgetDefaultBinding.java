/*
 * Binds the layout_widget_default layout to its RelativeLayout root, an ImageView with id iv and a
 * TextView with id tv_1. inflate builds the tree and calls bind. bind resolves iv first and tv_1
 * second, and throws naming the first one absent. The holder is created only once both views are
 * found, and its fields stay fixed afterwards.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class LayoutWidgetDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv1;

  private LayoutWidgetDefaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies layout params only. The addView below attaches when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDefaultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The field is tv1 but the resource id is tv_1. Changing the id in the layout means this
      // lookup and the exception name change with it.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root is cast unconditionally. A root that is not a RelativeLayout throws
      // ClassCastException even after both children were found.
      return new LayoutWidgetDefaultBinding((RelativeLayout) rootView, iv, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
