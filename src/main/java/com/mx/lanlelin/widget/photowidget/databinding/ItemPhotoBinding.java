/*
 * Wraps item_photo, a ConstraintLayout that holds a checkable image, a choose-photo container and
 * two shapeable images. inflate creates the tree under an optional parent and passes it to bind.
 * bind resolves four children by id in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Callers that already hold the inflated tree can call bind
 * directly and use the returned fields instead of searching again.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.widget.photowidget.R;
import com.mx.lanlelin.widget.photowidget.view.CheckableImageView;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView civ;

  @NonNull
  public final RelativeLayout layoutChoosePhoto;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ShapeableImageView photoClick;

  private ItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckableImageView civ,
      @NonNull RelativeLayout layoutChoosePhoto, @NonNull ShapeableImageView photo,
      @NonNull ShapeableImageView photoClick) {
    this.rootView = rootView;
    this.civ = civ;
    this.layoutChoosePhoto = layoutChoosePhoto;
    this.photo = photo;
    this.photoClick = photoClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent produce LayoutParams for the root, so the
    // root's layout width and height attributes take effect. Adding the view by hand keeps the
    // root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is civ, layout_choose_photo, photo, photo_click. For example, if photo and photo_click
    // are both missing, the message names photo only, because the first null jumps straight to the
    // throw.
    missingId: {
      id = R.id.civ;
      CheckableImageView civ = ViewBindings.findChildViewById(rootView, id);
      if (civ == null) {
        break missingId;
      }

      id = R.id.layout_choose_photo;
      RelativeLayout layoutChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoosePhoto == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_click;
      ShapeableImageView photoClick = ViewBindings.findChildViewById(rootView, id);
      if (photoClick == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here instead of the missing-view message.
      return new ItemPhotoBinding((ConstraintLayout) rootView, civ, layoutChoosePhoto, photo,
          photoClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
