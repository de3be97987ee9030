/*
 * Wraps the fragment_detail_album layout and holds typed references to its root and eleven child
 * views, so callers can use fields instead of repeated id lookups. inflate builds the view tree
 * and passes it to bind. bind finds each required child by id and either builds the instance or
 * throws, naming the first view that is absent. All references are final and are set once, in the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class FragmentDetailAlbumBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is typed RelativeLayout because bind casts the
   * root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAddPhoto;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RelativeLayout btnDeletePhoto;

  @NonNull
  public final TextView btnPickDelete;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Only the widget is bound here, and nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private FragmentDetailAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAddPhoto, @NonNull ImageView btnBack, @NonNull TextView btnCancel,
      @NonNull ImageView btnDelete, @NonNull RelativeLayout btnDeletePhoto,
      @NonNull TextView btnPickDelete, @NonNull RelativeLayout layoutDelete,
      @NonNull LinearLayout layoutNoData, @NonNull RelativeLayout layoutToolbar,
      @NonNull RecyclerView rcvPhoto, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnPickDelete = btnPickDelete;
    this.layoutDelete = layoutDelete;
    this.layoutNoData = layoutNoData;
    this.layoutToolbar = layoutToolbar;
    this.rcvPhoto = rcvPhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from any container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match its type.
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent, and
    // bind can then search under it.
    View root = inflater.inflate(R.layout.fragment_detail_album, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAlbumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_add_photo;
      RelativeLayout btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_photo;
      RelativeLayout btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btn_pick_delete;
      TextView btnPickDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPickDelete == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example a root
      // taken from some other layout.
      return new FragmentDetailAlbumBinding((RelativeLayout) rootView, btnAddPhoto, btnBack,
          btnCancel, btnDelete, btnDeletePhoto, btnPickDelete, layoutDelete, layoutNoData,
          layoutToolbar, rcvPhoto, title);
    }
    // getResourceName gives the full package:type/entry name, so the message ends like
    // ":id/rcv_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
