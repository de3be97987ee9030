/*
 * Gives the feedback dialog typed access to its root, the edtContent field, the tvError text and
 * the cancel and send RelativeLayouts. Callers can only get an instance through bind, either
 * directly or through either inflate overload, because the constructor is private. bind requires
 * all four children and stops at the first one absent, reporting it by resource name, so a built
 * binding never holds a null.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Binds the views of the dialog_send_feedback layout: the feedback field, its error text and the
 * two buttons.
 */
public final class DialogSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final EditText edtContent;

  /**
   * Like cancel, send is a RelativeLayout; bind assigns the lookup to that type, so the layout
   * must keep it one.
   */
  @NonNull
  public final RelativeLayout send;

  @NonNull
  public final TextView tvError;

  private DialogSendFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancel, @NonNull EditText edtContent, @NonNull RelativeLayout send,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edtContent = edtContent;
    this.send = send;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; a true value is carried out by addView, so
    // it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order cancel, edt_content, send, tv_error, and id is overwritten
      // before each, so a layout missing only send reports send.
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogSendFeedbackBinding((RelativeLayout) rootView, cancel, edtContent, send,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with a name such as package:id/tv_error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
