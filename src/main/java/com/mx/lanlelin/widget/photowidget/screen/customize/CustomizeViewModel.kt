/*
 * Turns a user-chosen image into widget artwork and pushes it to the placed home-screen widgets.
 * Callers set path, uri and setMaxSize first; the draw methods then decode the image at a bounded
 * size, apply a corner radius or shape mask or lay it out in a widget-sized view, publish the
 * result through bitmap, and save it as a PNG in app-private storage. updateWidget then records
 * that PNG's path and its display settings for one widget id, in DataPref or Mmkv, and asks every
 * provider type to redraw. The font, color and background getters each post a fixed list into
 * their own LiveData, and setWidget asks the launcher to pin a new widget.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.model.BackgroundModel
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomizeViewModel : BaseViewModel() {

    /**
     * Last successfully processed bitmap. drawBitmap and drawBitmapAndSaveBitmap overwrite it only
     * when processing yields a non-null result, so a failed shape lookup leaves the previous image
     * in place.
     */
    var bm: Bitmap? = null
    /**
     * Fallback source used when path cannot be decoded as a plain file. It is read through the
     * content resolver and dereferenced with !!, so it must be set whenever path points at content
     * that BitmapFactory.decodeFile cannot read.
     */
    var uri: Uri? = null
    /**
     * Each LiveData below is returned by its getter, and every getter call posts a freshly built
     * list into the same instance.
     */
    private val mutableLiveDataBackground = MutableLiveData<ArrayList<Photo>>()
    private val mutableLiveDataFont = MutableLiveData<ArrayList<Int>>()
    private val mutableLiveDataColor = MutableLiveData<ArrayList<Int>>()
    private val mutableLiveDataBorder = MutableLiveData<ArrayList<Int>>()

    /**
     * Output edge length in pixels passed as both width and height to getBitmapWidthMaskDrawable,
     * so shape-masked images are size wide.
     */
    private var size = 600
    /**
     * Downscaling threshold. An image is decoded smaller only when both of its sides exceed this
     * value, and then its shorter side becomes max_size.
     */
    private var max_size = 800
    /**
     * File path of the source image. Every draw method returns early, or calls onFailed, when no
     * file exists at this path, even when uri is set.
     */
    var path: String = "";
    /**
     * Receives each processed image through postValue, so observers of bitmap are updated on the
     * main thread whichever thread the coroutine runs on.
     */
    private val liveBm = MutableLiveData<Bitmap>()
    val bitmap: LiveData<Bitmap> get() = liveBm

    /**
     * Parameter order is (max_size, size), the reverse of the field declarations. Call it before
     * any draw method, because those methods read both fields when they run.
     */
    fun setMaxSize(max_size: Int, size: Int) {
        this.max_size = max_size
        this.size = size
    }

    /**
     * Posts a list with exactly one Photo built from fixed arguments and returns the LiveData at
     * once. Observers see the list only after the launched coroutine posts it.
     */
    fun getListBackground(): LiveData<ArrayList<Photo>> {
        launch {
            val list: ArrayList<Photo> = ArrayList()
            list.add(Photo("", true, -1))
            mutableLiveDataBackground.postValue(list)
        }
        return mutableLiveDataBackground
    }

    /**
     * Posts the font resource ids in a fixed order. Other code refers to fonts by position in this
     * order (positionFont), so inserting or reordering entries changes which font existing widgets
     * resolve to.
     */
    fun getListFont(): LiveData<ArrayList<Int>> {
        launch {
            val list: ArrayList<Int> = ArrayList()
            list.add(R.font.roboto)
            list.add(R.font.nunito_medium)
            list.add(R.font.bungee_shade)

            list.add(R.font.changa_medium)
            list.add(R.font.crimson_pro)
            list.add(R.font.butcherman)
            list.add(R.font.exo2)
            list.add(R.font.finger_paint)
            list.add(R.font.fira_code)
            list.add(R.font.freckle_face)
            list.add(R.font.fugaz_one)
            list.add(R.font.grenze_gotisch)
            list.add(R.font.amatic_sc_bold)
            list.add(R.font.londrina_shadow_regular)
            list.add(R.font.coiny_regular)
            list.add(R.font.museo_moderno)
            list.add(R.font.sedgwick_ave)
            list.add(R.font.zilla_slab)
            list.add(R.font.bangers)
            list.add(R.font.akronim)
            list.add(R.font.anton)
            list.add(R.font.black_ops_one)
            list.add(R.font.berkshire_swash_regular)
            list.add(R.font.chewy_regular)
            list.add(R.font.creepster_regular)
            list.add(R.font.frederickathe_great_regular)
            list.add(R.font.lobster_regular)
            list.add(R.font.monoton_regular)
            list.add(R.font.pacifico_regular)
            list.add(R.font.permanent_marker_regular)
            list.add(R.font.righteous_regular)
            list.add(R.font.rye_regular)
            list.add(R.font.ultra_regular)
            list.add(R.font.rampart_one_regular)
            mutableLiveDataFont.postValue(list)
        }
        return mutableLiveDataFont
    }

    /**
     * Posts the color resource ids wg_color_1 through wg_color_73 in that order. As with fonts, a
     * color is chosen by its index, so this order must stay stable.
     */
    fun getListColor(): LiveData<ArrayList<Int>> {
        launch {
            val list: ArrayList<Int> = ArrayList()
            list.add(R.color.wg_color_1)
            list.add(R.color.wg_color_2)
            list.add(R.color.wg_color_3)
            list.add(R.color.wg_color_4)
            list.add(R.color.wg_color_5)
            list.add(R.color.wg_color_6)
            list.add(R.color.wg_color_7)
            list.add(R.color.wg_color_8)
            list.add(R.color.wg_color_9)
            list.add(R.color.wg_color_10)
            list.add(R.color.wg_color_11)
            list.add(R.color.wg_color_12)
            list.add(R.color.wg_color_13)
            list.add(R.color.wg_color_14)
            list.add(R.color.wg_color_15)
            list.add(R.color.wg_color_16)
            list.add(R.color.wg_color_17)
            list.add(R.color.wg_color_18)
            list.add(R.color.wg_color_19)
            list.add(R.color.wg_color_20)
            list.add(R.color.wg_color_21)
            list.add(R.color.wg_color_22)
            list.add(R.color.wg_color_23)
            list.add(R.color.wg_color_24)
            list.add(R.color.wg_color_25)
            list.add(R.color.wg_color_26)
            list.add(R.color.wg_color_27)
            list.add(R.color.wg_color_28)
            list.add(R.color.wg_color_29)
            list.add(R.color.wg_color_30)
            list.add(R.color.wg_color_31)
            list.add(R.color.wg_color_32)
            list.add(R.color.wg_color_33)
            list.add(R.color.wg_color_34)
            list.add(R.color.wg_color_35)
            list.add(R.color.wg_color_36)
            list.add(R.color.wg_color_37)
            list.add(R.color.wg_color_38)
            list.add(R.color.wg_color_39)
            list.add(R.color.wg_color_40)
            list.add(R.color.wg_color_41)
            list.add(R.color.wg_color_42)
            list.add(R.color.wg_color_43)
            list.add(R.color.wg_color_44)
            list.add(R.color.wg_color_45)
            list.add(R.color.wg_color_46)
            list.add(R.color.wg_color_47)
            list.add(R.color.wg_color_48)
            list.add(R.color.wg_color_49)
            list.add(R.color.wg_color_50)
            list.add(R.color.wg_color_51)
            list.add(R.color.wg_color_52)
            list.add(R.color.wg_color_53)
            list.add(R.color.wg_color_54)
            list.add(R.color.wg_color_55)
            list.add(R.color.wg_color_56)
            list.add(R.color.wg_color_57)
            list.add(R.color.wg_color_58)
            list.add(R.color.wg_color_59)
            list.add(R.color.wg_color_60)
            list.add(R.color.wg_color_61)
            list.add(R.color.wg_color_62)
            list.add(R.color.wg_color_63)
            list.add(R.color.wg_color_64)
            list.add(R.color.wg_color_65)
            list.add(R.color.wg_color_66)
            list.add(R.color.wg_color_67)
            list.add(R.color.wg_color_68)
            list.add(R.color.wg_color_69)
            list.add(R.color.wg_color_70)
            list.add(R.color.wg_color_71)
            list.add(R.color.wg_color_72)
            list.add(R.color.wg_color_73)
            mutableLiveDataColor.postValue(list)
        }
        return mutableLiveDataColor

    }

    /**
     * Reports through onNext whether photo is absent from list, true meaning not yet present.
     * Local photos are matched by idLocalRes and others by path, so two entries with the same path
     * but different local flags are compared only on the key of the incoming photo.
     */
    fun checkList(
        list: ArrayList<BackgroundModel>, photo: BackgroundModel, onNext: ((result: Boolean) -> Unit)
    ) {
        launch {
            if (photo.photoModel.photo.isLocal) {
                onNext.invoke(!list.any { it.photoModel.photo.idLocalRes == photo.photoModel.photo.idLocalRes })
            } else {
                onNext.invoke(!list.any { it.photoModel.photo.path == photo.photoModel.photo.path })
            }
        }
    }

    fun preview() {

    }

    /**
     * Decodes the image, transforms it according to the style flags, stores it in bm and posts it
     * to bitmap. Nothing is saved and no failure is reported: a missing file or failed decode just
     * ends the coroutine.
     */
    fun drawBitmap(
        ct: Context, styleType: StyleType, isRounded: Boolean, isCenterCrop: Boolean, shapeIndex: Int
    ) {
        launch {
            Log.e(TAG, "drawBitmap -> path= $path/" + File(path).exists())
            if (!File(path).exists()) return@launch
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            // A bounds-only decode leaves outWidth at 0 when the file cannot be decoded directly.
            // In that case, when a uri exists, the bounds are read again from the content resolver
            // so the size check below sees real dimensions.
            var isContentUri = options.outWidth == 0 && uri != null
            var drawable: Drawable? = null;
            if (isContentUri) {
                // Decode stream using content resolver
                ct.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
            }

            // When neither source yields bounds, both values stay 0. The size test below then
            // fails and a full decode is attempted, which returns null and ends the coroutine.
            val originalHeight = options.outHeight
            val originalWidth = options.outWidth
            // The scale is taken from the shorter side. For a 4000x3000 image and max_size 800:
            // 3000 / 800 = 3.75, so the requested size is 1066x800. A 4000x600 image is not
            // scaled, because only one side exceeds 800.
            val bitmap = if (originalWidth > max_size && originalHeight > max_size) {
                val inSampleSize = Math.min(originalWidth, originalHeight) / max_size.toFloat()
                Bitmap2Util.decodeBitmapFromPath(
                    path,
                    (originalWidth / inSampleSize).toInt(),
                    (originalHeight / inSampleSize).toInt(),
                    max_size,
                    uri,
                    ct
                )
            } else {
                // Small images are decoded at full size from whichever source supplied the bounds.
                if (!isContentUri) {
                    BitmapFactory.decodeFile(path)
                } else {
                    ct.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
                }
            } ?: return@launch

            var newBm: Bitmap?

            if (isRounded) {
                // Rounded with style_2: the shape mask replaces the corner rounding. If shapeIndex
                // is negative or the drawable cannot be loaded, the result is null, so bm keeps
                // its previous value.
                newBm = if (styleType == StyleType.style_2) {
                    var shapePath = DataConfig.getDrawableShape(shapeIndex)
                    drawable = if (shapeIndex < 0) null else {
                        ContextCompat.getDrawable(ct, shapePath)
                    }
                    if (drawable != null) {
                        getBitmapWidthMaskDrawable(bitmap, drawable, size, size)
                    } else null
                } else {
                    // Rounded with any other style: corners are cut only when not center-cropping.
                    // A center-cropped image is passed through unchanged.
                    if (!isCenterCrop) {
                        getRounedBitmap(bitmap)
                    } else bitmap
                }
            } else {
                // Not rounded: style_2 uses the plain image for a negative shapeIndex and masks it
                // otherwise. Every other style always uses the plain image.
                newBm = if (styleType == StyleType.style_2) {
                    if (shapeIndex < 0) {
                        bitmap
                    } else {
                        var shapePath = DataConfig.getDrawableShape(shapeIndex)
                        drawable = if (shapeIndex < 0) null else {
                            ContextCompat.getDrawable(ct, shapePath)
                        }
                        if (drawable != null) {
                            getBitmapWidthMaskDrawable(bitmap, drawable, size, size)
                        } else
                            null
                    }
                } else {
                    bitmap
                }
            }
            // A null result does not clear bm, so this method may re-post an earlier image instead
            // of signalling that nothing changed.
            if (newBm != null)
                bm = newBm
            bm?.let {
                liveBm.postValue(it)
            }
        }
    }

    /**
     * Same decode and transform rules as drawBitmap, but the result is also saved and reported.
     * onFailed fires for a missing file, a failed decode or a null transform result. Those calls
     * happen inside this coroutine, while saveBitmap's callbacks switch to Dispatchers.Main.
     */
    fun drawBitmapAndSaveBitmap(
        ct: Context,
        styleType: StyleType,
        isRounded: Boolean,
        isCenterCrop: Boolean,
        shapeIndex: Int,
        onSuccess: ((path: String) -> Unit),
        onFailed: (() -> Unit)
    ) {
        launch {
            // onFailed is called when the path is missing or the image cannot be decoded.
            if (!File(path).exists()) {
                onFailed.invoke()
                return@launch
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            var isContentUri = options.outWidth == 0 && uri != null
            var drawable: Drawable? = null
            if (isContentUri) {
                // Decode stream using content resolver
                ct.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
            }

            val originalHeight = options.outHeight
            val originalWidth = options.outWidth
            // Same shorter-side scaling as drawBitmap, for example 4000x3000 with max_size 800
            // becomes 1066x800.
            val bitmap = if (originalWidth > max_size && originalHeight > max_size) {
                val inSampleSize = Math.min(originalWidth, originalHeight) / max_size.toFloat()
                Bitmap2Util.decodeBitmapFromPath(
                    path,
                    (originalWidth / inSampleSize).toInt(),
                    (originalHeight / inSampleSize).toInt(),
                    max_size,
                    uri,
                    ct
                )
            } else {
                if (!isContentUri) {
                    BitmapFactory.decodeFile(path)
                } else {
                    ct.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
                }
            } ?: run {
                // run returns from the whole coroutine, so no transform or save happens after a
                // decode failure.
                onFailed.invoke()
                return@launch
            }

            var newBm: Bitmap?

            if (isRounded) {
                newBm = if (styleType == StyleType.style_2) {
                    val shapePath = DataConfig.getDrawableShape(shapeIndex)
                    drawable = if (shapeIndex < 0) null else {
                        ContextCompat.getDrawable(ct, shapePath)
                    }
                    if (drawable != null) {
                        getBitmapWidthMaskDrawable(bitmap, drawable, size, size)
                    } else null
                } else {
                    if (!isCenterCrop) {
                        getRounedBitmap(bitmap)
                    } else bitmap
                }
            } else {
                newBm = if (styleType == StyleType.style_2) {
                    if (shapeIndex < 0) {
                        bitmap
                    } else {
                        val shapePath = DataConfig.getDrawableShape(shapeIndex)
                        drawable = if (shapeIndex < 0) null else {
                            ContextCompat.getDrawable(ct, shapePath)
                        }
                        if (drawable != null) {
                            getBitmapWidthMaskDrawable(bitmap, drawable, size, size)
                        } else
                            null
                    }
                } else {
                    bitmap
                }
            }
            // Unlike drawBitmap, a null result here goes to onFailed. An earlier bm is never saved
            // in its place.
            if (newBm != null)
                bm = newBm
            // Posting before saving lets the preview update even if writing the PNG later fails.
            newBm?.let { nbm ->
                liveBm.postValue(nbm)
                saveBitmap(ct, nbm, onSuccess, onFailed)
            } ?: onFailed.invoke()
        }
    }

    /**
     * Builds the artwork by inflating a widget layout of the matching size, filling it with the
     * image and optional text, and rendering the view to a bitmap with a border chosen by
     * borderIndex. It neither updates the field bm nor posts to bitmap.
     */
    fun drawBitmapAndSaveBitmapOldStyle(
        ct: Context,
        widgetShowData: WidgetModel,
        borderIndex: Int,
        onSuccess: ((path: String) -> Unit),
        onFailed: (() -> Unit)
    ) {
        launch {
            if (!File(path).exists()) {
                onFailed.invoke()
                return@launch
            }
            // The size type picks the layout: small and medium have their own layouts, and every
            // other value falls back to the large layout.
            var layout: View?
            if (widgetShowData.sizeType == SizeType.small) {
                layout = LayoutInflater.from(ct).inflate(R.layout.item_widget_small, null)
            } else if (widgetShowData.sizeType == SizeType.medium) {
                layout = LayoutInflater.from(ct).inflate(R.layout.item_widget_medium, null)
            } else {
                layout = LayoutInflater.from(ct).inflate(R.layout.item_widget_large, null)
            }

            val parent = layout.findViewById(R.id.parent) as RelativeLayout
            val iv_content = layout.findViewById(R.id.iv_content) as TextView
            val iv_background = layout.findViewById(R.id.iv_background) as ImageView

            // Fixed widget footprints in pixels converted from dp. Small is 144x144 dp, medium is
            // 288x144 dp and large is 288x288 dp.
            val min = DisplayUtil.dp2px(ct, 144f)
            val max = DisplayUtil.dp2px(ct, 288f)

            parent.layoutParams.width =
                if (widgetShowData.sizeType == SizeType.small) min else max
            parent.layoutParams.height =
                if (widgetShowData.sizeType == SizeType.small || widgetShowData.sizeType == SizeType.medium) min else max

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val isContentUri = options.outWidth == 0 && uri != null
            if (isContentUri) {
                // Decode stream using content resolver
                ct.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
            }
            val originalHeight = options.outHeight
            val originalWidth = options.outWidth
            // The image is decoded with the same bounds check, content-uri fallback and
            // shorter-side scaling used by the other draw methods.
            val bitmap = if (originalWidth > max_size && originalHeight > max_size) {
                val inSampleSize = Math.min(originalWidth, originalHeight) / max_size.toFloat()
                Bitmap2Util.decodeBitmapFromPath(
                    path,
                    (originalWidth / inSampleSize).toInt(),
                    (originalHeight / inSampleSize).toInt(),
                    max_size,
                    uri,
                    ct
                )
            } else {
                if (!isContentUri) {
                    BitmapFactory.decodeFile(path)
                } else {
                    ct.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
                }
            } ?: run {
                onFailed.invoke()
                return@launch
            }
            // The decoded image is set as the view background. Its scaling inside the view is
            // decided by the layout, not by this code.
            iv_background.setImageBitmap(bitmap)

            // The text, typeface and color come from the widget model. Font and color are looked
            // up by position through DataConfig, and the text view is hidden when content is off.
            if (widgetShowData.isShowContent) {
                iv_content.setText(widgetShowData.content)
                iv_content.typeface = DataConfig.getTypefaceLink(
                    ct, widgetShowData.positionFont
                )
                val color = DataConfig.getColorLink(ct, widgetShowData.positionColor)
                iv_content.setTextColor(ContextCompat.getColor(ct, color))

            } else {
                iv_content.gone()
            }
            Log.e(
                TAG,
                "layout= ${layout.width}/ ${layout.height}, parent= ${parent.width}/ ${parent.height}"
            )
            // This local bm shadows the field. The rendered view goes straight to saveBitmap, and
            // a null render result goes to onFailed.
            val bm = Bitmap2Util.getBitmapFromViewAtMost(ct, layout, borderIndex, widgetShowData.sizeType)
            if (bm != null) {
                saveBitmap(ct, bm, onSuccess, onFailed)
            } else onFailed.invoke()
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, with corners cut to a radius of
     * one tenth of the shorter side. Pixels outside the rounded rectangle are transparent.
     */
    private fun getRounedBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap1)
        val paint = Paint()
        val src = Rect(0, 0, width, height)
        val dst = Rect(src)

        //drawRoundRect设置圆角
        val rectF = RectF(dst)
        // Integer division, for example 600x400 gives 400 / 10 = 40 px, and any side under 10 px
        // gives radius 0.
        val roundPx = Math.min(width, height) / 10
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        // The canvas is cleared to transparent and an opaque rounded rectangle is drawn. SRC_IN
        // then keeps image pixels only where that rectangle has alpha.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.parseColor("#FFFFFF")
        canvas.drawRoundRect(rectF, roundPx.toFloat(), roundPx.toFloat(), paint)

        //设置图像的叠加方式
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        //将原始图像按原大小画在圆角矩形位图上
        canvas.drawBitmap(bitmap, src, dst, paint)
        return bitmap1
    }

    /**
     * Crops bitmapSrc into the shape of a drawable. The mask is drawn stretched to the output
     * size, then the centered part of the source that matches the output's aspect ratio is drawn
     * over it with SRC_IN. The result is transparent wherever the mask is transparent.
     */
    fun getBitmapWidthMaskDrawable(
        bitmapSrc: Bitmap, drawable: Drawable, width: Int, height: Int
    ): Bitmap {
        val bitmapMask = Bitmap2Util.drawableToBitmap(drawable)
        val bitmapMaskWidth = bitmapMask.width
        val bitmapMaskHeight = bitmapMask.height
        // The output height follows the mask's aspect ratio unless the mask is square. For
        // example, a 200x100 mask with width 600 gives 600 / 2.0 = 300, so the output is 600x300.
        // A square mask uses the height argument as given.
        val substract = width.toFloat() / (bitmapMaskWidth.toFloat() / bitmapMaskHeight.toFloat())
        val newbitmapCrop = Bitmap.createBitmap(
            width,
            if (bitmapMask.width == bitmapMask.height) height else substract.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newbitmapCrop)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.color = Color.parseColor("#FFFFFF")

        val bitmapSrcRect = Rect(0, 0, bitmapMask.width, bitmapMask.height)
        val dstRectF = Rect(0, 0, newbitmapCrop.width, newbitmapCrop.height)
        // The mask must be drawn first, because SRC_IN keeps later source pixels only where this
        // layer already has alpha.
        canvas.drawBitmap(bitmapMask, bitmapSrcRect, dstRectF, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // These four values form a center-crop rectangle in source coordinates, so the source is
        // neither stretched nor squashed into the output.
        val left = getLeftBm(bitmapSrc, newbitmapCrop)
        val right = getRightBm(bitmapSrc, newbitmapCrop)
        val top = getTopBm(bitmapSrc, newbitmapCrop)
        val bottom = getBottomBm(bitmapSrc, newbitmapCrop)

        val src1 = Rect(left, top, right, bottom)
        canvas.drawBitmap(bitmapSrc, src1, dstRectF, paint)
        return newbitmapCrop
    }

    /**
     * Left edge of the center crop. When the output is relatively narrower than the source, the
     * excess width is split evenly. Example: a 1200x800 source (ratio 1.5) and a 600x600 output
     * (ratio 1) give a crop width of 800 * 1 = 800, so left = (1200 - 800) / 2 = 200. In every
     * other case the crop starts at 0.
     */
    private fun getLeftBm(src: Bitmap, bm: Bitmap): Int {
        var left = 0f
        val srcRatio = src.width.toFloat() / src.height.toFloat()
        val bmRatio = bm.width.toFloat() / bm.height.toFloat()
        if (bmRatio > srcRatio) {
            left = 0f
        } else if (bmRatio < srcRatio) {
            val sh = src.height.toFloat()
            val bw = sh * bmRatio
            left = (src.width.toFloat() - bw) / 2
        }
        return left.toInt()
    }

    /**
     * Right edge of the center crop, mirroring getLeftBm. For the 1200x800 source and square
     * output, right = 1200 - 200 = 1000. It is the full width when the output is relatively wider
     * or the ratios are equal.
     */
    private fun getRightBm(src: Bitmap, bm: Bitmap): Int {
        var right = 0f
        val srcRatio = src.width.toFloat() / src.height.toFloat()
        val bmRatio = bm.width.toFloat() / bm.height.toFloat()
        if (bmRatio > srcRatio) {
            right = src.width.toFloat()
        } else if (bmRatio < srcRatio) {
            val sh = src.height.toFloat()
            val bw = sh * bmRatio
            right = (src.width.toFloat() - (src.width.toFloat() - bw) / 2)
        } else {
            right = src.width.toFloat()
        }
        return right.toInt()
    }

    /**
     * Top edge of the center crop. When the output is relatively wider than the source, the excess
     * height is split evenly. Example: a 800x1200 source and a 600x600 output give a crop height
     * of 800, so top = (1200 - 800) / 2 = 200. In every other case the crop starts at 0.
     */
    private fun getTopBm(src: Bitmap, bm: Bitmap): Int {
        var top = 0f
        val srcRatio = src.width.toFloat() / src.height.toFloat()
        val bmRatio = bm.width.toFloat() / bm.height.toFloat()
        if (bmRatio > srcRatio) {
            val sw = src.width.toFloat()
            val bh = sw / bmRatio
            top = (src.height.toFloat() - bh) / 2
        } else if (bmRatio < srcRatio) {
            top = 0f
        }
        return top.toInt()
    }

    /**
     * Bottom edge of the center crop, mirroring getTopBm. For the 800x1200 source and square
     * output, bottom = 1200 - 200 = 1000. It is the full height in the other cases.
     */
    private fun getBottomBm(src: Bitmap, bm: Bitmap): Int {
        var bottom = 0f
        val srcRatio = src.width.toFloat() / src.height.toFloat()
        val bmRatio = bm.width.toFloat() / bm.height.toFloat()
        if (bmRatio > srcRatio) {
            val sw = src.width.toFloat()
            val bh = sw / bmRatio
            bottom = (src.height.toFloat() - (src.height.toFloat() - bh) / 2)
        } else if (bmRatio < srcRatio) {
            bottom = src.height.toFloat()
        } else {
            bottom = src.height.toFloat()
        }
        return bottom.toInt()
    }

    /**
     * Asks the launcher to pin a new instance of Widget1Provider. onFalse is called when the
     * device maker is outside the accepted pair or pinning is unsupported. Below API 26 the method
     * returns without calling onFalse.
     */
    fun setWidget(activity: Activity, onFalse: (() -> Unit)) {
        Log.e(
            TAG,
            "Build.MODEL= ${Build.MODEL}/ ${Build.DEVICE}/" + Build.MANUFACTURER
        )
        // The manufacturer comparison ignores case. Any other maker is sent to onFalse before the
        // API or launcher support is checked.
        if (!Build.MANUFACTURER.equals("samsung", ignoreCase = true) && !Build.MANUFACTURER.equals(
                "google", ignoreCase = true
            )
        ) {
            onFalse.invoke()
            return;
        }
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26, so
        // nothing below may run on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val mAppWidgetManager: AppWidgetManager =
            activity.getSystemService(AppWidgetManager::class.java)

        // Only Widget1Provider is ever offered for pinning here. The other provider types are
        // reached only through the updateWidgetN broadcasts.
        val myProvider = ComponentName(activity, Widget1Provider::class.java)
        val myExtras = Bundle()
        myExtras.putBoolean("create_widget", true)
        myExtras.putBoolean("eee", true)

        Log.e(TAG, "setWidget end " + mAppWidgetManager.isRequestPinAppWidgetSupported())
        if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            // Success callback. If the user accepts, the system fires this broadcast to
            // Widget1Provider with action create_widget and these extras, so the provider can tell
            // a freshly pinned widget apart from a normal update.
            val intentz = Intent(activity, Widget1Provider::class.java)
            intentz.putExtras(myExtras)
            intentz.action = "create_widget"
            // From Android 12 every PendingIntent must declare its mutability. It is mutable so
            // the system can add the new widget id to the callback. Older versions use
            // FLAG_UPDATE_CURRENT, which refreshes the extras of an existing PendingIntent with
            // request code 0.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    activity, 0, intentz, PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    activity, 0, intentz, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            try {
                Bundle()
                // The returned value only means the request was shown, not that a widget was
                // placed. It is logged and not passed to any callback, and exceptions are printed
                // and swallowed.
                val isRequest = mAppWidgetManager.requestPinAppWidget(
                    myProvider, myExtras, pendingIntent
                )
                Log.e(TAG, "isRequest= $isRequest")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        } else {
            onFalse.invoke()
        }
    }

    /**
     * Returns false when the default home activity belongs to one of three listed launcher
     * packages, and true otherwise. It resolves only the default HOME activity.
     */
    private fun isUsingSupportedLauncher(context: Context): Boolean {
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val info =
            packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val pName = info!!.activityInfo.packageName

        Log.e(TAG, "pName= $pName")
        if (TextUtils.equals(
                pName, "com.huawei.android.launcher"
            )
        ) {
            return false
        }

        if (TextUtils.equals(pName, "com.android.launcher3")) {
            return false
        }

        if (TextUtils.equals(pName, "com.bbk.launcher2")) {
            return false
        }

        return true
    }


    fun updateWidget(
        ct: Context, path: String, isCenterCrop: Boolean, frameIndex: Int, appId: Int,
        onNext: ((isSuccess: Boolean) -> Unit)
    ) {
        launch {
            var appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(ct)
            // The storage backend is chosen by DataPref.isSupportMMKV. The same choice is made
            // again below, so the old path is read from the store that is then written.
            val oldPath: String = if (!DataPref.isSupportMMKV(ct))
                DataPref.getPath(ct, appId)
            else
                Mmkv.getPath(appId)
            // The PNG previously assigned to this widget id is deleted before the new path is
            // stored, so replacing an image does not leave the old file in app storage.
            if (oldPath.length > 0) {
                val file = File(oldPath)
                if (file.exists()) {
                    file.delete()
                }
            }
            if (!DataPref.isSupportMMKV(ct)) {
                // The widget id is appended only when missing, so repeated updates for one widget
                // keep a single entry. The path, center-crop flag and frame index are then stored
                // under that id.
                var ids: ArrayList<Int> = DataPref.getWidgetIds(ct)
                var isNew = true
                ids.forEach {
                    if (it == appId)
                        isNew = false
                }
                if (isNew) {
                    ids.add(appId)
                }
                DataPref.setWidgetIds(ct, ids)
                DataPref.setPath(ct, appId, path)
                DataPref.setIsCenterCrop(ct, appId, isCenterCrop)
                DataPref.setFrameIndex(ct, appId, frameIndex)
            } else {
                var ids = Mmkv.getWidgetIds()
                var isNew = true
                ids.forEach {
                    if (it == appId)
                        isNew = false
                }
                if (isNew) {
                    ids.add(appId)
                }
                Mmkv.setWidgetIds(ids)
                Mmkv.setPath(appId, path)
                Mmkv.setIsCenterCrop(appId, isCenterCrop)
                Mmkv.setFrameIndex(appId, frameIndex)
            }

            // Every provider type is asked to redraw, because the widget being updated may belong
            // to any of them. Types with no placed instances send nothing.
            updateWidget1(ct)
            updateWidget2(ct)
            updateWidget3(ct)
            updateWidget4(ct)
            updateWidget5(ct)
            updateWidget6(ct)
            // onNext always receives true once the broadcasts are sent. It runs on the main
            // thread.
            withContext(Dispatchers.Main) { onNext.invoke(true) }
        }
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to Widget1Provider with all of its
     * placed widget ids, so each instance re-reads its stored settings. Nothing is sent when no
     * instance exists.
     */
    fun updateWidget1(ct: Context) {
        val m: AppWidgetManager = AppWidgetManager.getInstance(ct)
        val name: ComponentName = ComponentName(ct, Widget1Provider::class.java)
        val appWidgetIds = m.getAppWidgetIds(name)
        if (appWidgetIds.size > 0) {
            val updateIntent = Intent(ct, Widget1Provider::class.java)
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            ct.sendBroadcast(updateIntent)
        }

    }

    /**
     * Same update broadcast as updateWidget1, aimed at Widget2Provider's instances.
     */
    fun updateWidget2(ct: Context) {
        val m: AppWidgetManager = AppWidgetManager.getInstance(ct)
        val name: ComponentName = ComponentName(ct, Widget2Provider::class.java)
        val appWidgetIds = m.getAppWidgetIds(name)
        if (appWidgetIds.size > 0) {
            val updateIntent = Intent(ct, Widget2Provider::class.java)
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            ct.sendBroadcast(updateIntent)
        }

    }

    /**
     * Same update broadcast as updateWidget1, aimed at Widget3Provider's instances.
     */
    fun updateWidget3(ct: Context) {
        val m: AppWidgetManager = AppWidgetManager.getInstance(ct)
        val name: ComponentName = ComponentName(ct, Widget3Provider::class.java)
        val appWidgetIds = m.getAppWidgetIds(name)
        if (appWidgetIds.size > 0) {
            val updateIntent = Intent(ct, Widget3Provider::class.java)
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            ct.sendBroadcast(updateIntent)
        }

    }

    /**
     * Same update broadcast as updateWidget1, aimed at Widget4Provider's instances.
     */
    fun updateWidget4(ct: Context) {
        val m: AppWidgetManager = AppWidgetManager.getInstance(ct)
        val name: ComponentName = ComponentName(ct, Widget4Provider::class.java)
        val appWidgetIds = m.getAppWidgetIds(name)
        if (appWidgetIds.size > 0) {
            val updateIntent = Intent(ct, Widget4Provider::class.java)
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            ct.sendBroadcast(updateIntent)
        }

    }

    /**
     * Same update broadcast as updateWidget1, aimed at Widget5Provider's instances.
     */
    fun updateWidget5(ct: Context) {
        val m: AppWidgetManager = AppWidgetManager.getInstance(ct)
        val name: ComponentName = ComponentName(ct, Widget5Provider::class.java)
        val appWidgetIds = m.getAppWidgetIds(name)
        if (appWidgetIds.size > 0) {
            val updateIntent = Intent(ct, Widget5Provider::class.java)
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            ct.sendBroadcast(updateIntent)
        }

    }

    /**
     * Same update broadcast as updateWidget1, aimed at Widget6Provider's instances.
     */
    fun updateWidget6(ct: Context) {
        val m: AppWidgetManager = AppWidgetManager.getInstance(ct)
        val name: ComponentName = ComponentName(ct, Widget6Provider::class.java)
        val appWidgetIds = m.getAppWidgetIds(name)
        if (appWidgetIds.size > 0) {
            val updateIntent = Intent(ct, Widget6Provider::class.java)
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            ct.sendBroadcast(updateIntent)
        }

    }

    /**
     * Writes bm as a PNG whose name contains the current time in milliseconds, so each save
     * creates a new file instead of overwriting an older one. Both callbacks run on the main
     * thread.
     */
    fun saveBitmap(
        ct: Context,
        bm: Bitmap,
        onSuccess: ((path: String) -> Unit),
        onFailed: (() -> Unit)
    ) {
        launch {
            val bmFile = saveBitmapToStorage(
                ct,
                bm,
                "widget",
                "image_widget_" + System.currentTimeMillis()
            )
            // saveBitmapToStorage returns the File even when writing failed. Success therefore
            // requires the file to exist and hold more than 10 bytes, which rejects empty or
            // truncated output.
            if (bmFile.exists() && bmFile.length() > 10) {
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(bmFile.path)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onFailed.invoke()
                }
            }
        }
    }

    /**
     * Saves into the intDir subfolder of the app-private directory obtained through
     * getDir("customize"). Errors are printed instead of thrown, so callers must check the
     * returned file themselves.
     */
    private fun saveBitmapToStorage(
        ct: Context,
        bitmap: Bitmap,
        intDir: String,
        name: String
    ): File {

        // Get the application's directory in internal storage
        val directory = ct.getDir("customize", Context.MODE_PRIVATE)

        // Create a subdirectory
        val subDirectory = File(directory, intDir)
        // The subfolder is created on first use. mkdirs also creates any missing parent folders.
        if (!subDirectory.exists()) {
            subDirectory.mkdirs()
        }

        // Create a file object in the subdirectory
        val file = File(subDirectory, "${name}.png")

        // Save the bitmap to the file
        var fos: FileOutputStream? = null
        // Opening or compressing can throw, for example when storage is full. The stream is closed
        // in finally either way, and a failed close is printed and ignored.
        try {
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The file is returned whether or not the write succeeded.
        return file
    }
}
