/*
 * Binds the activity_change_album_preview layout, finding its back button, toolbar, native ad
 * views, album list and the navigation and statusbar views once and keeping them in final fields.
 * The native_ad_default child is wrapped in its own SmallAdsViewDefaultBinding, so callers reach
 * its views through that nested object. Both inflate overloads end in bind, which requires every
 * listed id below the root and a RelativeLayout root, and throws otherwise.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;
import com.mx.lanlelin.widget.photowidget.view.ad.TemplateView;

public final class ActivityChangeAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout layoutNativeAd;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TemplateView nativeAd;

  /**
   * Nested binding for the native_ad_default child, holding that child's own views rather than a
   * plain View.
   */
  @NonNull
  public final SmallAdsViewDefaultBinding nativeAdDefault;

  @NonNull
  public final View navigation;

  @NonNull
  public final RecyclerView rcvAlbum;

  @NonNull
  public final View statusbar;

  private ActivityChangeAlbumPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout layoutNativeAd,
      @NonNull RelativeLayout layoutToolbar, @NonNull TemplateView nativeAd,
      @NonNull SmallAdsViewDefaultBinding nativeAdDefault, @NonNull View navigation,
      @NonNull RecyclerView rcvAlbum, @NonNull View statusbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutNativeAd = layoutNativeAd;
    this.layoutToolbar = layoutToolbar;
    this.nativeAd = nativeAd;
    this.nativeAdDefault = nativeAdDefault;
    this.navigation = navigation;
    this.rcvAlbum = rcvAlbum;
    this.statusbar = statusbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false and the view is added by hand below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_change_album_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAlbumPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in id-name order, so when several views are missing the error names the
      // alphabetically first one.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      RelativeLayout layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.native_ad;
      TemplateView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.native_ad_default;
      View nativeAdDefault = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDefault == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining ids are
      // checked, and the raw view is not kept.
      SmallAdsViewDefaultBinding binding_nativeAdDefault = SmallAdsViewDefaultBinding.bind(nativeAdDefault);

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rcv_album;
      RecyclerView rcvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlbum == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityChangeAlbumPreviewBinding((RelativeLayout) rootView, btnBack,
          layoutNativeAd, layoutToolbar, nativeAd, binding_nativeAdDefault, navigation, rcvAlbum,
          statusbar);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
