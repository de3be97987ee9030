/*
 * Wraps the item_widget_medium layout in a holder of typed references to its root and to three
 * children found by id. Either inflate overload ends in bind, so views built here and views
 * inflated elsewhere go through the same checks. bind tries the ids in a fixed order and stops at
 * the first one it cannot find. The fields are final and public and are set once in the private
 * constructor, so an instance always holds non-null views.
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

public final class ItemWidgetMediumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * This field is typed as TextView. findChildViewById returns whatever type the assignment asks
   * for, so a view of another class under iv_content would fail with ClassCastException inside
   * bind.
   */
  @NonNull
  public final TextView ivContent;

  @NonNull
  public final RelativeLayout parent;

  private ItemWidgetMediumBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, with attaching left to the addView
    // call. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetMediumBinding bind(@NonNull View rootView) {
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

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws here
      // even though every child was found.
      return new ItemWidgetMediumBinding((RelativeLayout) rootView, ivBackground, ivContent,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
