/*
 * Wraps the layout_widget_default_2 layout, holding only its RelativeLayout root and no child
 * views. inflate builds the tree and passes its root to bind, which checks for null and casts.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mx.lanlelin.widget.photowidget.R;

public final class LayoutWidgetDefault2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutWidgetDefault2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDefault2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDefault2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.layout_widget_default_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDefault2Binding bind(@NonNull View rootView) {
    // Casting null to RelativeLayout succeeds in Java, so without this check a null root would be
    // stored silently. No child lookup runs before the cast that could catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWidgetDefault2Binding((RelativeLayout) rootView);
  }
}
