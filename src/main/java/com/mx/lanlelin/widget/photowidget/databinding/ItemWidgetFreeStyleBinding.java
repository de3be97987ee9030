/*
 * Binds the item_widget_free_style layout: a background ImageView, a TextView for content and a
 * RelativeLayout found by the id parent, all beneath a RelativeLayout root. inflate feeds bind,
 * which requires all three ids to be descendants of the root. bind throws, naming the first
 * missing one.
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

public final class ItemWidgetFreeStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView ivContent;

  @NonNull
  public final RelativeLayout parent;

  private ItemWidgetFreeStyleBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWidgetFreeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetFreeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_widget_free_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetFreeStyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_content;
      // This is assigned to a TextView variable, so the view with id iv_content must be a TextView
      // or a subclass of it.
      TextView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // Here parent is looked up among the root's descendants, so it is a separate view from
      // getRoot(), and the layout must declare that id.
      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, which throws ClassCastException for any other
      // root type.
      return new ItemWidgetFreeStyleBinding((RelativeLayout) rootView, ivBackground, ivContent,
          parent);
    }
    // Reached only by break. For example, with iv_background present but iv_content absent, the
    // message ends in the package:id/iv_content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
