/*
 * Builds the display for a medium photo widget: it shows one of three image views according to the
 * stored alignment, makes that view open the edit screen for this widget, and then fills it with a
 * bitmap. A photo already saved to storage is decoded straight from its file. Otherwise the photo,
 * fixed or shuffled from the random list, is either drawn through an inflated 288x144 dp layout
 * with background, optional text and border (style_1) or masked into a square. Results go back
 * through the listener, as onSuccess with this object or onError when no bitmap is produced.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_v3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.MediumExtActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

/**
 * The constructor passes the package name and layoutRes to the base type, so the views named by
 * the setViewVisibility and setImageViewBitmap calls come from that layout.
 */
class MediumRemoteViews(var context: Context, var widgetModel: WidgetModel, var layoutRes: Int, var listener: BaseRemoteViews.OnLoadWidgetListener, var isInitDefault: Boolean = false) : BaseRemoteViews(context.packageName, layoutRes) {
    override fun setupView(appWidgetId: Int, widthPx: Int, heightPx: Int): RemoteViews {
        // The default RemoteViews is a separate object from this one and is only handed to onInit;
        // the photo work below continues either way.
        if(isInitDefault){
            val remote = RemoteViews(context.packageName, R.layout.layout_widget_default_2)
            listener.onInit(remote)
        }
        // Any alignment other than top or center falls to iv_widget_3. The other two views are
        // hidden so that only one image shows, and idImageView is then the single target for both
        // the click and the bitmap.
        val typeAlign = DataPref.getAlignType(context)
        val idImageView: Int
        when (typeAlign) {
            AlignType.top -> {
                setViewVisibility(R.id.iv_widget, View.VISIBLE)
                setViewVisibility(R.id.iv_widget_2, View.GONE)
                setViewVisibility(R.id.iv_widget_3, View.GONE)
                idImageView = R.id.iv_widget
            }
            AlignType.center -> {
                setViewVisibility(R.id.iv_widget, View.GONE)
                setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
                setViewVisibility(R.id.iv_widget_3, View.GONE)
                idImageView = R.id.iv_widget_2
            }
            else -> {
                setViewVisibility(R.id.iv_widget, View.GONE)
                setViewVisibility(R.id.iv_widget_2, View.GONE)
                setViewVisibility(R.id.iv_widget_3, View.VISIBLE)
                idImageView = R.id.iv_widget_3
            }
        }
        // The layout is inflated with no parent and never attached; it only serves as a canvas for
        // the style_1 rendering, at the fixed size of 288x144 dp.
        val parentLayout = LayoutInflater.from(context).inflate(R.layout.item_widget_medium, null)

        val parent = parentLayout.findViewById<RelativeLayout>(R.id.parent)
        val txtContent = parentLayout.findViewById<TextView>(R.id.iv_content)
        val ivBackground = parentLayout.findViewById<ImageView>(R.id.iv_background)
        parent.layoutParams.width = DisplayUtil.dp2px(context, 288f)
        parent.layoutParams.height = DisplayUtil.dp2px(context, 144f)
        var b: Bitmap? = null

        // The click intent is attached before the stored copy is used, since an update replaces
        // all earlier views.
        setupConfigIntent(idImageView, appWidgetId)
        val pathSaveFile = widgetModel.pathSavedInStorage
        // This case needs the saved flag, a non-empty path to a file that exists, and random mode
        // off.
        val isWidgetSaveStorageWithoutRandom = widgetModel.isSavedToStorage && !TextUtils.isEmpty(
            pathSaveFile
        ) && File(
            pathSaveFile
        ).exists() && !widgetModel.isRandomPhoto

        // The random case checks only that the saved list is non-empty; the files of its entries
        // are not checked before decoding.
        val isWidgetSaveStorageWithRandom = widgetModel.isSavedToStorage && widgetModel.listPhotoSavedStorageRandom.isNotEmpty()
                && widgetModel.isRandomPhoto
        // Photos already saved to storage take a fast path that sets the file directly and returns
        // early, skipping all styling below.
        if (isWidgetSaveStorageWithoutRandom || isWidgetSaveStorageWithRandom) {
            val pathPhoto =
                if (!widgetModel.isRandomPhoto) widgetModel.pathSavedInStorage else {
                    if(widgetModel.listPhotoSavedStorageRandom.isNotEmpty()) {
                        // Shuffling reorders the model's own list in place, so the first element
                        // is a random pick and the new order stays in widgetModel.
                        Collections.shuffle(widgetModel.listPhotoSavedStorageRandom)
                        widgetModel.listPhotoSavedStorageRandom[0].path
                    }
                    else ""
                }
            // If decoding gives null, neither listener callback is called, but this object is
            // still returned.
            val bitmap = BitmapFactory.decodeFile(pathPhoto)
            if (bitmap != null) {
                setImageViewBitmap(idImageView, bitmap)
                listener.onSuccess(this)
            }
            return this
        }
        var photo = widgetModel.photo
        // Random mode replaces the fixed photo with the first element after a shuffle, which also
        // reorders the model's listPhotoRandom.
        if (widgetModel.isRandomPhoto) {
            val listPhotoRandom: MutableList<Photo> = widgetModel.listPhotoRandom
            Collections.shuffle(listPhotoRandom)
            photo = listPhotoRandom[0]
        }
        if (widgetModel.styleType === StyleType.style_1) {
            // The drawable link is derived for every photo but used only when the photo is local.
            val pathIdLocalRes = DataConfig.getImageDrawableLink(photo.idLocalRes)
            val bitmap: Bitmap? = if (photo.isLocal) {
                ImageUtils.getBitmap(context, pathIdLocalRes, 20)
            } else {
                if (File(photo.path).exists()) {
                    try {
                        val options = BitmapFactory.Options()
                        // With inJustDecodeBounds set, only the dimensions are read and no pixels
                        // are allocated; if the file can't be decoded the sizes stay at -1 and the
                        // small-image branch handles it.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(photo.path, options)
                        val outHeight = options.outHeight
                        val outWidth = options.outWidth
                        // Large images are scaled down so the shorter side is about 720px
                        if (outWidth > 720 && outHeight > 720) {
                            val min = if (outWidth > outHeight) outHeight else outWidth
                            // Integer division: 3000x2000 gives min 2000 and i 2, so the target is
                            // 1500x1000; 1920x1080 gives i 1, so the size is unchanged. Both sides
                            // exceed 720, so i is at least 1.
                            val i = min / 720
                            try {
                                decodeBitmapFromPath(photo.path, outWidth / i, outHeight / i, 720)
                            } catch (e2: OutOfMemoryError) {
                                e2.printStackTrace()
                                null
                            }
                        } else {
                            ImageUtils.getBitmap(context, photo.path, 20)
                        }
                    } catch (e3: Exception) {
                        // Any exception while decoding an existing file yields the no-permission
                        // error image, while a missing file yields the medium error image instead.
                        ImageUtils.getBitmapError(
                            context,
                            R.drawable.preview_err_no_permission_large,
                            20
                        )
                    }
                }  else {

                    ImageUtils.getBitmapError(context,
                        R.drawable.preview_err_medium,
                        20
                    )
                }
            }
            // A null bitmap, including one from an out-of-memory failure in the large-image
            // decode, ends the update with onError and leaves the image view unset.
            if (bitmap == null) {
                listener.onError()
                return this
            }
            try {
                ivBackground.setImageBitmap(bitmap)
            } catch (e5: OutOfMemoryError) {
                listener.onError()
                return this
            }
            // Font and color are looked up from the stored position indexes; when content is off,
            // the text view is hidden so it takes no space in the rendered bitmap.
            if (widgetModel.isShowContent) {
                txtContent.text = widgetModel.content
                txtContent.setTypeface(
                    DataConfig.getTypefaceLink(
                        context,
                        widgetModel.positionFont
                    )
                )
                txtContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        DataConfig.getColorLink(
                            context,
                            widgetModel.positionColor
                        )
                    )
                )
            } else {
                txtContent.gone()
            }
            try {
                try {
                    // The whole inflated layout, with its background and text, is rendered into
                    // one bitmap with the chosen border. Out-of-memory and missing-class errors
                    // leave b null, which the check below turns into onError.
                    b = Bitmap2Util.getBitmapFromViewAtMost(
                        context,
                        parentLayout,
                        widgetModel.codeBorder
                    )
                } catch (e: OutOfMemoryError) {
                } catch (e: NoClassDefFoundError) {
                }
                if (b == null) {
                    listener.onError()
                    return this
                }
                setImageViewBitmap(idImageView, b)
                listener.onSuccess(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The mask shape comes from codeMask and is applied to the photo bitmap, not to an
            // inflated layout.
            val typeMask = DataConfig.getDrawableShape(widgetModel.codeMask)
            val width = DisplayUtil.dp2px(context, 200.0f)
            // This branch uses the photo chosen above, fixed or random, and draws it as a square
            // 200 dp wide.
            val bitmap2 = getBitmapPhoto(this.context, photo, width)
            if (bitmap2 != null) {
                try {
                    // Width is passed for both sides, so the masked result is a square.
                    b = Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                        context,
                        bitmap2,
                        typeMask,
                        width,
                        width
                    )
                } catch (e2: OutOfMemoryError) {
                }
                if (b == null) {
                    listener.onError()
                    return this
                }
                setImageViewBitmap(idImageView, b)
                listener.onSuccess(this)
            } else {
                // If no photo bitmap can be obtained, onError is reported and nothing is drawn.
                listener.onError()
            }
        }
        return this
    }

    /**
     * Makes a tap on the visible image open MediumExtActivity with this widget's id and the update
     * flag.
     */
    private fun setupConfigIntent(idImageView: Int, appWidgetId: Int) {
        val intent = Intent(context, MediumExtActivity::class.java)
        // Intent.filterEquals ignores extras but compares action and data, so using the widget id
        // as the action and the intent's own URI as the data gives each widget a distinct
        // PendingIntent. Otherwise, with the shared request code 101, widgets would share one
        // PendingIntent and its extras.
        intent.action = appWidgetId.toString()
        val bundle = Bundle()
        bundle.putInt("appWidgetId", appWidgetId)
        bundle.putBoolean("update_widget", true)
        intent.putExtras(bundle)
        intent.putExtra("appWidgetId", appWidgetId)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // From Android 12 (S) a PendingIntent must state its mutability; older versions get no
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) setOnClickPendingIntent(
            idImageView,
            PendingIntent.getActivity(context, 101, intent, PendingIntent.FLAG_MUTABLE)
        )
        else setOnClickPendingIntent(
            idImageView,
            PendingIntent.getActivity(context, 101, intent, 0)
        )
    }

}
