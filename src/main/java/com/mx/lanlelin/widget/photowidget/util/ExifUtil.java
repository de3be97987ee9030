package com.mx.lanlelin.widget.photowidget.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a decoded photo upright by the orientation stored in its file's EXIF data.
 */
public class ExifUtil {
    /**
     * Returns the bitmap itself when it is null, already upright, or its file has no readable
     * EXIF data; otherwise a new bitmap, flipped first and then rotated as the EXIF tag says.
     */
    public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        try {
            ExifInterface exif = new ExifInterface(path);
            // Post-concatenation applies the mirror before the rotation; swapping the two would
            // mirror the wrong axis for the flip-plus-rotation orientations.
            if (exif.isFlipped()) {
                matrix.postScale(-1f, 1f);
            }
            // Gives 0, 90, 180 or 270.
            matrix.postRotate(exif.getRotationDegrees());
        } catch (IOException e) {
            return bitmap;
        }
        // Identity means no flip and 0 degrees, so no copy is made.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        // At 90 or 270 degrees the result has width and height swapped. The input bitmap is not
        // recycled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
