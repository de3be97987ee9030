/*
 * Binds bts_select_only_a_widget_tpl, whose RelativeLayout root holds a close ImageView, a
 * RecyclerView and a title TextView, and exposes them as final fields. Instances come from bind,
 * called directly or from either inflate overload, and bind returns a holder only after all three
 * children are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class BtsSelectOnlyAWidgetTplBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView title;

  private BtsSelectOnlyAWidgetTplBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView rcv, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rcv = rcv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtsSelectOnlyAWidgetTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtsSelectOnlyAWidgetTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, which bind must receive;
    // the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.bts_select_only_a_widget_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtsSelectOnlyAWidgetTplBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // With three lookups, the failing id is btn_close, rcv or title, whichever is the first one
    // missing in that order.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException.
      return new BtsSelectOnlyAWidgetTplBinding((RelativeLayout) rootView, btnClose, rcv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the id's resource name, such as package:id/rcv when
    // the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
