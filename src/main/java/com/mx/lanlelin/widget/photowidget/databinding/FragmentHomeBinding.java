/*
 * Wraps the fragment_home layout and holds typed references to its root, ten child views and one
 * nested binding for the banner_default child. inflate builds the tree and passes it to bind. bind
 * looks up each child by id, wraps banner_default through DefaultBnBinding.bind, and either builds
 * the instance or throws, naming the first id it cannot find. Every reference is final and set
 * once, in the private constructor.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other fields, this holds a binding object rather than a view. It is created from
   * the banner_default child during bind.
   */
  @NonNull
  public final DefaultBnBinding bannerDefault;

  @NonNull
  public final RelativeLayout btnAddAlbum;

  @NonNull
  public final LinearLayout btnDisplayMode;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RelativeLayout layoutOption;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RecyclerView rcvAlbum;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private, so every instance passes through the null checks in bind first.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBnBinding bannerDefault, @NonNull RelativeLayout btnAddAlbum,
      @NonNull LinearLayout btnDisplayMode, @NonNull ImageView btnSetting,
      @NonNull RelativeLayout layoutBanner, @NonNull RelativeLayout layoutBannerRoot,
      @NonNull LinearLayout layoutNoData, @NonNull RelativeLayout layoutOption,
      @NonNull RelativeLayout layoutToolbar, @NonNull RecyclerView rcvAlbum,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.bannerDefault = bannerDefault;
    this.btnAddAlbum = btnAddAlbum;
    this.btnDisplayMode = btnDisplayMode;
    this.btnSetting = btnSetting;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutNoData = layoutNoData;
    this.layoutOption = layoutOption;
    this.layoutToolbar = layoutToolbar;
    this.rcvAlbum = rcvAlbum;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams from it. attachToRoot is false so that
    // the returned view is this layout's root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.banner_default;
      // Fetched as a plain View because it is handed straight to DefaultBnBinding.bind instead of
      // being stored itself.
      View bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so anything it throws reaches the caller
      // ahead of any later missing id. Such an exception does not pass through the missingId
      // block.
      DefaultBnBinding binding_bannerDefault = DefaultBnBinding.bind(bannerDefault);

      id = R.id.btn_add_album;
      RelativeLayout btnAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAlbum == null) {
        break missingId;
      }

      id = R.id.btn_display_mode;
      LinearLayout btnDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayMode == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_banner_root;
      RelativeLayout layoutBannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerRoot == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_option;
      RelativeLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rcv_album;
      RecyclerView rcvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, binding_bannerDefault, btnAddAlbum,
          btnDisplayMode, btnSetting, layoutBanner, layoutBannerRoot, layoutNoData, layoutOption,
          layoutToolbar, rcvAlbum, tvSize);
    }
    // getResourceName returns the package:type/entry form of the id, so the message ends like
    // ":id/rcv_album".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
