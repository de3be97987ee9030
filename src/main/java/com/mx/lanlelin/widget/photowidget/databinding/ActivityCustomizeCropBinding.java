/*
 * Binds the views of the activity_customize_crop layout to typed final fields. The path is the
 * same: inflate creates the tree and may attach it, then bind looks up each required child, turns
 * the banner view into a DefaultBnBinding, and constructs the object. A missing view stops binding
 * with an exception naming that view's id, so a returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityCustomizeCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBnBinding bannerDefault;

  @NonNull
  public final ImageView btnBack;

  /**
   * Here btn_htu is looked up as a RelativeLayout, while the advanced layout's binding types the
   * same id name as a TextView. Code that works with both screens cannot treat these fields alike.
   */
  @NonNull
  public final RelativeLayout btnHtu;

  @NonNull
  public final RelativeLayout btnSelectPhoto;

  @NonNull
  public final RelativeLayout btnSetWg;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutSwCorner;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final AppCompatSeekBar sb;

  @NonNull
  public final View statusbar;

  @NonNull
  public final ImageView swCorner;

  @NonNull
  public final TextView tvSetWidget;

  @NonNull
  public final View viewShadow;

  /**
   * The private constructor is reached only through bind. Its parameters must keep the order used
   * at the call there, since same-typed arguments can be swapped without any compile error.
   */
  private ActivityCustomizeCropBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBnBinding bannerDefault, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnHtu, @NonNull RelativeLayout btnSelectPhoto,
      @NonNull RelativeLayout btnSetWg, @NonNull ImageView ivPreview,
      @NonNull RelativeLayout layoutBanner, @NonNull RelativeLayout layoutBannerRoot,
      @NonNull RelativeLayout layoutPreview, @NonNull RelativeLayout layoutSwCorner,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation,
      @NonNull AppCompatSeekBar sb, @NonNull View statusbar, @NonNull ImageView swCorner,
      @NonNull TextView tvSetWidget, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.bannerDefault = bannerDefault;
    this.btnBack = btnBack;
    this.btnHtu = btnHtu;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnSetWg = btnSetWg;
    this.ivPreview = ivPreview;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutPreview = layoutPreview;
    this.layoutSwCorner = layoutSwCorner;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.sb = sb;
    this.statusbar = statusbar;
    this.swCorner = swCorner;
    this.tvSetWidget = tvSetWidget;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the view given to bind, which inflate created from activity_customize_crop.
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated on its own and the caller must add it to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root rather than the parent. The parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_customize_crop, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A lookup that returns null leaves its id in id and jumps past the return to the throw below.
    missingId: {
      id = R.id.banner_default;
      View bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }
      // A nested binding is made from the view found at banner_default, and it is stored in place
      // of the raw view.
      DefaultBnBinding binding_bannerDefault = DefaultBnBinding.bind(bannerDefault);

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_htu;
      RelativeLayout btnHtu = ViewBindings.findChildViewById(rootView, id);
      if (btnHtu == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      RelativeLayout btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_set_wg;
      RelativeLayout btnSetWg = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWg == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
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

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_sw_corner;
      RelativeLayout layoutSwCorner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwCorner == null) {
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

      id = R.id.sb;
      AppCompatSeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.sw_corner;
      ImageView swCorner = ViewBindings.findChildViewById(rootView, id);
      if (swCorner == null) {
        break missingId;
      }

      id = R.id.tv_set_widget;
      TextView tvSetWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWidget == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new ActivityCustomizeCropBinding((RelativeLayout) rootView, binding_bannerDefault,
          btnBack, btnHtu, btnSelectPhoto, btnSetWg, ivPreview, layoutBanner, layoutBannerRoot,
          layoutPreview, layoutSwCorner, layoutToolbar, navigation, sb, statusbar, swCorner,
          tvSetWidget, viewShadow);
    }
    // The id left by the failed lookup is turned into its package:type/entry name. For example, a
    // missing corner switch gives "Missing required view with ID: <package>:id/sw_corner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
