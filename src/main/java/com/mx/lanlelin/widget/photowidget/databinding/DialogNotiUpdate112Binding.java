/*
 * Binds an update notice layout with a LinearLayout root and three text views: a link to the
 * update history and two buttons. The inflate overloads inflate R.layout.dialog_noti_update_112
 * and end in bind. bind resolves btn_see_update_history, then cancel, then save. It throws at the
 * first one absent, so a binding is returned only when all three exist.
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
 * Typed view holder for R.layout.dialog_noti_update_112: the notice of the 1.1.2 update, its two
 * buttons and the link to the update history.
 */
public final class DialogNotiUpdate112Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSeeUpdateHistory;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView save;

  private DialogNotiUpdate112Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSeeUpdateHistory, @NonNull TextView cancel, @NonNull TextView save) {
    this.rootView = rootView;
    this.btnSeeUpdateHistory = btnSeeUpdateHistory;
    this.cancel = cancel;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotiUpdate112Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotiUpdate112Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the root's layout parameters without attaching it; the explicit addView
    // attaches only when attachToParent is true, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_noti_update_112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotiUpdate112Binding bind(@NonNull View rootView) {
    int id;
    // If btn_see_update_history is missing, the block exits at once with that id and neither
    // cancel nor save is searched.
    missingId: {
      id = R.id.btn_see_update_history;
      TextView btnSeeUpdateHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeUpdateHistory == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view.
      return new DialogNotiUpdate112Binding((LinearLayout) rootView,
          btnSeeUpdateHistory, cancel, save);
    }
    // id holds the failed lookup, and its resource name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
