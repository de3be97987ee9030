/*
 * Binds default_bn, whose root is a ShimmerFrameLayout from the Shimmer library holding a Button,
 * a RelativeLayout, two FrameLayouts and a TextView. The root is exposed twice, through getRoot
 * and as smallShimmer, and both refer to the same object. Both inflate overloads reach bind, which
 * looks up five children and builds the holder only when all are found.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mx.lanlelin.widget.photowidget.R;

public final class DefaultBnBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final Button mActionButton;

  @NonNull
  public final RelativeLayout mAppIcon;

  @NonNull
  public final FrameLayout mAppTitle;

  @NonNull
  public final TextView mDescription;

  @NonNull
  public final FrameLayout mRatingBar;

  /**
   * This is the same instance as rootView, so callers may use either.
   */
  @NonNull
  public final ShimmerFrameLayout smallShimmer;

  private DefaultBnBinding(@NonNull ShimmerFrameLayout rootView, @NonNull Button mActionButton,
      @NonNull RelativeLayout mAppIcon, @NonNull FrameLayout mAppTitle,
      @NonNull TextView mDescription, @NonNull FrameLayout mRatingBar,
      @NonNull ShimmerFrameLayout smallShimmer) {
    this.rootView = rootView;
    this.mActionButton = mActionButton;
    this.mAppIcon = mAppIcon;
    this.mAppTitle = mAppTitle;
    this.mDescription = mDescription;
    this.mRatingBar = mRatingBar;
    this.smallShimmer = smallShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultBnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the shimmer root, which bind casts;
    // the parent only contributes layout params.
    View root = inflater.inflate(R.layout.default_bn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultBnBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Only the five descendants are searched here. If mAppTitle is the first one missing, id is
    // R.id.mAppTitle when the block is left, and mDescription and mRatingBar are not looked up.
    missingId: {
      id = R.id.mActionButton;
      Button mActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mActionButton == null) {
        break missingId;
      }

      id = R.id.mAppIcon;
      RelativeLayout mAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAppIcon == null) {
        break missingId;
      }

      id = R.id.mAppTitle;
      FrameLayout mAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (mAppTitle == null) {
        break missingId;
      }

      id = R.id.mDescription;
      TextView mDescription = ViewBindings.findChildViewById(rootView, id);
      if (mDescription == null) {
        break missingId;
      }

      id = R.id.mRatingBar;
      FrameLayout mRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (mRatingBar == null) {
        break missingId;
      }

      // The shimmer is the root itself rather than a child, so it is taken by cast.
      // findChildViewById searches only the root's children and their subtrees, so it would not
      // return the root.
      ShimmerFrameLayout smallShimmer = (ShimmerFrameLayout) rootView;

      return new DefaultBnBinding((ShimmerFrameLayout) rootView, mActionButton, mAppIcon, mAppTitle,
          mDescription, mRatingBar, smallShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only lookup failures reach this point; a root that is not a ShimmerFrameLayout instead
    // throws ClassCastException at the cast above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
