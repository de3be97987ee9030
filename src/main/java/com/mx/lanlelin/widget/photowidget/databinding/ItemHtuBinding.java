/*
 * Wraps the item_htu layout, exposing a preview image and two text views as typed fields. The
 * inflate overloads create the view tree and pass it to bind. bind checks for each required view
 * in turn and either builds the binding or throws, naming the first missing id. The fields are
 * final, so a binding always refers to the one tree it was built from.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ItemHtuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPrv;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView title;

  private ItemHtuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPrv,
      @NonNull TextView step, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivPrv = ivPrv;
    this.step = step;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_htu, parent, false);
    // Passing attachToParent as true with a null parent fails here, since only the add step
    // touches parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_prv, step, title, and the first null breaks out. If step and
    // title are both absent, only step is named in the exception.
    missingId: {
      id = R.id.iv_prv;
      ImageView ivPrv = ViewBindings.findChildViewById(rootView, id);
      if (ivPrv == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHtuBinding((RelativeLayout) rootView, ivPrv, step, title);
    }
    // getResourceName turns the int id into text of the form package:type/entry, such as a name
    // ending in id/title, so the message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
