/*
 * Gives typed access to the page's root RelativeLayout and its 28 required children: 19 ImageViews
 * and 9 RelativeLayouts. Each of nine sizes, named by the pairings of 2, 3 and 4 from 2x2 to 4x4,
 * gets an iv view, an ivFrame view and a lay container; ivPrv is the one extra view. Both inflate
 * overloads end in bind, which looks the children up in declaration order and throws on the first
 * one missing, so a built binding has no null field.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Binds the views of the item_prv_template layout: one page of the preview sheet, a template
 * picture with one layout, photo and frame per widget size.
 */
public final class ItemPrvTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * iv2x2 to iv4x4 are nine ImageViews, one per size from 2x2 to 4x4, and come first in the lookup
   * order.
   */
  @NonNull
  public final ImageView iv2x2;

  @NonNull
  public final ImageView iv2x3;

  @NonNull
  public final ImageView iv2x4;

  @NonNull
  public final ImageView iv3x2;

  @NonNull
  public final ImageView iv3x3;

  @NonNull
  public final ImageView iv3x4;

  @NonNull
  public final ImageView iv4x2;

  @NonNull
  public final ImageView iv4x3;

  @NonNull
  public final ImageView iv4x4;

  /**
   * ivFrame2x2 to ivFrame4x4 are nine more ImageViews for the same nine sizes, looked up after the
   * iv views.
   */
  @NonNull
  public final ImageView ivFrame2x2;

  @NonNull
  public final ImageView ivFrame2x3;

  @NonNull
  public final ImageView ivFrame2x4;

  @NonNull
  public final ImageView ivFrame3x2;

  @NonNull
  public final ImageView ivFrame3x3;

  @NonNull
  public final ImageView ivFrame3x4;

  @NonNull
  public final ImageView ivFrame4x2;

  @NonNull
  public final ImageView ivFrame4x3;

  @NonNull
  public final ImageView ivFrame4x4;

  /**
   * ivPrv is the one view not tied to a size; it sits between the ImageView groups and the lay
   * containers in the lookup order.
   */
  @NonNull
  public final ImageView ivPrv;

  /**
   * lay2x2 to lay4x4 are nine RelativeLayouts and are the last group bind looks up.
   */
  @NonNull
  public final RelativeLayout lay2x2;

  @NonNull
  public final RelativeLayout lay2x3;

  @NonNull
  public final RelativeLayout lay2x4;

  @NonNull
  public final RelativeLayout lay3x2;

  @NonNull
  public final RelativeLayout lay3x3;

  @NonNull
  public final RelativeLayout lay3x4;

  @NonNull
  public final RelativeLayout lay4x2;

  @NonNull
  public final RelativeLayout lay4x3;

  @NonNull
  public final RelativeLayout lay4x4;

  /**
   * Private, and bind is its only caller, so its parameter order only has to match the call there.
   */
  private ItemPrvTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv2x2,
      @NonNull ImageView iv2x3, @NonNull ImageView iv2x4, @NonNull ImageView iv3x2,
      @NonNull ImageView iv3x3, @NonNull ImageView iv3x4, @NonNull ImageView iv4x2,
      @NonNull ImageView iv4x3, @NonNull ImageView iv4x4, @NonNull ImageView ivFrame2x2,
      @NonNull ImageView ivFrame2x3, @NonNull ImageView ivFrame2x4, @NonNull ImageView ivFrame3x2,
      @NonNull ImageView ivFrame3x3, @NonNull ImageView ivFrame3x4, @NonNull ImageView ivFrame4x2,
      @NonNull ImageView ivFrame4x3, @NonNull ImageView ivFrame4x4, @NonNull ImageView ivPrv,
      @NonNull RelativeLayout lay2x2, @NonNull RelativeLayout lay2x3,
      @NonNull RelativeLayout lay2x4, @NonNull RelativeLayout lay3x2,
      @NonNull RelativeLayout lay3x3, @NonNull RelativeLayout lay3x4,
      @NonNull RelativeLayout lay4x2, @NonNull RelativeLayout lay4x3,
      @NonNull RelativeLayout lay4x4) {
    // Assignment only; every check has already happened in bind.
    this.rootView = rootView;
    this.iv2x2 = iv2x2;
    this.iv2x3 = iv2x3;
    this.iv2x4 = iv2x4;
    this.iv3x2 = iv3x2;
    this.iv3x3 = iv3x3;
    this.iv3x4 = iv3x4;
    this.iv4x2 = iv4x2;
    this.iv4x3 = iv4x3;
    this.iv4x4 = iv4x4;
    this.ivFrame2x2 = ivFrame2x2;
    this.ivFrame2x3 = ivFrame2x3;
    this.ivFrame2x4 = ivFrame2x4;
    this.ivFrame3x2 = ivFrame3x2;
    this.ivFrame3x3 = ivFrame3x3;
    this.ivFrame3x4 = ivFrame3x4;
    this.ivFrame4x2 = ivFrame4x2;
    this.ivFrame4x3 = ivFrame4x3;
    this.ivFrame4x4 = ivFrame4x4;
    this.ivPrv = ivPrv;
    this.lay2x2 = lay2x2;
    this.lay2x3 = lay2x3;
    this.lay2x4 = lay2x4;
    this.lay3x2 = lay3x2;
    this.lay3x3 = lay3x3;
    this.lay3x4 = lay3x4;
    this.lay4x2 = lay4x2;
    this.lay4x3 = lay4x3;
    this.lay4x4 = lay4x4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrvTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrvTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_prv_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrvTemplateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // Lookups follow the field order: 9 iv, 9 ivFrame, ivPrv, then 9 lay, 28 in all. For
      // example, a layout missing both iv_frame_3x3 and lay_2x2 reports only iv_frame_3x3, the one
      // met first.
      id = R.id.iv_2x2;
      ImageView iv2x2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2x2 == null) {
        break missingId;
      }

      id = R.id.iv_2x3;
      ImageView iv2x3 = ViewBindings.findChildViewById(rootView, id);
      if (iv2x3 == null) {
        break missingId;
      }

      id = R.id.iv_2x4;
      ImageView iv2x4 = ViewBindings.findChildViewById(rootView, id);
      if (iv2x4 == null) {
        break missingId;
      }

      id = R.id.iv_3x2;
      ImageView iv3x2 = ViewBindings.findChildViewById(rootView, id);
      if (iv3x2 == null) {
        break missingId;
      }

      id = R.id.iv_3x3;
      ImageView iv3x3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3x3 == null) {
        break missingId;
      }

      id = R.id.iv_3x4;
      ImageView iv3x4 = ViewBindings.findChildViewById(rootView, id);
      if (iv3x4 == null) {
        break missingId;
      }

      id = R.id.iv_4x2;
      ImageView iv4x2 = ViewBindings.findChildViewById(rootView, id);
      if (iv4x2 == null) {
        break missingId;
      }

      id = R.id.iv_4x3;
      ImageView iv4x3 = ViewBindings.findChildViewById(rootView, id);
      if (iv4x3 == null) {
        break missingId;
      }

      // iv_4x4 closes the first group; a break at any of these nine means no frame has been looked
      // up yet.
      id = R.id.iv_4x4;
      ImageView iv4x4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4x4 == null) {
        break missingId;
      }

      // Frame lookups start here, in the same size order as the iv group: 2x2, 2x3, 2x4, 3x2 and
      // so on up to 4x4.
      id = R.id.iv_frame_2x2;
      ImageView ivFrame2x2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame2x2 == null) {
        break missingId;
      }

      id = R.id.iv_frame_2x3;
      ImageView ivFrame2x3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame2x3 == null) {
        break missingId;
      }

      id = R.id.iv_frame_2x4;
      ImageView ivFrame2x4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame2x4 == null) {
        break missingId;
      }

      id = R.id.iv_frame_3x2;
      ImageView ivFrame3x2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame3x2 == null) {
        break missingId;
      }

      id = R.id.iv_frame_3x3;
      ImageView ivFrame3x3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame3x3 == null) {
        break missingId;
      }

      id = R.id.iv_frame_3x4;
      ImageView ivFrame3x4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame3x4 == null) {
        break missingId;
      }

      id = R.id.iv_frame_4x2;
      ImageView ivFrame4x2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame4x2 == null) {
        break missingId;
      }

      id = R.id.iv_frame_4x3;
      ImageView ivFrame4x3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame4x3 == null) {
        break missingId;
      }

      id = R.id.iv_frame_4x4;
      ImageView ivFrame4x4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame4x4 == null) {
        break missingId;
      }

      // ivPrv is checked after all eighteen sized ImageViews, so it is reported only when every
      // one of those exists.
      id = R.id.iv_prv;
      ImageView ivPrv = ViewBindings.findChildViewById(rootView, id);
      if (ivPrv == null) {
        break missingId;
      }

      // The last nine lookups are RelativeLayouts; a view with one of these ids but of another
      // type fails at its assignment rather than as a null.
      id = R.id.lay_2x2;
      RelativeLayout lay2x2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2x2 == null) {
        break missingId;
      }

      id = R.id.lay_2x3;
      RelativeLayout lay2x3 = ViewBindings.findChildViewById(rootView, id);
      if (lay2x3 == null) {
        break missingId;
      }

      id = R.id.lay_2x4;
      RelativeLayout lay2x4 = ViewBindings.findChildViewById(rootView, id);
      if (lay2x4 == null) {
        break missingId;
      }

      id = R.id.lay_3x2;
      RelativeLayout lay3x2 = ViewBindings.findChildViewById(rootView, id);
      if (lay3x2 == null) {
        break missingId;
      }

      id = R.id.lay_3x3;
      RelativeLayout lay3x3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3x3 == null) {
        break missingId;
      }

      id = R.id.lay_3x4;
      RelativeLayout lay3x4 = ViewBindings.findChildViewById(rootView, id);
      if (lay3x4 == null) {
        break missingId;
      }

      id = R.id.lay_4x2;
      RelativeLayout lay4x2 = ViewBindings.findChildViewById(rootView, id);
      if (lay4x2 == null) {
        break missingId;
      }

      id = R.id.lay_4x3;
      RelativeLayout lay4x3 = ViewBindings.findChildViewById(rootView, id);
      if (lay4x3 == null) {
        break missingId;
      }

      // lay_4x4 is the final check; once it passes, every view the constructor needs is in hand.
      id = R.id.lay_4x4;
      RelativeLayout lay4x4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4x4 == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, and neighbours share a type, so a size
      // pair out of place would still compile. The root is cast unchecked, so any root other than
      // a RelativeLayout throws ClassCastException after all 28 lookups succeed.
      return new ItemPrvTemplateBinding((RelativeLayout) rootView, iv2x2, iv2x3, iv2x4, iv3x2,
          iv3x3, iv3x4, iv4x2, iv4x3, iv4x4, ivFrame2x2, ivFrame2x3, ivFrame2x4, ivFrame3x2,
          ivFrame3x3, ivFrame3x4, ivFrame4x2, ivFrame4x3, ivFrame4x4, ivPrv, lay2x2, lay2x3, lay2x4,
          lay3x2, lay3x3, lay3x4, lay4x2, lay4x3, lay4x4);
    }
    // Builds the message from the full resource name, such as package:id/lay_4x4, so it points to
    // exactly one of the 28 views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
