/*
 * Wraps the it_shape layout: a LinearLayout root holding two RelativeLayout children and an
 * ImageView. inflate builds the view and calls bind. bind checks the three children in a fixed
 * order and throws on the first one missing. Every reference is final and set once in the private
 * constructor.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ItShapeBinding implements ViewBinding {
  /**
   * Typed LinearLayout here, not RelativeLayout, matching the cast in bind and the return type of
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerFree;

  @NonNull
  public final RelativeLayout bannerPremium;

  @NonNull
  public final ImageView ivPreview;

  private ItShapeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bannerFree,
      @NonNull RelativeLayout bannerPremium, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.bannerFree = bannerFree;
    this.bannerPremium = bannerPremium;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root. Any parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.it_shape, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItShapeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.banner_free;
      RelativeLayout bannerFree = ViewBindings.findChildViewById(rootView, id);
      if (bannerFree == null) {
        break missingId;
      }

      id = R.id.banner_premium;
      RelativeLayout bannerPremium = ViewBindings.findChildViewById(rootView, id);
      if (bannerPremium == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItShapeBinding((LinearLayout) rootView, bannerFree, bannerPremium, ivPreview);
    }
    // getResourceName yields the package:type/entry form, so the message ends like
    // ":id/iv_preview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
