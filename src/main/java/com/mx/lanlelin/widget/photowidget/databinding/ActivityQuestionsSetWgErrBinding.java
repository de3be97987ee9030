/*
 * Binds the activity_questions_set_wg_err layout: a RelativeLayout root with the back button, a
 * LinearLayout found by btn_i_understand, the toolbar, the status bar and navigation views, and an
 * intro text. Callers get an instance from inflate, which inflates the layout and passes its root
 * on, or from bind directly. bind checks all six ids in a fixed order and either returns a
 * complete binding or throws a NullPointerException naming the first one it could not find.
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

public final class ActivityQuestionsSetWgErrBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as LinearLayout because bind looks it up with that type; a view of another class under
   * btn_i_understand would fail the assignment.
   */
  @NonNull
  public final LinearLayout btnIUnderstand;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvIntro;

  /**
   * Private, so every field is set only after bind has resolved all six views; the argument order
   * must match the call in bind.
   */
  private ActivityQuestionsSetWgErrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnIUnderstand,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation, @NonNull View statusbar,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIUnderstand = btnIUnderstand;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.statusbar = statusbar;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsSetWgErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsSetWgErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the flag controls attachment below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_questions_set_wg_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsSetWgErrBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of the block with id holding the view that was missing, skipping
    // construction.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_i_understand;
      LinearLayout btnIUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (btnIUnderstand == null) {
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

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityQuestionsSetWgErrBinding((RelativeLayout) rootView, btnBack,
          btnIUnderstand, layoutToolbar, navigation, statusbar, tvIntro);
    }
    // If btn_back and btn_i_understand resolve but layout_toolbar does not, id is
    // R.id.layout_toolbar here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
