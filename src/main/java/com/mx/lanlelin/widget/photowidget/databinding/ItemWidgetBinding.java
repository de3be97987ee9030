/*
 * Binds the item_widget layout, a RelativeLayout root holding a config_data container and four
 * ImageViews: iv, ivCenterCrop, ivCenterCropNoFrame and ivFrame. inflate builds the view tree and
 * passes its root to bind. bind looks up all five ids in a fixed order and throws at the first one
 * absent, so a returned binding has every field set.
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

import com.mx.lanlelin.widget.photowidget.R;

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout configData;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCenterCrop;

  @NonNull
  public final ImageView ivCenterCropNoFrame;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Reached only from bind, after all five lookups succeed.
   */
  private ItemWidgetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout configData,
      @NonNull ImageView iv, @NonNull ImageView ivCenterCrop,
      @NonNull ImageView ivCenterCropNoFrame, @NonNull ImageView ivFrame,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.configData = configData;
    this.iv = iv;
    this.ivCenterCrop = ivCenterCrop;
    this.ivCenterCropNoFrame = ivCenterCropNoFrame;
    this.ivFrame = ivFrame;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own RelativeLayout. Attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // config_data is looked up first. If it is absent, the message names config_data and no
      // image view is searched.
      id = R.id.config_data;
      RelativeLayout configData = ViewBindings.findChildViewById(rootView, id);
      if (configData == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_center_crop;
      ImageView ivCenterCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterCrop == null) {
        break missingId;
      }

      id = R.id.iv_center_crop_no_frame;
      ImageView ivCenterCropNoFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterCropNoFrame == null) {
        break missingId;
      }

      // ivFrame is the last check, so reaching the return means all four image views and
      // config_data were found.
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // parent is simply the root cast, so it and getRoot() are the same RelativeLayout. A
      // different root type throws ClassCastException.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemWidgetBinding((RelativeLayout) rootView, configData, iv, ivCenterCrop,
          ivCenterCropNoFrame, ivFrame, parent);
    }
    // id still holds the lookup that failed, for example R.id.iv_center_crop if only that view is
    // absent, and its package:id/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
