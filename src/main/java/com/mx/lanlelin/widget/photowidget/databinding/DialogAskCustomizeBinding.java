/*
 * Binds dialog_ask_customize and keeps each view in a final field: a RelativeLayout root
 * containing a cancel TextView, a close ImageView, a customize LinearLayout and a preview
 * ImageView. Either inflate overload inflates the layout unattached, optionally adds it to the
 * parent, and passes it to bind. bind checks the four children in order before constructing the
 * holder.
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

public final class DialogAskCustomizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCustomize;

  @NonNull
  public final ImageView imagePrv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogAskCustomizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnCustomize, @NonNull ImageView imagePrv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnCustomize = btnCustomize;
    this.imagePrv = imagePrv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in this call, so the layout root, not the parent, is returned and handed
    // to bind.
    View root = inflater.inflate(R.layout.dialog_ask_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskCustomizeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The order is btn_cancel, btn_close, btn_customize, image_prv. For example, with btn_close
    // absent, id is R.id.btn_close at the break, and btn_customize and image_prv are not searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_customize;
      LinearLayout btnCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.image_prv;
      ImageView imagePrv = ViewBindings.findChildViewById(rootView, id);
      if (imagePrv == null) {
        break missingId;
      }

      return new DialogAskCustomizeBinding((RelativeLayout) rootView, btnCancel, btnClose,
          btnCustomize, imagePrv);
    }
    // Only a break out of the block reaches here, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
