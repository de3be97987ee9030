/*
 * Turns the item_wg_3x4 layout into typed view fields. inflate builds the view tree and passes it
 * to bind, which looks up each required child by ID. bind either returns a binding that holds all
 * of them or throws, naming the first ID it could not find. The root must be a RelativeLayout, and
 * it serves as both getRoot() and the parent field.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.widget.photowidget.R;
import com.mx.lanlelin.widget.photowidget.view.WidgetPreview;

@SuppressWarnings("ALL")
public final class ItemWg3x4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final WidgetPreview ivBorder;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView title;

  private ItemWg3x4Binding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull WidgetPreview ivBorder,
      @NonNull RelativeLayout parent, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBorder = ivBorder;
    this.parent = parent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWg3x4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWg3x4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.item_wg_3x4, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWg3x4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_background, iv_border, title, and id always holds the ID just
    // tried. So if iv_border and title are both absent, the error names iv_border.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_border;
      WidgetPreview ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, not with the
      // missing-ID error.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemWg3x4Binding((RelativeLayout) rootView, ivBackground, ivBorder, parent, title);
    }
    // This line is reached only through a break. The numeric id is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
