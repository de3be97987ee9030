/*
 * Binds the bottom_sheet_choose_photo layout, a LinearLayoutCompat root with three RelativeLayout
 * descendants found by id. inflate inflates the resource and calls bind, or bind can be used on an
 * existing tree. bind either finds every child and returns a fully populated binding, or throws
 * naming the first id that is absent.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class BottomSheetChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout btnAvailablePhoto;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnDevice;

  private BottomSheetChoosePhotoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout btnAvailablePhoto, @NonNull RelativeLayout btnCancel,
      @NonNull RelativeLayout btnDevice) {
    this.rootView = rootView;
    this.btnAvailablePhoto = btnAvailablePhoto;
    this.btnCancel = btnCancel;
    this.btnDevice = btnDevice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while the returned
    // view stays the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChoosePhotoBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the code after the labeled block can report which view was
    // missing.
    int id;
    // Lookup order is btn_available_photo, btn_cancel, btn_device; if the first and last are both
    // missing, only btn_available_photo appears in the message.
    missingId: {
      id = R.id.btn_available_photo;
      RelativeLayout btnAvailablePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAvailablePhoto == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_device;
      RelativeLayout btnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDevice == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; the three children are searched for beneath
      // it, not matched against it.
      return new BottomSheetChoosePhotoBinding((LinearLayoutCompat) rootView, btnAvailablePhoto,
          btnCancel, btnDevice);
    }
    // getResourceName produces the package:id/entry form, so a missing btn_device gives a message
    // ending in id/btn_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
