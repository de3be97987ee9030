/*
 * Gives typed access to an update prompt layout: a text view and two button containers. inflate
 * builds the view tree, optionally adds it to a parent, then passes the root to bind. bind
 * resolves cancel, content and update in that order and either returns a complete binding or
 * throws for the first absent child.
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

import com.mx.lanlelin.widget.photowidget.R;

/**
 * Typed view holder for R.layout.dialog_check_update: the update offer's text and its two buttons.
 */
public final class DialogCheckUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout update;

  private DialogCheckUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancel, @NonNull TextView content, @NonNull RelativeLayout update) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always runs with attach false, and attaching happens here instead, so the root
    // passed to bind is the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the success path; any break jumps past the return to the error code
    // below, with id still holding the child that was not found, for example R.id.update when only
    // that one is missing.
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.update;
      RelativeLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new DialogCheckUpdateBinding((RelativeLayout) rootView, cancel, content, update);
    }
    // getResourceName turns the numeric id into a readable name, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
