/*
 * Binds the activity_questions_photo_err_reboot layout, whose RelativeLayout root holds four
 * required views: the back button, the toolbar and the status bar and navigation views. Both
 * inflate overloads inflate the layout and delegate to bind, and bind works on any root inflated
 * from it. bind returns a binding only when all four views are found, and otherwise throws naming
 * the first missing id.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityQuestionsPhotoErrRebootBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it as a RelativeLayout.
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

  /**
   * Private, so the only instances are those bind builds after every lookup has succeeded.
   */
  private ActivityQuestionsPhotoErrRebootBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout layoutToolbar,
      @NonNull View navigation, @NonNull View statusbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
  public static ActivityQuestionsPhotoErrRebootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsPhotoErrRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; adding to it happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_questions_photo_err_reboot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsPhotoErrRebootBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The block has one normal exit, the return; breaking out leaves id on the view that was not
    // found.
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

      // ClassCastException is thrown here if the root given to bind is not a RelativeLayout.
      return new ActivityQuestionsPhotoErrRebootBinding((RelativeLayout) rootView, btnBack,
          layoutToolbar, navigation, statusbar);
    }
    // For example, a missing btn_back stops the lookup at once, so the message names btn_back even
    // if other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
