/*
 * Gives typed access to the views of the activity_premium layout, whose root is a ConstraintLayout
 * rather than the RelativeLayout used by the other screens. inflate builds the tree and passes its
 * root to bind. bind finds six ids in a fixed order, including a Guideline, and constructs the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.mx.lanlelin.widget.photowidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.widget.photowidget.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it receives to ConstraintLayout, so
   * this binding cannot wrap a tree with a different root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnGetPremium;

  @NonNull
  public final ImageView ivTxtUpgradeToPremium;

  /**
   * Guideline is a View subclass, so it is found by the same id lookup as the other views, even
   * though it only positions other views within the ConstraintLayout.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final View navigation;

  @NonNull
  public final View statusbar;

  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout btnGetPremium, @NonNull ImageView ivTxtUpgradeToPremium,
      @NonNull Guideline line1, @NonNull View navigation, @NonNull View statusbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetPremium = btnGetPremium;
    this.ivTxtUpgradeToPremium = ivTxtUpgradeToPremium;
    this.line1 = line1;
    this.navigation = navigation;
    this.statusbar = statusbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. Attaching is done below, so the inflater returns
    // the new root instead of the parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout whose descendants carry all six ids, for example a
   * tree already set as content.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the missing one. With both line1 and
    // statusbar absent, line1 is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_premium;
      RelativeLayout btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.iv_txt_upgrade_to_premium;
      ImageView ivTxtUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, btnClose, btnGetPremium,
          ivTxtUpgradeToPremium, line1, navigation, statusbar);
    }
    // getResourceName yields the package:id/entry form, for example ending in :id/btn_get_premium,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
