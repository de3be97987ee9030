/*
 * Turns an inflated item_3 tree into one object with typed fields for the background image, border
 * preview and title, plus the root. Callers either inflate through this class or pass an existing
 * root to bind. bind checks each child in a fixed order and fails on the first that is absent.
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

public final class Item3Binding implements ViewBinding {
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

  private Item3Binding(@NonNull RelativeLayout rootView,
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
  public static Item3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no container and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so the view is added at most once, here, when
    // requested. A null parent with attachToParent set to true throws on addView.
    View root = inflater.inflate(R.layout.item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order background, border, title, and the first one that returns null ends
    // the block. Because id is updated before every lookup, the exception message always names the
    // view that was not found.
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

      // The root doubles as the parent field, so the cast here also requires the root to be a
      // RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Item3Binding((RelativeLayout) rootView, ivBackground, ivBorder, parent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
