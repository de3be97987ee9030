/*
 * Turns the item_widget_3_h layout into typed view fields: an AnalogClock, the config_data layout,
 * the image view iv and the RelativeLayout root. inflate creates the views and passes them to
 * bind, which looks up each child by ID. The first ID that is not found stops binding with a
 * NullPointerException naming it, so a returned binding never holds a null view.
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

@SuppressWarnings("ALL")
public final class ItemWidget3HBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock anaClock;

  @NonNull
  public final RelativeLayout configData;

  @NonNull
  public final ImageView iv;

  /**
   * This is the root itself, cast, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout parent;

  private ItemWidget3HBinding(@NonNull RelativeLayout rootView, @NonNull AnalogClock anaClock,
      @NonNull RelativeLayout configData, @NonNull ImageView iv, @NonNull RelativeLayout parent) {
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
  public static ItemWidget3HBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidget3HBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params and leaves attaching to
    // the step below.
    View root = inflater.inflate(R.layout.item_widget_3_h, parent, false);
    // A null parent together with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidget3HBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ana_clock, config_data, iv. If ana_clock and iv are both
    // absent, the message names ana_clock.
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

      // The root is cast rather than searched for. A root that is not a RelativeLayout fails with
      // ClassCastException.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemWidget3HBinding((RelativeLayout) rootView, anaClock, configData, iv, parent);
    }
    // getResourceName converts the id left by the failed lookup into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
