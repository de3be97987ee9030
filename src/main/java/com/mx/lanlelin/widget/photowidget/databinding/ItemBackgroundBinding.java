/*
 * Maps the item_background layout to typed fields. There are seven views under a RelativeLayout
 * root: an add container, a delete icon, a background image, and four further RelativeLayout
 * containers for the add, background, delete and select areas. inflate creates the tree and hands
 * its root to bind. bind checks the children one by one and either returns a fully populated
 * binding or throws, naming the first child that is absent.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.widget.photowidget.R;

public final class ItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout add;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final RelativeLayout layoutAdd;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout select;

  private ItemBackgroundBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout add,
      @NonNull ImageView delete, @NonNull ShapeableImageView ivBackground,
      @NonNull RelativeLayout layoutAdd, @NonNull RelativeLayout layoutBackground,
      @NonNull RelativeLayout layoutDelete, @NonNull RelativeLayout select) {
    this.rootView = rootView;
    this.add = add;
    this.delete = delete;
    this.ivBackground = ivBackground;
    this.layoutAdd = layoutAdd;
    this.layoutBackground = layoutBackground;
    this.layoutDelete = layoutDelete;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the view comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and only on request, and a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order add, delete, iv_background, layout_add,
    // layout_background, layout_delete, select, and each one sets id first. A null result breaks
    // out with id naming that child. For example, a tree missing layout_delete and select reports
    // layout_delete.
    missingId: {
      id = R.id.add;
      RelativeLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv_background;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException rather than breaking out.
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layout_add;
      RelativeLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_background;
      RelativeLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.select;
      RelativeLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Only after all seven children are found is the root cast to RelativeLayout; a root of
      // another type throws ClassCastException here.
      return new ItemBackgroundBinding((RelativeLayout) rootView, add, delete, ivBackground,
          layoutAdd, layoutBackground, layoutDelete, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
