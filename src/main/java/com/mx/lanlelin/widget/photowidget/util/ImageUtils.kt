/*
 * Wraps Glide to decode images from file paths, content URIs, resource ids or bitmaps. Results go
 * to one of three places: straight into an ImageView, into an AppWidgetTarget that pushes them
 * into a home-screen widget's RemoteViews, or back to the caller as a Bitmap. Most variants
 * center-crop and then apply RoundedCorners, after passing the corner argument through
 * DisplayUtil.dp2px. The getBitmap family blocks on submit().get(), so it must run off the main
 * thread. The loadImage family returns at once and delivers the image later.
 */
package com.mx.lanlelin.widget.photowidget.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.mx.lanlelin.widget.photowidget.type.SizeType
import java.io.File

object ImageUtils {
    fun loadImage(context: Context, path: String, iv: ImageView) {
        Glide.with(context)
            .load(File(path))
            .centerCrop()
            .into(iv)
    }

    fun loadImage(context: Context, uri: Uri, iv: ImageView) {
        Glide.with(context)
            .load(uri)
            .centerCrop()
            .into(iv)
    }

    /**
     * DiskCacheStrategy.ALL keeps both the decoded source and the center-cropped result on disk,
     * so reloading the same resource at the same view size skips decoding.
     */
    fun loadImage(context: Context, id: Int, iv: ImageView) {
        Glide.with(context)
            .load(id)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(iv)
    }

    /**
     * With no explicit transformation, Glide chooses one from the ImageView's scaleType when
     * loading into it.
     */
    fun loadImageNoCenterCrop(context: Context, id: Int, iv: ImageView) {
        Glide.with(context)
            .load(id)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(iv)
    }

    fun loadImage(context: Context, bitmap: Bitmap, iv: ImageView) {
        Glide.with(context)
            .load(bitmap)
            .into(iv)
    }

    fun loadImageFull(context: Context, id: Int, iv: ImageView) {
        Glide.with(context)
            .load(id)
            .into(iv)
    }

    /**
     * Bypasses both the disk and memory caches, so every call decodes the resource again.
     */
    fun loadImageFullDiskCacheNone(context: Context, id: Int, iv: ImageView) {
        Glide.with(context)
            .load(id)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(iv)
    }

    /**
     * Blocks the calling thread until Glide finishes. On the main thread Glide throws
     * IllegalArgumentException, and a failed load surfaces from get() as an exception. The radius
     * 12 here is raw pixels, unlike the overloads that take corner.
     */
    fun getBitmap(context: Context, path: String): Bitmap {
        return Glide.with(context).asBitmap()
            .load(File(path))
            .transform(CenterCrop(), RoundedCorners(12))
            .submit().get()
    }

    fun getBitmap(context: Context, id: Int): Bitmap {
        return Glide.with(context).asBitmap().load(id)
            .centerCrop()
            .submit().get()
    }

    /**
     * Both caches are skipped, so a file rewritten at the same path is decoded again rather than
     * served from an earlier result.
     */
    fun getBitmap(context: Context, path: String, corner: Int): Bitmap {
        val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
        return Glide.with(context).asBitmap()
            .load(File(path))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(CenterCrop(), RoundedCorners(roundingRaidus))
            .submit().get()
    }

    fun getBitmap(context: Context, bitmap: Bitmap, corner: Int): Bitmap {
        val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
        return Glide.with(context).asBitmap()
            .load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(CenterCrop(), RoundedCorners(roundingRaidus))
            .submit().get()
    }


    fun getBitmap(context: Context, idRes: Int, corner: Int): Bitmap {
        val roundingRadius = DisplayUtil.dp2px(context, corner.toFloat())
        return Glide.with(context)
            .asBitmap()
            .load(idRes)
            .transform(CenterCrop(), RoundedCorners(roundingRadius))
            .submit()
            .get()
    }

    fun getBitmapError(context: Context, idRes: Int, corner: Int): Bitmap {
        val roundingRadius = DisplayUtil.dp2px(context, corner.toFloat())
        return Glide.with(context)
            .asBitmap()
            .load(idRes)
            .transform(CenterCrop(), RoundedCorners(roundingRadius))
            .submit()
            .get()
    }

    /**
     * Transformations run in the listed order: the image is first cropped to fill the view, then
     * its corners are rounded, so the rounding follows the view's edges.
     */
    fun loadImage(context: Context, path: String, iv: ImageView, corner: Int) {
        val roundingRadius = DisplayUtil.dp2px(context, corner.toFloat())
        Glide.with(context)
            .load(File(path))
            .transform(CenterCrop(), RoundedCorners(roundingRadius))
            .into(iv)
    }

    fun loadImage(context: Context, uri: Uri, iv: ImageView, corner: Int) {
        val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
        Glide.with(context)
            .load(uri)
            .transform(CenterCrop(), RoundedCorners(roundingRaidus))
            .into(iv)
    }

    fun loadImage(context: Context, idRes: Int, iv: ImageView, corner: Int) {
        val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
        Glide.with(context)
            .load(idRes)
            .transform(CenterCrop(), RoundedCorners(roundingRaidus))
            .into(iv)
    }

    fun loadImageError(iv: ImageView, type: SizeType) {

    }

    /**
     * AppWidgetTarget receives the bitmap and updates the widget's RemoteViews asynchronously.
     * Exceptions thrown while starting the load, such as IllegalArgumentException from Glide.with,
     * are printed and the method returns normally, leaving the widget's current image in place.
     */
    fun loadImage(context: Context, path: String, corner: Int, appWidgetTarget: AppWidgetTarget) {
        try {
            val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
            Glide.with(context).asBitmap()
                .load(File(path))
                .transform(CenterCrop(), RoundedCorners(roundingRaidus))
                .into(appWidgetTarget)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadImage(
        context: Context,
        idRes: Int,
        corner: Int,
        appWidgetTarget: AppWidgetTarget
    ) {
        try {
            val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
            // The later transform call replaces this centerCrop, so the output is cropped then
            // rounded, as in the path variant.
            Glide.with(context).asBitmap()
                .centerCrop()
                .load(idRes)
                .transform(CenterCrop(), RoundedCorners(roundingRaidus))
                .into(appWidgetTarget)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadImage(
        context: Context,
        bitmap: Bitmap,
        corner: Int,
        appWidgetTarget: AppWidgetTarget
    ) {
        try {
            val roundingRaidus = DisplayUtil.dp2px(context, corner.toFloat())
            // The bitmap is delivered as given, with no crop or rounding applied.
            Glide.with(context).asBitmap()
                .load(bitmap)
                .into(appWidgetTarget)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
