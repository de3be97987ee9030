/*
 * Holds typed references to the item_widget_small layout: a RelativeLayout root, a background
 * ImageView, a TextView and a nested RelativeLayout. inflate builds the tree and hands the root to
 * bind. bind checks the three ids in turn and either returns a complete holder or throws, so no
 * field is ever null. The layout must keep these ids and a RelativeLayout root.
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

public final class ItemWidgetSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView ivContent;

  /**
   * Refers to the child with id R.id.parent. It is separate from the ViewGroup passed to inflate,
   * which is never stored.
   */
  @NonNull
  public final RelativeLayout parent;

  private ItemWidgetSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull TextView ivContent,
      @NonNull RelativeLayout parent) {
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
  public static ItemWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding to the parent is done by the explicit
    // addView when attachToParent is true, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSmallBinding bind(@NonNull View rootView) {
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

      return new ItemWidgetSmallBinding((RelativeLayout) rootView, ivBackground, ivContent, parent);
    }
    // Worked example: if iv_background is found but iv_content is not, the block is left with id
    // equal to R.id.iv_content. getResourceName turns that into its full name, so the message ends
    // in id/iv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
