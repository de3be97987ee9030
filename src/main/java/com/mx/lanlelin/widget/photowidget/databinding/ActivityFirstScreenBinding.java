/*
 * Wraps the view tree of the activity_first_screen layout so that callers reach its views through
 * typed fields instead of repeated id lookups. Either inflate overload builds the tree and hands
 * its root to bind. bind finds each required view by id, wraps the two included layouts with
 * DefaultBnBinding and DialogLoadingBinding, and passes everything to the private constructor.
 * bind also accepts a tree built elsewhere. It throws a NullPointerException naming the first id
 * it cannot find, so an instance is only created once all fifteen ids have been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityFirstScreenBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included layout found under banner_default, built by
   * DefaultBnBinding.bind, not the raw view itself.
   */
  @NonNull
  public final DefaultBnBinding bannerDefault;

  @NonNull
  public final LinearLayout btnAddWidget;

  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final LinearLayout btnQuestion;

  @NonNull
  public final LinearLayout btnSetting;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnUpdateWidgets;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutOption;

  /**
   * Follows the same pattern as bannerDefault: the view under the id loading is wrapped by
   * DialogLoadingBinding.bind.
   */
  @NonNull
  public final DialogLoadingBinding loading;

  /**
   * Declared as a plain View because the lookup only needs this id to exist, not any particular
   * view subclass.
   */
  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvAddWg;

  private ActivityFirstScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBnBinding bannerDefault, @NonNull LinearLayout btnAddWidget,
      @NonNull LinearLayout btnAlbum, @NonNull LinearLayout btnQuestion,
      @NonNull LinearLayout btnSetting, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnUpdateWidgets, @NonNull RelativeLayout layoutBanner,
      @NonNull RelativeLayout layoutBannerRoot, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutOption, @NonNull DialogLoadingBinding loading,
      @NonNull View navigation, @NonNull View statusbar, @NonNull TextView tvAddWg) {
    this.rootView = rootView;
    this.bannerDefault = bannerDefault;
    this.btnAddWidget = btnAddWidget;
    this.btnAlbum = btnAlbum;
    this.btnQuestion = btnQuestion;
    this.btnSetting = btnSetting;
    this.btnShare = btnShare;
    this.btnUpdateWidgets = btnUpdateWidgets;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutBottom = layoutBottom;
    this.layoutOption = layoutOption;
    this.loading = loading;
    this.navigation = navigation;
    this.statusbar = statusbar;
    this.tvAddWg = tvAddWg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The returned root is left detached, with nothing to
   * attach it to.
   */
  @NonNull
  public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can resolve the root's layout params, but attaching
    // stays false. With attaching on, LayoutInflater would return the parent rather than the new
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_first_screen, parent, false);
    // Attaching is done by hand after inflation. A caller passing true must also pass a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree goes through the same checks as one
    // passed straight to bind.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids. The view itself must be a RelativeLayout,
   * since the constructor call below casts it.
   */
  @NonNull
  public static ActivityFirstScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so when several views are
    // absent the error names the earliest. For example, with btn_album and btn_share both missing,
    // the message names btn_album.
    missingId: {
      id = R.id.banner_default;
      View bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      DefaultBnBinding binding_bannerDefault = DefaultBnBinding.bind(bannerDefault);

      id = R.id.btn_add_widget;
      LinearLayout btnAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidget == null) {
        break missingId;
      }

      id = R.id.btn_album;
      LinearLayout btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_question;
      LinearLayout btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      LinearLayout btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_update_widgets;
      LinearLayout btnUpdateWidgets = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateWidgets == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      DialogLoadingBinding binding_loading = DialogLoadingBinding.bind(loading);

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.tv_add_wg;
      TextView tvAddWg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityFirstScreenBinding((RelativeLayout) rootView, binding_bannerDefault,
          btnAddWidget, btnAlbum, btnQuestion, btnSetting, btnShare, btnUpdateWidgets, layoutBanner,
          layoutBannerRoot, layoutBottom, layoutOption, binding_loading, navigation, statusbar,
          tvAddWg);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, for example ending
    // in :id/tv_add_wg when that view was the one not found, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported by throwing rather than returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
