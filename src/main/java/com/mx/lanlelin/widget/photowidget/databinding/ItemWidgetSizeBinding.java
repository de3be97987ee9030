/*
 * Binds the item_widget_size layout: one ShapeableImageView plus five LinearLayouts named lay2x2
 * through lay5x2, all held alongside the RelativeLayout root. inflate creates the tree from the
 * layout and delegates to bind. bind resolves the six ids one after another and builds the holder
 * only when all of them exist. If any id is missing, bind throws a NullPointerException that names
 * the first missing id, and no partial binding is returned. The layout therefore must keep all six
 * ids for binding to work.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.widget.photowidget.R;

public final class ItemWidgetSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field uses the Material ShapeableImageView type, not the plain ImageView used by the
   * sibling item layouts. A plain ImageView under iv_background would therefore fail the typed
   * lookup in bind.
   */
  @NonNull
  public final ShapeableImageView ivBackground;

  /**
   * The five lay* views are resolved in the order lay2x2, lay3x4, lay3x5, lay4x2, lay5x2. When
   * several are absent, only the first in that order appears in the exception.
   */
  @NonNull
  public final LinearLayout lay2x2;

  @NonNull
  public final LinearLayout lay3x4;

  @NonNull
  public final LinearLayout lay3x5;

  @NonNull
  public final LinearLayout lay4x2;

  @NonNull
  public final LinearLayout lay5x2;

  private ItemWidgetSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull LinearLayout lay2x2,
      @NonNull LinearLayout lay3x4, @NonNull LinearLayout lay3x5, @NonNull LinearLayout lay4x2,
      @NonNull LinearLayout lay5x2) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.lay2x2 = lay2x2;
    this.lay3x4 = lay3x4;
    this.lay3x5 = lay3x5;
    this.lay4x2 = lay4x2;
    this.lay5x2 = lay5x2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the branch below. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_widget_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSizeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.lay_2x2;
      LinearLayout lay2x2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2x2 == null) {
        break missingId;
      }

      id = R.id.lay_3x4;
      LinearLayout lay3x4 = ViewBindings.findChildViewById(rootView, id);
      if (lay3x4 == null) {
        break missingId;
      }

      id = R.id.lay_3x5;
      LinearLayout lay3x5 = ViewBindings.findChildViewById(rootView, id);
      if (lay3x5 == null) {
        break missingId;
      }

      id = R.id.lay_4x2;
      LinearLayout lay4x2 = ViewBindings.findChildViewById(rootView, id);
      if (lay4x2 == null) {
        break missingId;
      }

      id = R.id.lay_5x2;
      LinearLayout lay5x2 = ViewBindings.findChildViewById(rootView, id);
      if (lay5x2 == null) {
        break missingId;
      }

      return new ItemWidgetSizeBinding((RelativeLayout) rootView, ivBackground, lay2x2, lay3x4,
          lay3x5, lay4x2, lay5x2);
    }
    // Worked example: if iv_background and lay_2x2 exist but lay_3x4 does not, id still holds
    // R.id.lay_3x4 when the block is left. getResourceName then yields the full resource name
    // ending in id/lay_3x4, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
