/*
 * Binds dialog_ask_update_widgets, a RelativeLayout root with cancel and update RelativeLayouts,
 * an error TextView and a plain View, into final fields. Both inflate overloads end in bind, which
 * builds the holder only when all four children are found.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class DialogAskUpdateWidgetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RelativeLayout update;

  /**
   * Typed as a plain View, so callers get only the base View API unless they cast.
   */
  @NonNull
  public final View view;

  private DialogAskUpdateWidgetsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancel, @NonNull TextView tvError, @NonNull RelativeLayout update,
      @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvError = tvError;
    this.update = update;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskUpdateWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskUpdateWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the call returns the layout root for bind; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ask_update_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskUpdateWidgetsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Lookups go cancel, tv_error, update, view. If update is the first one missing, id holds
    // R.id.update at the break and view is never looked up.
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.update;
      RelativeLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.view;
      // The lookup asks for a View, so any widget with the id view satisfies it, whatever its
      // class.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogAskUpdateWidgetsBinding((RelativeLayout) rootView, cancel, tvError, update,
          view);
    }
    // Turns the id last assigned into package:id/name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
