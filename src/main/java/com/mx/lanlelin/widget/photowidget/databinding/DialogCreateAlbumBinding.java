/*
 * Exposes the views of an album naming form: a text field for the name, a text view for an error
 * message and two button containers. The inflate overloads inflate R.layout.dialog_create_album
 * and pass the root to bind. bind finds cancel, edt_name_album, save and tv_error in that order,
 * so the reported missing view is always the earliest one in that order.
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
 * Binds the views of the dialog_create_album layout: the name field, its error text and the two
 * buttons.
 */
public final class DialogCreateAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final EditText edtNameAlbum;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final TextView tvError;

  private DialogCreateAlbumBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cancel,
      @NonNull EditText edtNameAlbum, @NonNull RelativeLayout save, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edtNameAlbum = edtNameAlbum;
    this.save = save;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parameters suited to parent; the
    // addView step then attaches it only on request, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in sequence; if save is missing, cancel and edt_name_album have already
    // been found but are dropped, and id equals R.id.save when the block exits.
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edt_name_album;
      EditText edtNameAlbum = ViewBindings.findChildViewById(rootView, id);
      if (edtNameAlbum == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new DialogCreateAlbumBinding((RelativeLayout) rootView, cancel, edtNameAlbum, save,
          tvError);
    }
    // The resource name of the id in effect at the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
