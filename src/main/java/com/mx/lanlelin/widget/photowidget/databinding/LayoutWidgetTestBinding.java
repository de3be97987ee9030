/*
 * Binds the layout_widget_test layout to its RelativeLayout root and one ViewFlipper with id
 * R.id.viewFliper. inflate builds the tree and delegates to bind. bind looks up that single id and
 * throws when it is absent. An instance always holds a non-null ViewFlipper.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class LayoutWidgetTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper viewFliper;

  private LayoutWidgetTestBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper viewFliper) {
    this.rootView = rootView;
    this.viewFliper = viewFliper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The following addView does it when
    // requested, and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_widget_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetTestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.viewFliper;
      ViewFlipper viewFliper = ViewBindings.findChildViewById(rootView, id);
      if (viewFliper == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root must be a RelativeLayout.
      return new LayoutWidgetTestBinding((RelativeLayout) rootView, viewFliper);
    }
    // Only one id is checked, so when this line runs, id is always R.id.viewFliper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
