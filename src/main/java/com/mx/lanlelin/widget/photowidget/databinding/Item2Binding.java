/*
 * Gives typed access to the views of the item_2 layout. inflate creates the tree and hands its
 * root to bind, which resolves the background image, border preview and title and stores them with
 * the root. The same bind path serves any already inflated tree whose RelativeLayout root contains
 * those three children.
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

public final class Item2Binding implements ViewBinding {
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

  private Item2Binding(@NonNull RelativeLayout rootView,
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
  public static Item2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent argument only shapes the layout
    // params. When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // searched for. The code after the block turns that id into its resource name and throws, so a
    // tree missing only iv_border reports iv_border.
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

      // This is the root object itself, cast rather than searched for, so parent and getRoot()
      // return the same view.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Item2Binding((RelativeLayout) rootView, ivBackground, ivBorder, parent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
