/*
 * Binds the item_color_2 layout, a RelativeLayout root holding a RelativeLayout with id itv and a
 * view with id v_color. inflate creates the tree and bind resolves the two children, in that
 * order, into public fields. If either child is missing, bind throws with its resource name.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ItemColor2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itv;

  @NonNull
  public final View vColor;

  private ItemColor2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itv,
      @NonNull View vColor) {
    this.rootView = rootView;
    this.itv = itv;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColor2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only builds layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_color_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColor2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If itv is found but v_color is not, the break leaves id as
    // R.id.v_color and the message names v_color.
    missingId: {
      id = R.id.itv;
      RelativeLayout itv = ViewBindings.findChildViewById(rootView, id);
      if (itv == null) {
        break missingId;
      }

      id = R.id.v_color;
      // vColor is typed as plain View, so any class of view with this id is accepted.
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      return new ItemColor2Binding((RelativeLayout) rootView, itv, vColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
