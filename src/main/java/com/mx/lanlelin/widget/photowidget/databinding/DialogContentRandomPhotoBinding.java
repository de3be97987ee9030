/*
 * Binds a notice layout whose root is a LinearLayout holding three text views: the message and two
 * answer choices. inflate creates the tree from R.layout.dialog_content_random_photo and defers to
 * bind. bind finds turn_off, turn_on and tv_content_random_photo in that order. The binding is
 * built only when all three exist; otherwise a NullPointerException names the first one missing.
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
 * Typed view holder for R.layout.dialog_content_random_photo: the random photo notice and its
 * two answers.
 */
public final class DialogContentRandomPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView turnOff;

  @NonNull
  public final TextView turnOn;

  @NonNull
  public final TextView tvContentRandomPhoto;

  private DialogContentRandomPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView turnOff,
      @NonNull TextView turnOn, @NonNull TextView tvContentRandomPhoto) {
    this.rootView = rootView;
    this.turnOff = turnOff;
    this.turnOn = turnOn;
    this.tvContentRandomPhoto = tvContentRandomPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentRandomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRandomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; adding the view is done
    // separately when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_content_random_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRandomPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Searches stop at the first missing id: if turn_on is absent, tv_content_random_photo is
    // never looked up and the message names turn_on.
    missingId: {
      id = R.id.turn_off;
      TextView turnOff = ViewBindings.findChildViewById(rootView, id);
      if (turnOff == null) {
        break missingId;
      }

      id = R.id.turn_on;
      TextView turnOn = ViewBindings.findChildViewById(rootView, id);
      if (turnOn == null) {
        break missingId;
      }

      id = R.id.tv_content_random_photo;
      TextView tvContentRandomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRandomPhoto == null) {
        break missingId;
      }

      // All three children were found, so every public field of the new binding is non-null.
      return new DialogContentRandomPhotoBinding((LinearLayout) rootView,
          turnOff, turnOn, tvContentRandomPhoto);
    }
    // Only a break reaches this point, and id then holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
