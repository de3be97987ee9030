/*
 * Binds bts_select_widget_tpl and stores each view in a final field: a RelativeLayout root with a
 * close ImageView, two tab RelativeLayouts, a title TextView and a ViewPager2. Either inflate
 * overload inflates the layout without attaching, optionally adds it to the parent, then passes it
 * to bind. bind checks the five children in order and constructs the holder only if every one is
 * present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mx.lanlelin.widget.photowidget.R;

public final class BtsSelectWidgetTplBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnTabMedium;

  @NonNull
  public final RelativeLayout btnTabSmall;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Reachable only from bind, which has already confirmed that each argument is non-null.
   */
  private BtsSelectWidgetTplBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout btnTabMedium, @NonNull RelativeLayout btnTabSmall,
      @NonNull TextView title, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTabMedium = btnTabMedium;
    this.btnTabSmall = btnTabSmall;
    this.title = title;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtsSelectWidgetTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtsSelectWidgetTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the call return the inflated root instead of the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.bts_select_widget_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtsSelectWidgetTplBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id tracks the current lookup so that a break reports it. If btn_tab_small is the first one
    // absent, btn_close and btn_tab_medium have been found, id is R.id.btn_tab_small, and title
    // and vp2 are skipped.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_tab_medium;
      RelativeLayout btnTabMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMedium == null) {
        break missingId;
      }

      id = R.id.btn_tab_small;
      RelativeLayout btnTabSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnTabSmall == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new BtsSelectWidgetTplBinding((RelativeLayout) rootView, btnClose, btnTabMedium,
          btnTabSmall, title, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent child with a NullPointerException that carries its package-qualified id
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
