/*
 * Stand-in for uCrop's UCropActivity (com.yalantis:ucrop is not served by the registries reached
 * here): shows the source centre-cropped to the asked ratio and scaled down to the maximum size;
 * OK writes it to the output Uri (PNG for a .png path, else JPEG) and returns RESULT_OK with that
 * Uri, back returns RESULT_CANCELED without data. It offers no gestures.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
  public static final int NONE = 0;
  public static final int SCALE = 1;
  public static final int ROTATE = 2;
  public static final int ALL = 3;

  private Bitmap cropped;
  private Uri output;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    try {
      Bitmap source = decode(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
      cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f),
          intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f),
          intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0),
          intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0));
    } catch (IOException | RuntimeException e) {
      // A failure returns RESULT_CANCELED here; uCrop returns UCrop.RESULT_ERROR with the error.
      Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
      finish();
      return;
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setGravity(Gravity.CENTER);
    ImageView preview = new ImageView(this);
    preview.setAdjustViewBounds(true);
    preview.setImageBitmap(cropped);
    root.addView(preview, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    Button done = new Button(this);
    done.setText(android.R.string.ok);
    done.setOnClickListener(v -> save());
    root.addView(done, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    setContentView(root);
  }

  private Bitmap decode(Uri source) throws IOException {
    if (source == null) throw new IOException("no source");
    Bitmap bitmap;
    try (InputStream in = getContentResolver().openInputStream(source)) {
      bitmap = BitmapFactory.decodeStream(in);
    }
    if (bitmap == null) throw new IOException("cannot decode " + source);
    return bitmap;
  }

  /**
   * Centre crop to x:y (the whole image when no ratio is set), then scales down to fit within
   * maxWidth x maxHeight (no limit when either is 0); a smaller crop is not enlarged.
   */
  static Bitmap crop(Bitmap source, float x, float y, int maxWidth, int maxHeight) {
    int w = source.getWidth();
    int h = source.getHeight();
    int cw = w;
    int ch = h;
    if (x > 0 && y > 0) {
      if ((float) w / h > x / y) cw = Math.max(1, Math.round(h * x / y));
      else ch = Math.max(1, Math.round(w * y / x));
    }
    Bitmap result = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
    if (maxWidth > 0 && maxHeight > 0 && (cw > maxWidth || ch > maxHeight)) {
      float scale = Math.min((float) maxWidth / cw, (float) maxHeight / ch);
      result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cw * scale)),
          Math.max(1, Math.round(ch * scale)), true);
    }
    return result;
  }

  private void save() {
    String path = output.getPath();
    // uCrop takes the format from its options; here a .png path picks PNG.
    boolean png = path != null && path.toLowerCase().endsWith(".png");
    try (OutputStream out = "file".equals(output.getScheme())
        ? new FileOutputStream(new File(path))
        : getContentResolver().openOutputStream(output, "wt")) {
      if (out == null) throw new IOException("cannot write " + output);
      cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
    } catch (IOException e) {
      Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
      return;
    }
    // uCrop also returns the crop's ratio, size and offsets; only the Uri is returned here.
    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    finish();
  }
}
