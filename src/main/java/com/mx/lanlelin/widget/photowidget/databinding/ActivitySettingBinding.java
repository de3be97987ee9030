/*
 * Wraps one inflation of the activity_setting layout and exposes its RelativeLayout root and
 * fifteen descendant views as final fields. Callers get an instance in one of two ways: inflate
 * builds the view tree from the layout resource and hands it to bind, or bind is called directly
 * on a tree that was already inflated. bind resolves every id before the private constructor runs,
 * so any instance that exists has all its fields filled. A tree that lacks any of those ids throws
 * instead of yielding a partial binding.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts the supplied root to that
   * type; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAlignUpdateWg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChangeAlbumPreview;

  @NonNull
  public final LinearLayout btnCheckForUpdate;

  @NonNull
  public final ImageView btnGetPremium;

  @NonNull
  public final LinearLayout btnOtherApp;

  @NonNull
  public final LinearLayout btnRate;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnSupport;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvContentUpdateAlign;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final View viewShadow;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the constructor only stores references and performs no lookup.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAlignUpdateWg, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnChangeAlbumPreview, @NonNull LinearLayout btnCheckForUpdate,
      @NonNull ImageView btnGetPremium, @NonNull LinearLayout btnOtherApp,
      @NonNull LinearLayout btnRate, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnSupport, @NonNull RelativeLayout layoutToolbar,
      @NonNull View navigation, @NonNull View statusbar, @NonNull TextView tvContentUpdateAlign,
      @NonNull TextView versionName, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnAlignUpdateWg = btnAlignUpdateWg;
    this.btnBack = btnBack;
    this.btnChangeAlbumPreview = btnChangeAlbumPreview;
    this.btnCheckForUpdate = btnCheckForUpdate;
    this.btnGetPremium = btnGetPremium;
    this.btnOtherApp = btnOtherApp;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.btnSupport = btnSupport;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.statusbar = statusbar;
    this.tvContentUpdateAlign = tvContentUpdateAlign;
    this.versionName = versionName;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container against which to turn the root's XML
    // layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false but still passes the parent, so the root gets layout params built
    // by that parent. Attaching separately below keeps the returned view as the layout's own root,
    // which bind needs; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When the flag is true the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the
    // view that was not found.
    int id;
    // Each lookup breaks out of this block on null and skips the constructor call. The ids are
    // tried in the order below, and only the first missing one is reported: if btn_back and
    // statusbar are both absent, the message names btn_back.
    missingId: {
      id = R.id.btn_align_update_wg;
      // findChildViewById returns null rather than throwing when the id is absent. Because the
      // result is assigned to a typed local, a view that has this id but a different class fails
      // with ClassCastException instead.
      RelativeLayout btnAlignUpdateWg = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignUpdateWg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_album_preview;
      LinearLayout btnChangeAlbumPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAlbumPreview == null) {
        break missingId;
      }

      id = R.id.btn_check_for_update;
      LinearLayout btnCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckForUpdate == null) {
        break missingId;
      }

      id = R.id.btn_get_premium;
      ImageView btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btn_other_app;
      LinearLayout btnOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherApp == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_support;
      LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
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

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.tv_content_update_align;
      TextView tvContentUpdateAlign = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUpdateAlign == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the tree's root itself to
      // be a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, btnAlignUpdateWg, btnBack,
          btnChangeAlbumPreview, btnCheckForUpdate, btnGetPremium, btnOtherApp, btnRate, btnShare,
          btnSupport, layoutToolbar, navigation, statusbar, tvContentUpdateAlign, versionName,
          viewShadow);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // version_name yields a message ending in id/version_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
