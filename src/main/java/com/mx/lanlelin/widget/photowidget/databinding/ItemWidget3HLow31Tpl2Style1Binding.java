/*
 * Wraps the item_widget_3_h_low31_tpl2_style1 layout. inflate creates the view tree and passes it
 * to bind, which finds three children by id and keeps them, along with the root, in final fields.
 * The root must be a RelativeLayout, and both parent and getRoot return it.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ItemWidget3HLow31Tpl2Style1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock anaClock;

  @NonNull
  public final RelativeLayout configData;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout parent;

  private ItemWidget3HLow31Tpl2Style1Binding(@NonNull RelativeLayout rootView,
      @NonNull AnalogClock anaClock, @NonNull RelativeLayout configData, @NonNull ImageView iv,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.anaClock = anaClock;
    this.configData = configData;
    this.iv = iv;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidget3HLow31Tpl2Style1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidget3HLow31Tpl2Style1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so parent only provides layout params. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_widget_3_h_low31_tpl2_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidget3HLow31Tpl2Style1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // id is updated before every lookup, so after a break it still holds the id that was not
    // found. For example, a missing ana_clock stops the search at once and is reported, even if
    // later views are also absent.
    missingId: {
      id = R.id.ana_clock;
      AnalogClock anaClock = ViewBindings.findChildViewById(rootView, id);
      if (anaClock == null) {
        break missingId;
      }

      id = R.id.config_data;
      RelativeLayout configData = ViewBindings.findChildViewById(rootView, id);
      if (configData == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // parent is the same object as the root, so the cast throws ClassCastException when the
      // layout's root is not a RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemWidget3HLow31Tpl2Style1Binding((RelativeLayout) rootView, anaClock,
          configData, iv, parent);
    }
    // getResourceName converts the int id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
