/*
 * Stand-in for uCrop's UCrop builder (com.yalantis:ucrop is not served by the registries reached
 * here): holds the source, the output, the ratio, the maximum size and the options, starts
 * UCropActivity through the caller's launcher and reads the cropped file's Uri from its result.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

public class UCrop {
  static final String EXTRA_INPUT_URI = "ucrop.InputUri";
  static final String EXTRA_OUTPUT_URI = "ucrop.OutputUri";
  static final String EXTRA_ASPECT_X = "ucrop.AspectX";
  static final String EXTRA_ASPECT_Y = "ucrop.AspectY";
  static final String EXTRA_MAX_WIDTH = "ucrop.MaxWidth";
  static final String EXTRA_MAX_HEIGHT = "ucrop.MaxHeight";
  static final String EXTRA_FREE_STYLE = "ucrop.FreeStyle";

  private final Bundle extras = new Bundle();

  private UCrop(Uri source, Uri destination) {
    extras.putParcelable(EXTRA_INPUT_URI, source);
    extras.putParcelable(EXTRA_OUTPUT_URI, destination);
  }

  public static UCrop of(Uri source, Uri destination) {
    return new UCrop(source, destination);
  }

  /** The crop frame's width to height ratio, e.g. 3 and 4 for 3:4. */
  public UCrop withAspectRatio(float x, float y) {
    extras.putFloat(EXTRA_ASPECT_X, x);
    extras.putFloat(EXTRA_ASPECT_Y, y);
    return this;
  }

  /** The cropped image is scaled down, keeping its ratio, to fit within this size. */
  public UCrop withMaxResultSize(int width, int height) {
    extras.putInt(EXTRA_MAX_WIDTH, width);
    extras.putInt(EXTRA_MAX_HEIGHT, height);
    return this;
  }

  public UCrop withOptions(Options options) {
    extras.putAll(options.bundle);
    return this;
  }

  public Intent getIntent(Activity activity) {
    return new Intent(activity, UCropActivity.class).putExtras(extras);
  }

  public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
    launcher.launch(getIntent(activity));
  }

  /** The cropped file's Uri from UCropActivity's result, or null for any other result. */
  public static Uri getOutput(Intent intent) {
    return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  public static class Options {
    final Bundle bundle = new Bundle();

    /** Gestures on the crop frame (UCropActivity.SCALE, ROTATE, ALL, NONE). */
    public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
      bundle.putIntArray("ucrop.AllowedGestures", new int[] {tabScale, tabRotate, tabAspectRatio});
    }

    /** Lets the user change the frame's ratio; the frame still starts at the asked ratio. */
    public void setFreeStyleCropEnabled(boolean enabled) {
      // UCropActivity here never reads this, so the frame always stays at the asked ratio.
      bundle.putBoolean(EXTRA_FREE_STYLE, enabled);
    }

    /**
     * Stored only; UCropActivity here applies no colours.
     */
    public void setStatusBarColor(int color) {
      bundle.putInt("ucrop.StatusBarColor", color);
    }

    /**
     * Stored only; UCropActivity here applies no colours.
     */
    public void setToolbarColor(int color) {
      bundle.putInt("ucrop.ToolbarColor", color);
    }
  }
}
