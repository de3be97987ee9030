/*
 * Binds the activity_questions_new layout, a RelativeLayout root holding twelve required views:
 * the back button, toolbar, status bar and navigation views, a divider-named view, an intro text,
 * a permission text and four question texts among them. The inflate overloads inflate the layout
 * and delegate to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * the views one after another, in alphabetical order of their id names, and builds the binding
 * only when all twelve are present; otherwise it throws a NullPointerException naming the first id
 * it could not find.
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

public final class ActivityQuestionsNewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers can use it as the activity's content view
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout cc;

  @NonNull
  public final TextView grantPermission;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View line;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvHowToAddWidget;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPhotoError;

  @NonNull
  public final TextView tvPhotoErrorReboot;

  @NonNull
  public final TextView tvSetWidgetError;

  /**
   * Private, so fields are assigned only from bind after all twelve lookups have succeeded; the
   * argument order must match the call in bind.
   */
  private ActivityQuestionsNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout cc, @NonNull TextView grantPermission,
      @NonNull RelativeLayout layoutToolbar, @NonNull View line, @NonNull View navigation,
      @NonNull View statusbar, @NonNull TextView tvHowToAddWidget, @NonNull TextView tvIntro,
      @NonNull TextView tvPhotoError, @NonNull TextView tvPhotoErrorReboot,
      @NonNull TextView tvSetWidgetError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cc = cc;
    this.grantPermission = grantPermission;
    this.layoutToolbar = layoutToolbar;
    this.line = line;
    this.navigation = navigation;
    this.statusbar = statusbar;
    this.tvHowToAddWidget = tvHowToAddWidget;
    this.tvIntro = tvIntro;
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
  public static ActivityQuestionsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, and only when
    // attachToParent is true, which needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_questions_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any null lookup jumps past the constructor call to the error path, carrying the last id
    // assigned.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cc;
      LinearLayout cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.grant_permission;
      TextView grantPermission = ViewBindings.findChildViewById(rootView, id);
      if (grantPermission == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      // The cast to RelativeLayout fails with ClassCastException if bind is given a root of
      // another type.
      return new ActivityQuestionsNewBinding((RelativeLayout) rootView, btnBack, cc,
          grantPermission, layoutToolbar, line, navigation, statusbar, tvHowToAddWidget, tvIntro,
          tvPhotoError, tvPhotoErrorReboot, tvSetWidgetError);
    }
    // Only the first missing view is reported: if both tv_intro and tv_set_widget_error are
    // absent, the block exits at tv_intro, so the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
