/*
 * Binds the template screen's root RelativeLayout and its RecyclerView rcv. Both inflate overloads
 * lead to bind, the only caller of the private constructor. bind throws if rcv is absent, so the
 * field is never null.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Binding for frag_widget_tpl, whose only required child is the template list rcv.
 */
public final class FragWidgetTplBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned straight from the lookup, so a view with id rcv but of another type throws in bind.
   */
  @NonNull
  public final RecyclerView rcv;

  private FragWidgetTplBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWidgetTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWidgetTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params but the inflater never attaches; addView does that when
    // asked, so a true attachToParent with no parent fails there.
    View root = inflater.inflate(R.layout.frag_widget_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWidgetTplBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so on failure the message can only end in id/rcv.
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      return new FragWidgetTplBinding((RelativeLayout) rootView, rcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
