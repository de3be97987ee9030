/*
 * Gives typed access to the six views of the activity_how_to_use layout, which include a
 * RecyclerView under rcv. inflate creates the tree and passes its root to bind. bind looks up each
 * id in turn and builds the instance only if all six are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityHowToUseBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final View navigation;

  /**
   * The RecyclerView found under the id rcv. The binding only stores it, so any adapter or layout
   * manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final View statusbar;

  @NonNull
  public final View viewShadow;

  private ActivityHowToUseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout layoutToolbar, @NonNull View navigation, @NonNull RecyclerView rcv,
      @NonNull View statusbar, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutToolbar = layoutToolbar;
    this.navigation = navigation;
    this.rcv = rcv;
    this.statusbar = statusbar;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached.
   */
  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached separately below, so the
    // inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout whose descendants carry all six ids.
   */
  @NonNull
  public static ActivityHowToUseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow a fixed order, so if both btn_back and view_shadow are missing, the message
    // names btn_back.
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

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityHowToUseBinding((RelativeLayout) rootView, btnBack, layoutToolbar,
          navigation, rcv, statusbar, viewShadow);
    }
    // getResourceName gives the package:id/entry form of the missing id, for example ending in
    // :id/rcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
