/*
 * Holds typed references to the views of the activity_questions layout: a RelativeLayout root, a
 * back button, a toolbar, the status bar and navigation views, and four text views. An instance
 * comes from one of the two inflate methods, which inflate the layout and pass its root to bind,
 * or from calling bind directly on a view that is already inflated. bind looks up every view by id
 * in a fixed order and either returns a binding with all fields set or throws, so a binding never
 * holds a null view.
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

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityQuestionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvHowToAddWidget;

  @NonNull
  public final TextView tvPhotoError;

  @NonNull
  public final TextView tvPhotoErrorReboot;

  @NonNull
  public final TextView tvSetWidgetError;

  /**
   * Private, so an instance exists only once bind has found every required view.
   */
  private ActivityQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation, @NonNull View statusbar,
      @NonNull TextView tvHowToAddWidget, @NonNull TextView tvPhotoError,
      @NonNull TextView tvPhotoErrorReboot, @NonNull TextView tvSetWidgetError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.statusbar = statusbar;
    this.tvHowToAddWidget = tvHowToAddWidget;
    this.tvPhotoError = tvPhotoError;
    this.tvPhotoErrorReboot = tvPhotoErrorReboot;
    this.tvSetWidgetError = tvSetWidgetError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while the
    // attachToParent flag alone decides attachment; passing true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // the view that was not found, skipping the return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.tv_how_to_add_widget;
      TextView tvHowToAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToAddWidget == null) {
        break missingId;
      }

      id = R.id.tv_photo_error;
      TextView tvPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoError == null) {
        break missingId;
      }

      id = R.id.tv_photo_error_reboot;
      TextView tvPhotoErrorReboot = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoErrorReboot == null) {
        break missingId;
      }

      id = R.id.tv_set_widget_error;
      TextView tvSetWidgetError = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWidgetError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child view was found.
      return new ActivityQuestionsBinding((RelativeLayout) rootView, btnBack, layoutToolbar,
          navigation, statusbar, tvHowToAddWidget, tvPhotoError, tvPhotoErrorReboot,
          tvSetWidgetError);
    }
    // For example, if btn_back resolves but layout_toolbar does not, id still holds
    // R.id.layout_toolbar here, so the message names that resource and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
