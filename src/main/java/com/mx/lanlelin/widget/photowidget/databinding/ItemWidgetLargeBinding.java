/*
 * Turns the item_widget_large layout into a holder of typed view references. inflate builds the
 * view tree and passes its root to bind. bind finds three child views by id and stores them, with
 * the root, in final fields. bind throws before any instance exists unless the root is a
 * RelativeLayout and every id is found. After construction, callers read the public fields
 * directly, and nothing reassigns them.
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

public final class ItemWidgetLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView ivContent;

  /**
   * Holds the child whose id is R.id.parent. It has nothing to do with the parent ViewGroup
   * argument that inflate takes.
   */
  @NonNull
  public final RelativeLayout parent;

  private ItemWidgetLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground,
      @NonNull TextView ivContent, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivContent = ivContent;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. Attaching happens
    // separately below, which means a true flag with a null parent fails at addView, not inside
    // the inflater.
    View root = inflater.inflate(R.layout.item_widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetLargeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_content;
      TextView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // This line runs only when all three lookups succeeded. The root is cast without any id
      // check, so a root of another class throws ClassCastException here.
      return new ItemWidgetLargeBinding((RelativeLayout) rootView, ivBackground, ivContent, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
