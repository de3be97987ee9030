/*
 * Binds the activity_questions_photo_err layout: a RelativeLayout root with the back button, a
 * permission text, the toolbar and the status bar and navigation views. inflate either inflates
 * detached or adds the root to a given parent, then hands it to bind. bind finds the five views in
 * order and creates the binding only when none is missing; the first absent one ends the lookup
 * with an exception naming its id.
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

public final class ActivityQuestionsPhotoErrBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as RelativeLayout rather than the interface's View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView grantPermission;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  /**
   * Private; bind is the only caller, after all five lookups have succeeded.
   */
  private ActivityQuestionsPhotoErrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView grantPermission,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation, @NonNull View statusbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.grantPermission = grantPermission;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.statusbar = statusbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsPhotoErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout parameters are not taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsPhotoErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the flag, not the inflater, controls it; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_questions_photo_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsPhotoErrBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id set to the view that was missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // Casting rootView assumes the layout's top element is a RelativeLayout; any other root
      // throws ClassCastException.
      return new ActivityQuestionsPhotoErrBinding((RelativeLayout) rootView, btnBack, grantPermission,
          layoutToolbar, navigation, statusbar);
    }
    // If, say, navigation is absent, the statusbar lookup is skipped and the message names
    // R.id.navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
