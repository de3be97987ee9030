/*
 * Binds dialog_ask_allow_run_background, a RelativeLayout root with a cancel TextView and a
 * grant-permission LinearLayout, into final fields. Instances come from bind, either directly on
 * an existing view or through inflate, and exist only when both children were found.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class DialogAskAllowRunBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnGrantPermission;

  private DialogAskAllowRunBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnGrantPermission) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGrantPermission = btnGrantPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskAllowRunBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskAllowRunBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ask_allow_run_background, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskAllowRunBackgroundBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // btn_cancel is searched first, then btn_grant_permission; after a break, the id left in id is
    // the one the error reports.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_grant_permission;
      LinearLayout btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a different root type throws
      // ClassCastException.
      return new DialogAskAllowRunBackgroundBinding((RelativeLayout) rootView, btnCancel,
          btnGrantPermission);
    }
    // Resolves the failing id to the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
