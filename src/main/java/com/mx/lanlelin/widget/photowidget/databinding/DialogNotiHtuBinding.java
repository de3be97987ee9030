/*
 * Binds a two-choice notice layout: a LinearLayout root with two text views, cancel and watch_now,
 * used as buttons. Either inflate overload inflates R.layout.dialog_noti_htu and hands the root to
 * bind. bind resolves cancel first and watch_now second. It returns a binding only when both are
 * present.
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
 * Binds the views of the dialog_noti_htu layout (the how-to-use notice with its two buttons).
 */
public final class DialogNotiHtuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView watchNow;

  private DialogNotiHtuBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView watchNow) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.watchNow = watchNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotiHtuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotiHtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps parent's layout parameters on the
    // root while attaching only on request; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_noti_htu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotiHtuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Leaving by break skips the return; if cancel is missing, watch_now is never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.watch_now;
      TextView watchNow = ViewBindings.findChildViewById(rootView, id);
      if (watchNow == null) {
        break missingId;
      }

      // Both lookups succeeded, so the new binding has no null fields.
      return new DialogNotiHtuBinding((LinearLayout) rootView, cancel, watchNow);
    }
    // The failing id becomes a resource name, which the NullPointerException carries in its
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
