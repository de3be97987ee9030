/*
 * Builds the RemoteViews for one medium widget and tells OnLoadWidgetListener whether an image was
 * placed. After choosing the visible slot from the stored alignment and binding a tap on it to
 * MediumExtActivity, setupView produces one bitmap for that slot. The first style renders a
 * 288×144 dp off-screen layout that holds the photo and an optional caption. Any other style clips
 * the photo with a shape mask into a 200 dp square.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.custom_

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.ext.MediumExtActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

import java.io.File
import java.util.Collections

class MediumRemoteViews(
    var context: Context,
    var widgetModel: WidgetModel,
    var layoutRes: Int,
    var listener: BaseRemoteViews.OnLoadWidgetListener,
    var isInitDefault: Boolean = false,
) :
    BaseRemoteViews(context.packageName, layoutRes) {

    fun setupView(appWidgetId:Int, width: Int, height: Int): RemoteViews {
        // onInit receives a separate placeholder view before any photo work starts. This object is
        // still built and returned afterwards.
        if(isInitDefault) {
            val viewDefault: RemoteViews = RemoteViews(context.packageName, R.layout.layout_widget_default_2)
            listener.onInit(viewDefault)
        }

        // setup view
        val idView: Int
        val alignType = DataPref.getAlignType(context)

        // Visibility is set on all three slots so that only one shows. An alignment that is
        // neither top nor center uses iv_widget_3.
        if (alignType === AlignType.top) {
            setViewVisibility(R.id.iv_widget, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)
            idView = R.id.iv_widget
        } else if (alignType === AlignType.center) {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_3, View.GONE)
            idView = R.id.iv_widget_2
        } else {
            setViewVisibility(R.id.iv_widget, View.GONE)
            setViewVisibility(R.id.iv_widget_2, View.GONE)
            setViewVisibility(R.id.iv_widget_3, View.VISIBLE)
            idView = R.id.iv_widget_3
        }

        val layoutInflater = LayoutInflater.from(context)
        //*** generate view
        val view: View = layoutInflater.inflate(R.layout.item_widget_medium, null)
        val parent: RelativeLayout = view.findViewById(R.id.parent)
        val tvContent = view.findViewById<TextView>(R.id.iv_content)
        val ivBackGround = view.findViewById<ImageView>(R.id.iv_background)

        // A 288×144 dp layout is a 2:1 rectangle, so the rendered image is half as tall as it is
        // wide, whatever the width and height parameters say.
        val widthSrc = DisplayUtil.dp2px(context, 288f)
        val heightSrc = DisplayUtil.dp2px(context, 144f)
        parent.layoutParams.width = widthSrc
        parent.layoutParams.height = heightSrc


        var photo = widgetModel.photo
        // In random mode the list is reordered in place and its first photo taken, so
        // listPhotoRandom needs at least one entry.
        if (widgetModel.isRandomPhoto) {
            val listRandom = widgetModel.listPhotoRandom
            Collections.shuffle(listRandom)
            photo = listRandom[0]
        }


        //config intent open activity
        setupConfigIntent(idView, appWidgetId)

        if (widgetModel.styleType == StyleType.style_1) {
            val resDefault = DataConfig.getImageDrawableLink(photo.idLocalRes)
            var bitmap: Bitmap? = null
            // Bundled photos bypass the file checks entirely. Photos from storage need an existing
            // file at photo.path, or preview_err_medium is shown in their place.
            if (photo.isLocal) {
                bitmap = ImageUtils.getBitmap(context, resDefault, 20)
            } else {
                if (File(photo.path).exists()) {
                    try {
                        val options = BitmapFactory.Options()
                        // With inJustDecodeBounds set, this decode fills only outWidth and
                        // outHeight and allocates no pixels.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(photo.path, options)

                        val height = options.outHeight
                        val width = options.outWidth

                        // Downscaling applies only when both sides exceed 720 px, so the integer
                        // divisor is never 0. For example, 1600×2000 is taller than wide, so
                        // 1600/720 = 2 and 800×1000 is requested. A 1500×800 image gives 800/720 =
                        // 1, so full size is requested.
                        if (width > 720 && height > 720) {
                            val inSampleSize = if (width > height) height / 720 else width / 720
                            try {
                                bitmap = decodeBitmapFromPath(photo.path, width/inSampleSize, height/inSampleSize, 720)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                            }
                        } else {
                            bitmap = ImageUtils.getBitmap(context, photo.path, 20)
                        }
                    } catch (e: Exception) {
                        bitmap = ImageUtils.getBitmapError(
                            context, R.drawable.preview_err_no_permission_large, 20
                        )
                    }
                } else {
                    bitmap = ImageUtils.getBitmapError(context, R.drawable.preview_err_medium, 20)
                }
            }
            // Any source above that yields null, including the out-of-memory case, stops here with
            // onError.
            if (bitmap == null) {
                listener.onError()
                return this
            }

            try {
                ivBackGround.setImageBitmap(bitmap)
            } catch (e: OutOfMemoryError) {
                listener.onError()
                return this
            }

            if (widgetModel.isShowContent) {
                tvContent.text = widgetModel.content
                tvContent.typeface =
                    DataConfig.getTypefaceLink(context, widgetModel.positionFont)
                val colorId = DataConfig.getColorLink(context, widgetModel.positionColor)
                tvContent.setTextColor(ContextCompat.getColor(context, colorId))
            } else {
                tvContent.gone()
            }

            // The caption must be set or hidden before this point, because the view is captured as
            // it stands. Outside the two caught errors, an Exception here is only printed and
            // neither callback is made.
            try {
                try {
                    bitmap = Bitmap2Util.getBitmapFromViewAtMost(context, view, widgetModel.codeBorder)
                } catch (e: OutOfMemoryError) {
                    listener.onError()
                    return this
                } catch (e: NoClassDefFoundError){
                    listener.onError()
                    return this
                }

                if (bitmap == null) {
                    listener.onError()
                    return this
                }

                // The photo bitmap is replaced by the rendered one, which is the only image sent
                // to the slot. onSuccess follows once it is set.
                setImageViewBitmap(idView, bitmap)

                listener.onSuccess(this)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The masked style uses the photo chosen above, fixed or random.
            val mask = DataConfig.getDrawableShape(widgetModel.codeMask)
            // The same 200 dp value is the load size passed to getBitmapPhoto and both sides of
            // the masked output.
            val widthAvatar = DisplayUtil.dp2px(context, 200f)

            Log.e(TAG, "width= $width, height= $height")

            val bitmapLink: Bitmap? = getBitmapPhoto(context, photo, widthAvatar)
            var bitmapCircle: Bitmap? = null
            if (bitmapLink != null) {

                try {
                    // Running out of memory while masking is swallowed, which leaves bitmapCircle
                    // null and leads to onError below.
                    bitmapCircle = Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                        context,
                        bitmapLink,
                        mask,
                        (widthAvatar * 1.0f).toInt(),
                        (widthAvatar * 1.0f).toInt()
                    )
                } catch (e: OutOfMemoryError) {
                }


                if (bitmapCircle == null) {
                    listener.onError()
                    return this
                }

                setImageViewBitmap(idView, bitmapCircle)
                listener.onSuccess(this)
            } else {
                listener.onError()

            }
        }

        return this
    }

    /**
     * The widget id goes into the action and the data URI because PendingIntent matching ignores
     * extras and every widget uses request code 101. This keeps a separate PendingIntent, with its
     * own extras, for each widget.
     */
    private fun setupConfigIntent(id: Int, appWidgetId:Int) {
        val intent = Intent(context, MediumExtActivity::class.java)
        intent.action = appWidgetId.toString()

        val bundle = Bundle()
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        bundle.putBoolean("update_widget", true)
        intent.putExtras(bundle)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The URI is produced from the intent after its extras are set, so it carries the widget
        // id.
        val uriData = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
        intent.setData(uriData)

        val pendingIntent: PendingIntent
        // FLAG_MUTABLE meets the explicit mutability requirement of Android 12 and later, and
        // older versions get flags 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                context,
                0 + 101,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                context,
                0 + 101,
                intent,0
            )
        }

        setOnClickPendingIntent(id, pendingIntent)
    }


}
