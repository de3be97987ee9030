/*
 * Binds the bts_preview layout into final fields that are filled once: a RelativeLayout root
 * holding a close ImageView, two TextViews, a CircleIndicator3 and a ViewPager2. The one-argument
 * inflate forwards to the three-argument form, which inflates the layout detached, optionally
 * attaches it and hands the root to bind. bind looks up the five children in a fixed order and
 * builds the holder only when none is absent.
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

import me.relex.circleindicator.CircleIndicator3;

public final class BtsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView descriptionTop;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 vp2;

  private BtsPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView descriptionTop, @NonNull CircleIndicator3 indicator,
      @NonNull TextView title, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.descriptionTop = descriptionTop;
    this.indicator = indicator;
    this.title = title;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bts_preview, parent, false);
    // Attachment happens here, after inflation, and a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtsPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Lookups run btn_close, description_top, indicator, title, vp2. Since id is overwritten
    // before each one, the id reported on failure is the first absent one in that order; for
    // example, a missing title leaves vp2 unchecked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.description_top;
      TextView descriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      return new BtsPreviewBinding((RelativeLayout) rootView, btnClose, descriptionTop, indicator,
          title, vp2);
    }
    // This point is reached only by breaking out of the block above, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
