/*
 * Gives typed access to the views of the activity_first_screen_v2 layout. Either inflate overload
 * creates the tree and passes its root to bind. bind looks up nineteen ids in a fixed order, wraps
 * the views under banner_default and loading in their own nested bindings, and only then calls the
 * private constructor. If any lookup comes back empty, the labeled block is abandoned and a
 * NullPointerException names that id, so no instance ever exists with a view missing. The field
 * types must match the widget classes the layout actually uses, because each lookup result is
 * assigned to a variable of that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityFirstScreenV2Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it receives to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the layout included under banner_default, produced by DefaultBnBinding.bind
   * from the found view.
   */
  @NonNull
  public final DefaultBnBinding bannerDefault;

  /**
   * The five add-widget entries are separate ids, each looked up and required on its own, so
   * removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout btnAddWidgetCalendar;

  @NonNull
  public final LinearLayout btnAddWidgetClock;

  @NonNull
  public final LinearLayout btnAddWidgetPhoto;

  @NonNull
  public final LinearLayout btnAddWidgetPhotoNew;

  @NonNull
  public final LinearLayout btnAddWidgetTime;

  @NonNull
  public final RelativeLayout btnOtherApp;

  /**
   * btnPremium and btnSetting are ImageView, while btnQuestion, btnShare and btnOtherApp are
   * RelativeLayout. The lookup's generic result is checked against these declared types when
   * assigned, so a different widget class in the layout fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final RelativeLayout btnQuestion;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Holds the DialogLoadingBinding built over the view under the id loading, rather than the view
   * itself.
   */
  @NonNull
  public final DialogLoadingBinding loading;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvAddWg;

  /**
   * Maps to the id tv_add_wg_2. The underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final TextView tvAddWg2;

  private ActivityFirstScreenV2Binding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBnBinding bannerDefault, @NonNull LinearLayout btnAddWidgetCalendar,
      @NonNull LinearLayout btnAddWidgetClock, @NonNull LinearLayout btnAddWidgetPhoto,
      @NonNull LinearLayout btnAddWidgetPhotoNew, @NonNull LinearLayout btnAddWidgetTime,
      @NonNull RelativeLayout btnOtherApp, @NonNull ImageView btnPremium,
      @NonNull RelativeLayout btnQuestion, @NonNull ImageView btnSetting,
      @NonNull RelativeLayout btnShare, @NonNull RelativeLayout layoutBanner,
      @NonNull RelativeLayout layoutBannerRoot, @NonNull RelativeLayout layoutToolbar,
      @NonNull DialogLoadingBinding loading, @NonNull View navigation, @NonNull View statusbar,
      @NonNull TextView tvAddWg, @NonNull TextView tvAddWg2) {
    this.rootView = rootView;
    this.bannerDefault = bannerDefault;
    this.btnAddWidgetCalendar = btnAddWidgetCalendar;
    this.btnAddWidgetClock = btnAddWidgetClock;
    this.btnAddWidgetPhoto = btnAddWidgetPhoto;
    this.btnAddWidgetPhotoNew = btnAddWidgetPhotoNew;
    this.btnAddWidgetTime = btnAddWidgetTime;
    this.btnOtherApp = btnOtherApp;
    this.btnPremium = btnPremium;
    this.btnQuestion = btnQuestion;
    this.btnSetting = btnSetting;
    this.btnShare = btnShare;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutToolbar = layoutToolbar;
    this.loading = loading;
    this.navigation = navigation;
    this.statusbar = statusbar;
    this.tvAddWg = tvAddWg;
    this.tvAddWg2 = tvAddWg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static ActivityFirstScreenV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstScreenV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is never requested from the inflater,
    // because with attaching on it would return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_first_screen_v2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree that was already inflated, such as a content view, as long as each id below
   * is present among its descendants and the root is a RelativeLayout.
   */
  @NonNull
  public static ActivityFirstScreenV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id currently being looked up, so after a break it identifies the missing
    // view. Because the order is fixed, with both btn_premium and tv_add_wg_2 absent, the error
    // names btn_premium.
    missingId: {
      id = R.id.banner_default;
      View bannerDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefault == null) {
        break missingId;
      }
      // The nested binding is created immediately after its view is found. Later lookups still run
      // against rootView, not inside this nested view.
      DefaultBnBinding binding_bannerDefault = DefaultBnBinding.bind(bannerDefault);

      id = R.id.btn_add_widget_calendar;
      LinearLayout btnAddWidgetCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidgetCalendar == null) {
        break missingId;
      }

      id = R.id.btn_add_widget_clock;
      LinearLayout btnAddWidgetClock = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidgetClock == null) {
        break missingId;
      }

      id = R.id.btn_add_widget_photo;
      LinearLayout btnAddWidgetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidgetPhoto == null) {
        break missingId;
      }

      id = R.id.btn_add_widget_photo_new;
      LinearLayout btnAddWidgetPhotoNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidgetPhotoNew == null) {
        break missingId;
      }

      id = R.id.btn_add_widget_time;
      LinearLayout btnAddWidgetTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidgetTime == null) {
        break missingId;
      }

      id = R.id.btn_other_app;
      RelativeLayout btnOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherApp == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_question;
      RelativeLayout btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // This is the second nested binding. Like bannerDefault, it is built only after the lookup
      // confirms that the view exists.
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

      id = R.id.tv_add_wg_2;
      TextView tvAddWg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWg2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. Casting rootView here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityFirstScreenV2Binding((RelativeLayout) rootView, binding_bannerDefault,
          btnAddWidgetCalendar, btnAddWidgetClock, btnAddWidgetPhoto, btnAddWidgetPhotoNew,
          btnAddWidgetTime, btnOtherApp, btnPremium, btnQuestion, btnSetting, btnShare,
          layoutBanner, layoutBannerRoot, layoutToolbar, binding_loading, navigation, statusbar,
          tvAddWg, tvAddWg2);
    }
    // Converts the numeric id into its package:id/entry name, so the message reads like a name
    // ending in :id/btn_share rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are surfaced as a NullPointerException, which callers see immediately instead
    // of as null fields later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
