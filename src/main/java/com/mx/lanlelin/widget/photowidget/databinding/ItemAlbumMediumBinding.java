/*
 * Binds the item_album_medium layout to typed fields. These are the root ConstraintLayout, a
 * background image, an image container, a menu icon, and name and size texts. inflate produces the
 * tree and bind resolves each child under the root in a fixed order. The first missing child
 * aborts with an exception, so a returned object always has every field set. The public parent
 * field refers to the same object as the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.widget.photowidget.R;

public final class ItemAlbumMediumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView size;

  private ItemAlbumMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull RelativeLayout layoutImage,
      @NonNull ImageView menu, @NonNull TextView name, @NonNull ConstraintLayout parent,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.layoutImage = layoutImage;
    this.menu = menu;
    this.name = name;
    this.parent = parent;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand means the view is added only when
    // attachToParent is true. In that case parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_album_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumMediumBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the child that was not
    // found, and the code after the block uses it in the error message. With every child present
    // except size, the message names size.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layout_image;
      // Assigning the generic result to RelativeLayout inserts a cast, so a child with this id
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup is needed for parent, because it is the root view cast to ConstraintLayout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ItemAlbumMediumBinding((ConstraintLayout) rootView, ivBackground, layoutImage,
          menu, name, parent, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
