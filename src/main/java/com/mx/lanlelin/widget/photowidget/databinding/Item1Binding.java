/*
 * Wraps the item_1 layout in typed view references. inflate builds the view tree, and bind finds
 * the background image, border preview and title under the root, then keeps them with the root in
 * one immutable object. bind can also be given a tree inflated elsewhere, provided its root is a
 * RelativeLayout that holds all three children.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.widget.photowidget.R;
import com.mx.lanlelin.widget.photowidget.view.WidgetPreview;

public final class Item1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final WidgetPreview ivBorder;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView title;

  private Item1Binding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull WidgetPreview ivBorder,
      @NonNull RelativeLayout parent, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBorder = ivBorder;
    this.parent = parent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params for that container without
    // adding the view; attaching is done separately below. Parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item1Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id looked up, so breaking out of this block reports that
    // exact view. For example, if iv_background and iv_border are found but title is not, id is
    // still R.id.title and the message names title.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_border;
      WidgetPreview ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // parent is the root object itself, taken by cast rather than by a child lookup; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Item1Binding((RelativeLayout) rootView, ivBackground, ivBorder, parent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
