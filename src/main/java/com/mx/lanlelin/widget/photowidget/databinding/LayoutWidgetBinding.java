/*
 * Binds the layout_widget layout to its RelativeLayout root and three ImageViews. Both inflate
 * overloads create the tree and then call bind. bind finds iv_widget, iv_widget_2 and iv_widget_3
 * in that order, stopping at the first missing one. An instance exists only when all three were
 * found, and its public final fields are never reassigned.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class LayoutWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three image fields are distinct children. bind needs all of them, so removing any of the
   * three ids from the layout makes every bind call throw.
   */
  @NonNull
  public final ImageView ivWidget;

  @NonNull
  public final ImageView ivWidget2;

  @NonNull
  public final ImageView ivWidget3;

  private LayoutWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWidget,
      @NonNull ImageView ivWidget2, @NonNull ImageView ivWidget3) {
    this.rootView = rootView;
    this.ivWidget = ivWidget;
    this.ivWidget2 = ivWidget2;
    this.ivWidget3 = ivWidget3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the following branch, where a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_widget;
      ImageView ivWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget == null) {
        break missingId;
      }

      id = R.id.iv_widget_2;
      ImageView ivWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget2 == null) {
        break missingId;
      }

      id = R.id.iv_widget_3;
      ImageView ivWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget3 == null) {
        break missingId;
      }

      // This line is reached only after all three lookups return views. The root is cast directly,
      // so it must be a RelativeLayout.
      return new LayoutWidgetBinding((RelativeLayout) rootView, ivWidget, ivWidget2, ivWidget3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
