/*
 * Binds the activity_choose_photo layout, finding its banner containers, done button and its
 * layout, no-data layout, toolbar, photo list, title and the navigation and statusbar views once
 * and keeping them in final fields. The banner_default child is wrapped in its own
 * DefaultBnBinding, so its views are reached through that nested object. Both inflate overloads
 * end in bind, which requires every listed id below the root and a RelativeLayout root, and throws
 * otherwise.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the banner_default child, holding that child's own views rather than a
   * plain View.
   */
  @NonNull
  public final DefaultBnBinding bannerDefault;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutDone;

  /**
   * A LinearLayout, unlike the RelativeLayout containers around it; the lookup in bind returns it
   * with this type.
   */
  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView title;

  private ActivityChoosePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBnBinding bannerDefault, @NonNull TextView btnDone,
      @NonNull RelativeLayout layoutBanner, @NonNull RelativeLayout layoutBannerRoot,
      @NonNull RelativeLayout layoutDone, @NonNull LinearLayout layoutNoData,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation,
      @NonNull RecyclerView rcvPhoto, @NonNull View statusbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerDefault = bannerDefault;
    this.btnDone = btnDone;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutDone = layoutDone;
    this.layoutNoData = layoutNoData;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.rcvPhoto = rcvPhoto;
    this.statusbar = statusbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false and the view is added by hand below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_choose_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePhotoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in id-name order, so if both layout_done and title are missing, the error
      // names layout_done.
      id = R.id.banner_default;
      View bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the other ten ids are
      // checked, and the raw view is not kept.
      DefaultBnBinding binding_bannerDefault = DefaultBnBinding.bind(bannerDefault);

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.layout_done;
      RelativeLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityChoosePhotoBinding((RelativeLayout) rootView, binding_bannerDefault,
          btnDone, layoutBanner, layoutBannerRoot, layoutDone, layoutNoData, layoutToolbar,
          navigation, rcvPhoto, statusbar, title);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
