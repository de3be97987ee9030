/*
 * Gives typed access to the views of the activity_customize_advanced layout, so callers use fields
 * instead of repeated id lookups. inflate builds the view tree, attaches it to a parent if asked,
 * and passes the root to bind. bind finds each required child by id, wraps the nested banner view
 * in its own DefaultBnBinding, and only then calls the private constructor. If any lookup fails,
 * bind throws instead of returning, so a binding that exists never holds a null field. Fields are
 * final, so each instance keeps the same views for its whole life.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityCustomizeAdvancedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds a nested binding built by DefaultBnBinding.bind over the view found at
   * banner_default, not that view itself, so the banner's own children are reached through this
   * object.
   */
  @NonNull
  public final DefaultBnBinding bannerDefault;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnColor;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final TextView btnHtu;

  @NonNull
  public final RelativeLayout btnSetWg;

  @NonNull
  public final RelativeLayout btnTabBackground;

  @NonNull
  public final RelativeLayout btnTabColor;

  @NonNull
  public final RelativeLayout btnTabStyle;

  @NonNull
  public final ImageView ivBgPreview;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewSmall;

  @NonNull
  public final RelativeLayout layTabBg;

  @NonNull
  public final LinearLayout layTabBgParent;

  @NonNull
  public final RelativeLayout layTabColorParent;

  @NonNull
  public final RelativeLayout layTabStyle;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final RecyclerView rcvStyle;

  @NonNull
  public final AppCompatSeekBar sb;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvSetWidget;

  @NonNull
  public final View vColor;

  @NonNull
  public final View viewShadow;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share the type
   * RelativeLayout or View, so swapping two arguments still compiles but wires the wrong views.
   * The argument order at the call in bind must match this list exactly.
   */
  private ActivityCustomizeAdvancedBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBnBinding bannerDefault, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnColor, @NonNull ImageView btnGallery, @NonNull TextView btnHtu,
      @NonNull RelativeLayout btnSetWg, @NonNull RelativeLayout btnTabBackground,
      @NonNull RelativeLayout btnTabColor, @NonNull RelativeLayout btnTabStyle,
      @NonNull ImageView ivBgPreview, @NonNull ImageView ivPreview,
      @NonNull ImageView ivPreviewSmall, @NonNull RelativeLayout layTabBg,
      @NonNull LinearLayout layTabBgParent, @NonNull RelativeLayout layTabColorParent,
      @NonNull RelativeLayout layTabStyle, @NonNull RelativeLayout layoutBanner,
      @NonNull RelativeLayout layoutBannerRoot, @NonNull RelativeLayout layoutPreview,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation,
      @NonNull RecyclerView rcvColor, @NonNull RecyclerView rcvStyle, @NonNull AppCompatSeekBar sb,
      @NonNull View statusbar, @NonNull TextView tvSetWidget, @NonNull View vColor,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.bannerDefault = bannerDefault;
    this.btnBack = btnBack;
    this.btnColor = btnColor;
    this.btnGallery = btnGallery;
    this.btnHtu = btnHtu;
    this.btnSetWg = btnSetWg;
    this.btnTabBackground = btnTabBackground;
    this.btnTabColor = btnTabColor;
    this.btnTabStyle = btnTabStyle;
    this.ivBgPreview = ivBgPreview;
    this.ivPreview = ivPreview;
    this.ivPreviewSmall = ivPreviewSmall;
    this.layTabBg = layTabBg;
    this.layTabBgParent = layTabBgParent;
    this.layTabColorParent = layTabColorParent;
    this.layTabStyle = layTabStyle;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutPreview = layoutPreview;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.rcvColor = rcvColor;
    this.rcvStyle = rcvStyle;
    this.sb = sb;
    this.statusbar = statusbar;
    this.tvSetWidget = tvSetWidget;
    this.vColor = vColor;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view passed to bind, cast to RelativeLayout, and inflate returns the
    // binding whose root is this view.
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means nothing is attached and no parent is used to work out
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater.inflate would return the
    // parent instead of the inflated root, and bind needs the root. The parent is still passed so
    // the root's layout params can be built for it.
    View root = inflater.inflate(R.layout.activity_customize_advanced, parent, false);
    // Attaching is done by hand here. With attachToParent true the parent must be non-null, or
    // addView fails on a null reference.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeAdvancedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      id = R.id.banner_default;
      // findChildViewById searches the views under rootView for the id. Lookups run in a fixed
      // order, so when several views are absent only the first in this order is reported. For
      // example, if both btn_gallery and sb are missing, the message names btn_gallery.
      View bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }
      // The banner view is bound at once, and the resulting binding, not the raw view, is what
      // reaches the constructor.
      DefaultBnBinding binding_bannerDefault = DefaultBnBinding.bind(bannerDefault);

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_color;
      RelativeLayout btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_htu;
      TextView btnHtu = ViewBindings.findChildViewById(rootView, id);
      if (btnHtu == null) {
        break missingId;
      }

      id = R.id.btn_set_wg;
      RelativeLayout btnSetWg = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWg == null) {
        break missingId;
      }

      id = R.id.btn_tab_background;
      RelativeLayout btnTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnTabBackground == null) {
        break missingId;
      }

      id = R.id.btn_tab_color;
      RelativeLayout btnTabColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTabColor == null) {
        break missingId;
      }

      id = R.id.btn_tab_style;
      RelativeLayout btnTabStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnTabStyle == null) {
        break missingId;
      }

      id = R.id.iv_bg_preview;
      ImageView ivBgPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_small;
      ImageView ivPreviewSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewSmall == null) {
        break missingId;
      }

      id = R.id.lay_tab_bg;
      RelativeLayout layTabBg = ViewBindings.findChildViewById(rootView, id);
      if (layTabBg == null) {
        break missingId;
      }

      id = R.id.lay_tab_bg_parent;
      LinearLayout layTabBgParent = ViewBindings.findChildViewById(rootView, id);
      if (layTabBgParent == null) {
        break missingId;
      }

      id = R.id.lay_tab_color_parent;
      RelativeLayout layTabColorParent = ViewBindings.findChildViewById(rootView, id);
      if (layTabColorParent == null) {
        break missingId;
      }

      id = R.id.lay_tab_style;
      RelativeLayout layTabStyle = ViewBindings.findChildViewById(rootView, id);
      if (layTabStyle == null) {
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

      id = R.id.rcv_color;
      RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = R.id.rcv_style;
      RecyclerView rcvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rcvStyle == null) {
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

      id = R.id.tv_set_widget;
      TextView tvSetWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWidget == null) {
        break missingId;
      }

      id = R.id.v_color;
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityCustomizeAdvancedBinding((RelativeLayout) rootView, binding_bannerDefault,
          btnBack, btnColor, btnGallery, btnHtu, btnSetWg, btnTabBackground, btnTabColor,
          btnTabStyle, ivBgPreview, ivPreview, ivPreviewSmall, layTabBg, layTabBgParent,
          layTabColorParent, layTabStyle, layoutBanner, layoutBannerRoot, layoutPreview,
          layoutToolbar, navigation, rcvColor, rcvStyle, sb, statusbar, tvSetWidget, vColor,
          viewShadow);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing seek bar is
    // reported as "Missing required view with ID: <package>:id/sb".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate get either a fully populated binding or an
    // exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
