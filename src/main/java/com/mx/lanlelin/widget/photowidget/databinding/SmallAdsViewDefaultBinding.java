/*
 * Wraps the default ad placeholder's RelativeLayout root and needs no child lookups, so bind only
 * fails on a null root or a root of another type. Both inflate overloads end in bind.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Binds the small_ads_view_default placeholder, whose root is the only bound view.
 */
public final class SmallAdsViewDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view object as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout layoutNativeAdDefault;

  private SmallAdsViewDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNativeAdDefault) {
    this.rootView = rootView;
    this.layoutNativeAdDefault = layoutNativeAdDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallAdsViewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallAdsViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView does the attaching, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.small_ads_view_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallAdsViewDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is taken as the ad layout itself; the unchecked cast throws ClassCastException for
    // any other root type.
    RelativeLayout layoutNativeAdDefault = (RelativeLayout) rootView;

    return new SmallAdsViewDefaultBinding((RelativeLayout) rootView, layoutNativeAdDefault);
  }
}
