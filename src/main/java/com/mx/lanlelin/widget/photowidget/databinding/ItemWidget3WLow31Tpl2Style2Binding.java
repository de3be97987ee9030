/*
 * Maps the item_widget_3_w_low31_tpl2_style2 layout onto fields: an AnalogClock, the config_data
 * and parent RelativeLayouts, and the iv ImageView. Each binding is built by bind, either directly
 * on a supplied view or after inflate creates one. bind returns only once all three child ids are
 * found; otherwise it throws, naming the first absent one.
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

public final class ItemWidget3WLow31Tpl2Style2Binding implements ViewBinding {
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

  /**
   * Fields are set once from bind's checked lookups and never change afterwards.
   */
  private ItemWidget3WLow31Tpl2Style2Binding(@NonNull RelativeLayout rootView,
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
  public static ItemWidget3WLow31Tpl2Style2Binding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidget3WLow31Tpl2Style2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root. Attaching afterwards
    // by hand requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_3_w_low31_tpl2_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidget3WLow31Tpl2Style2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ana_clock;
      AnalogClock anaClock = ViewBindings.findChildViewById(rootView, id);
      if (anaClock == null) {
        break missingId;
      }

      id = R.id.config_data;
      // Reached only when the clock was found, so a break here reports config_data.
      RelativeLayout configData = ViewBindings.findChildViewById(rootView, id);
      if (configData == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Using the root as parent means the layout needs no separate parent id. The cast assumes a
      // RelativeLayout root.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemWidget3WLow31Tpl2Style2Binding((RelativeLayout) rootView, anaClock, configData,
          iv, parent);
    }
    // For example, a layout without iv yields a message ending in the package:id/iv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
