/*
 * Holds typed references to the views of the item_album layout, whose root is a ConstraintLayout.
 * inflate creates the tree and passes its root to bind. bind searches the root's children for the
 * background image, image container, menu icon, name text and size text, then builds the object
 * only if all five are present. The root is stored twice, as the private root and as the public
 * parent field.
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

public final class ItemAlbumBinding implements ViewBinding {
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

  private ItemAlbumBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params, with attaching
    // left to the next step. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order iv_background, layout_image, menu, name, size. The first null
    // result breaks out with id still set to that view. For example, a tree that lacks both menu
    // and size reports menu, because menu is checked first.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layout_image;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but another class throws ClassCastException instead of returning null.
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

      // parent is the root itself, taken by cast between the name and size lookups; a root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ItemAlbumBinding((ConstraintLayout) rootView, ivBackground, layoutImage, menu,
          name, parent, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
