/*
 * Binds the item_color_new layout, a RelativeLayout root with one ItemColorView child with id icv.
 * inflate builds the tree and bind looks up that child under the root. The binding is built only
 * when the child is found; otherwise bind throws with the child's resource name.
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
import com.mx.lanlelin.widget.photowidget.view.ItemColorView;

public final class ItemColorNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemColorView icv;

  private ItemColorNewBinding(@NonNull RelativeLayout rootView, @NonNull ItemColorView icv) {
    this.rootView = rootView;
    this.icv = icv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching happens below when asked. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_color_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorNewBinding bind(@NonNull View rootView) {
    int id;
    // With a single child the labelled block has one exit: a missing icv breaks out and the code
    // after the block reports R.id.icv.
    missingId: {
      id = R.id.icv;
      // A view with id icv that is not an ItemColorView throws ClassCastException on this
      // assignment instead of breaking out.
      ItemColorView icv = ViewBindings.findChildViewById(rootView, id);
      if (icv == null) {
        break missingId;
      }

      return new ItemColorNewBinding((RelativeLayout) rootView, icv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
