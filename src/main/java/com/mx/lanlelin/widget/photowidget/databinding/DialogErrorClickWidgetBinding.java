/*
 * Binds a one-button error layout: a RelativeLayout root whose only bound child is a LinearLayout
 * serving as the acknowledge button. Both inflate overloads inflate
 * R.layout.dialog_error_click_widget and finish in bind. bind either returns a binding with that
 * button or throws naming its id.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Typed view holder for R.layout.dialog_error_click_widget; its only control is the
 * "I understand" button, a LinearLayout.
 */
public final class DialogErrorClickWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnIUnderstand;

  private DialogErrorClickWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnIUnderstand) {
    this.rootView = rootView;
    this.btnIUnderstand = btnIUnderstand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorClickWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorClickWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is given; the view is added only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_error_click_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorClickWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // With a single required child, the only way to leave this block without returning is a
    // missing btn_i_understand.
    missingId: {
      id = R.id.btn_i_understand;
      LinearLayout btnIUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (btnIUnderstand == null) {
        break missingId;
      }

      // The button was found, so both fields are non-null.
      return new DialogErrorClickWidgetBinding((RelativeLayout) rootView, btnIUnderstand);
    }
    // id can only be R.id.btn_i_understand here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
