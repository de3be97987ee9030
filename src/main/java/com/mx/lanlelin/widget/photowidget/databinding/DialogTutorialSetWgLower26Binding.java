/*
 * Binds the tutorial dialog's root LinearLayout and its single required child, the btnIUnderstand
 * TextView. Either inflate overload ends in bind, which is the only route to the private
 * constructor. bind throws if that button is absent, so a binding always has it.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Binds the views of the dialog_tutorial_set_wg_lower_26 layout (the add-widget tutorial shown
 * below Android 8).
 */
public final class DialogTutorialSetWgLower26Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnIUnderstand;

  private DialogTutorialSetWgLower26Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnIUnderstand) {
    this.rootView = rootView;
    this.btnIUnderstand = btnIUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialSetWgLower26Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialSetWgLower26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; a true attachToParent is handled by
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tutorial_set_wg_lower_26, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialSetWgLower26Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_i_understand;
      TextView btnIUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (btnIUnderstand == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new DialogTutorialSetWgLower26Binding((LinearLayout) rootView, btnIUnderstand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name, for example
    // package:id/btn_i_understand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
