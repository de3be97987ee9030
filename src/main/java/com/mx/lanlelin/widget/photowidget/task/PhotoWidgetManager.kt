/*
 * Turns a widget's photo into an image file in the app's private storage and records that file on
 * the WidgetModel through its DAO. For StyleType.style_1, the three sized methods inflate a widget
 * layout, put the decoded photo and an optional caption into it and capture it with Bitmap2Util.
 * Other styles pass the photo and a mask drawable to Bitmap2Util instead, and the free-style
 * method saves the decoded photo as it is. All four decode through getBitmapPhoto and write
 * through saveWidgetToStorage. They set isSavedToStorage and call updateWidgetModel only when a
 * file exists, and in random mode each photo in listPhotoRandom gets its own numbered file,
 * collected in listPhotoSavedStorageRandom.
 */
package com.mx.lanlelin.widget.photowidget.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.DisplayUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object PhotoWidgetManager {
    private var TAG = PhotoWidgetManager::class.java.simpleName

    /**
     * Builds the small widget image. A decode failure, an out-of-memory error or a failed capture
     * ends the call without writing to the database. In random mode, the entries already added to
     * listPhotoSavedStorageRandom stay in memory and their files stay on disk.
     */
    fun savePhotoPathSmall(context: Context, widgetModel: WidgetModel) {
        val idWidget = widgetModel.idWidget

        // The layout is inflated with no parent. In this method it is only filled in and passed to
        // Bitmap2Util.getBitmapFromViewAtMost.
        val viewLayout = LayoutInflater.from(context).inflate(R.layout.item_widget_small, null)
        val viewParent = viewLayout.findViewById<RelativeLayout>(R.id.parent)
        val viewContent = viewLayout.findViewById<View>(R.id.iv_content)
        val viewImageBackground = viewLayout.findViewById<View>(R.id.iv_background)
        // The parent is fixed at 144 by 144 dp, as converted by DisplayUtil.dp2px, before the
        // layout is captured.
        viewParent.layoutParams.width = DisplayUtil.dp2px(context, 144f)
        viewParent.layoutParams.height = DisplayUtil.dp2px(context, 144f)

        val photo = widgetModel.photo
        // style_1 draws the photo as the layout background with an optional caption. Every other
        // style takes the mask branch at the end.
        if (widgetModel.styleType == StyleType.style_1) {
            if (widgetModel.isRandomPhoto) {
                // The random set is built only once. If listPhotoSavedStorageRandom already has
                // entries, this branch does nothing and the files saved earlier are kept.
                if (widgetModel.listPhotoSavedStorageRandom.isEmpty()) {

                    // The same inflated layout is reused for every photo. Each pass replaces the
                    // background and resets the caption before capturing, so each file shows only
                    // its own photo.
                    for (index in widgetModel.listPhotoRandom.indices) {
                        val photoRandom = widgetModel.listPhotoRandom[index]
                        // A photo that fails to decode is skipped with continue, so the remaining
                        // photos are still processed.
                        val bitmapPhoto = getBitmapPhoto(context, photoRandom, 480) ?: continue
                        try {
                            (viewImageBackground as ImageView).setImageBitmap(bitmapPhoto)
                        } catch (e: OutOfMemoryError) {
                            // Running out of memory while setting the image abandons the remaining
                            // photos.
                            return
                        }

                        // When the caption is shown, its text, typeface and colour come from
                        // content, positionFont and positionColor through DataConfig. Otherwise
                        // the content view is hidden, so the capture shows the photo alone.
                        if (widgetModel.isShowContent) {
                            val textView = viewContent as TextView
                            textView.text = widgetModel.content
                            textView.setTypeface(
                                DataConfig.getTypefaceLink(
                                    context,
                                    widgetModel.positionFont
                                )
                            )
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    context, DataConfig.getColorLink(
                                        context, widgetModel.positionColor
                                    )
                                )
                            )
                        } else {
                            viewContent.gone()
                        }
                        // Exceptions from capturing, saving or building the Photo entry are
                        // printed and only skip this photo. The loop then moves on to the next
                        // index.
                        try {
                            // OutOfMemoryError and NoClassDefFoundError from the capture become
                            // null, and null returns from the whole method. No later photo is
                            // tried and nothing is written to the database.
                            val bitmap = try {
                                Bitmap2Util.getBitmapFromViewAtMost(
                                    context,
                                    viewLayout,
                                    widgetModel.codeBorder
                                )
                            } catch (e: OutOfMemoryError) {
                                null
                            } catch (e: NoClassDefFoundError) {
                                null
                            } ?: return
                            // Numbering starts at 1, so the photo at index 0 is saved as
                            // widget_small_<id>_1. A skipped photo leaves a gap: if index 1 fails
                            // to decode, the files are _1 and _3.
                            val nameFile = "widget_small_${idWidget}_${index + 1}"
                            // The PNG default of saveWidgetToStorage applies, so this writes a
                            // .png into the small folder and replaces any file of the same name.
                            val file = saveWidgetToStorage(context, bitmap, "small", nameFile)
                            // saveWidgetToStorage returns the File even after a failed write and
                            // deletes it in that case, so exists() is the success check.
                            if (file.exists()) {
                                widgetModel.listPhotoSavedStorageRandom.add(
                                    Photo(
                                        file.path,
                                        photo.isLocal,
                                        photo.idLocalRes
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The model is stored once, after the loop, and only when at least one file
                    // was saved. pathSavedInStorage is not set in random mode, because the saved
                    // paths are kept in the list.
                    if (!widgetModel.listPhotoSavedStorageRandom.isEmpty()) {
                        val appDatabase = App.getDatabase(context)
                        val dao = appDatabase.getWidgetModelDao()
                        widgetModel.isSavedToStorage = true
                        dao.updateWidgetModel(widgetModel)
                    }
                }

            } else {
                // With a single photo there is nothing else to render, so a decode failure returns
                // at once.
                val bitmapPhoto = getBitmapPhoto(context, photo, 480) ?: return
                try {
                    (viewImageBackground as ImageView).setImageBitmap(bitmapPhoto)
                } catch (e: OutOfMemoryError) {
                    return
                }

                if (widgetModel.isShowContent) {
                    val textView = viewContent as TextView
                    textView.text = widgetModel.content
                    textView.setTypeface(
                        DataConfig.getTypefaceLink(
                            context,
                            widgetModel.positionFont
                        )
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, DataConfig.getColorLink(
                                context, widgetModel.positionColor
                            )
                        )
                    )
                } else {
                    viewContent.gone()
                }
                try {
                    val bitmap = try {
                        Bitmap2Util.getBitmapFromViewAtMost(
                            context,
                            viewLayout,
                            widgetModel.codeBorder
                        )
                    } catch (e: OutOfMemoryError) {
                        null
                    } catch (e: NoClassDefFoundError) {
                        null
                    } ?: return

                    // Single-photo files carry no index suffix, so their names differ from the
                    // numbered random files.
                    val nameFile = "widget_small_$idWidget"
                    val file = saveWidgetToStorage(context, bitmap, "small", nameFile)
                    if (file.exists()) {
                        val appDatabase = App.getDatabase(context)
                        val dao = appDatabase.getWidgetModelDao()
                        // Both fields are set before updateWidgetModel, so the stored row points
                        // at the file just written.
                        widgetModel.isSavedToStorage = true
                        widgetModel.pathSavedInStorage = file.path
                        dao.updateWidgetModel(widgetModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The mask drawable comes from DataConfig.getDrawableShape(codeMask). sizePhoto serves
            // as both the decode limit and the square output width and height: 160 dp, converted
            // by DisplayUtil.dp2px.
            val shape = DataConfig.getDrawableShape(widgetModel.codeMask)
            val sizePhoto = DisplayUtil.dp2px(context, 160f)
            val bitmapPhoto =
                getBitmapPhoto(context, photo, sizePhoto) ?: return
            // Only OutOfMemoryError becomes null here. This branch has no outer catch, so other
            // exceptions from masking or the database update reach the caller.
            val bitmap = try {
                Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                    context,
                    bitmapPhoto,
                    shape,
                    sizePhoto,
                    sizePhoto
                )
            } catch (e: OutOfMemoryError) {
                null
            } ?: return
            // The mask output uses the same un-numbered name as the single style_1 photo,
            // widget_small_<id>, in the small folder.
            val nameFile = "widget_small_$idWidget"
            val file = saveWidgetToStorage(context, bitmap, "small", nameFile)
            if (file.exists()) {
                val appDatabase = App.getDatabase(context)
                val dao = appDatabase.getWidgetModelDao()
                widgetModel.isSavedToStorage = true
                widgetModel.pathSavedInStorage = file.path
                dao.updateWidgetModel(widgetModel)
            }
        }
    }

    /**
     * Follows the same flow as savePhotoPathSmall for the medium layout. It uses 288 by 144 dp,
     * decodes against a 720-pixel limit, uses a 200 dp mask size, and writes files named
     * widget_medium_ into the medium folder.
     */
    fun savePhotoPathMedium(context: Context, widgetModel: WidgetModel) {
        val idWidget = widgetModel.idWidget

        val viewLayout = LayoutInflater.from(context).inflate(R.layout.item_widget_medium, null)
        val viewParent = viewLayout.findViewById<RelativeLayout>(R.id.parent)
        val viewContent = viewLayout.findViewById<View>(R.id.iv_content)
        val viewImageBackground = viewLayout.findViewById<View>(R.id.iv_background)
        // The width is twice the height, matching the medium layout's 288 by 144 dp frame.
        viewParent.layoutParams.width = DisplayUtil.dp2px(context, 288f)
        viewParent.layoutParams.height = DisplayUtil.dp2px(context, 144f)

        val photo = widgetModel.photo
        if (widgetModel.styleType == StyleType.style_1) {
            if (widgetModel.isRandomPhoto) {
                // As in the small widget, an existing random list means the files are already on
                // disk, so nothing is rendered.
                if (widgetModel.listPhotoSavedStorageRandom.isEmpty()) {

                    for (index in widgetModel.listPhotoRandom.indices) {
                        val photoRandom = widgetModel.listPhotoRandom[index]
                        // A photo that fails to decode is skipped, so the remaining random photos
                        // are still processed.
                        val bitmapPhoto = getBitmapPhoto(context, photoRandom, 720) ?: continue
                        // An OutOfMemoryError while setting the background ends the whole method.
                        // Photos saved earlier in the loop then never reach the database.
                        try {
                            (viewImageBackground as ImageView).setImageBitmap(bitmapPhoto)
                        } catch (e: OutOfMemoryError) {
                            return
                        }

                        if (widgetModel.isShowContent) {
                            val textView = viewContent as TextView
                            textView.text = widgetModel.content
                            textView.setTypeface(
                                DataConfig.getTypefaceLink(
                                    context,
                                    widgetModel.positionFont
                                )
                            )
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    context, DataConfig.getColorLink(
                                        context, widgetModel.positionColor
                                    )
                                )
                            )
                        } else {
                            viewContent.gone()
                        }
                        // Errors from saving or from adding to the list are printed, and the loop
                        // continues with the next photo.
                        try {
                            val bitmap = try {
                                Bitmap2Util.getBitmapFromViewAtMost(
                                    context,
                                    viewLayout,
                                    widgetModel.codeBorder
                                )
                            } catch (e: OutOfMemoryError) {
                                null
                            } catch (e: NoClassDefFoundError) {
                                null
                            } ?: return
                            // The third photo, at index 2, becomes widget_medium_<id>_3.
                            val nameFile = "widget_medium_${idWidget}_${index + 1}"
                            val file = saveWidgetToStorage(context, bitmap, "medium", nameFile)
                            if (file.exists()) {
                                widgetModel.listPhotoSavedStorageRandom.add(
                                    Photo(
                                        file.path,
                                        photo.isLocal,
                                        photo.idLocalRes
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The database is written only after the loop, and only if some file exists,
                    // so a run in which every photo failed leaves isSavedToStorage unchanged.
                    if (!widgetModel.listPhotoSavedStorageRandom.isEmpty()) {
                        val appDatabase = App.getDatabase(context)
                        val dao = appDatabase.getWidgetModelDao()
                        widgetModel.isSavedToStorage = true
                        dao.updateWidgetModel(widgetModel)
                    }
                }
            } else {
                // The single photo is decoded against 720 pixels, the same limit as the random
                // photos of this size.
                val bitmapPhoto = getBitmapPhoto(context, photo, 720) ?: return
                try {
                    (viewImageBackground as ImageView).setImageBitmap(bitmapPhoto)
                } catch (e: OutOfMemoryError) {
                    return
                }

                if (widgetModel.isShowContent) {
                    val textView = viewContent as TextView
                    textView.text = widgetModel.content
                    textView.setTypeface(
                        DataConfig.getTypefaceLink(
                            context,
                            widgetModel.positionFont
                        )
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, DataConfig.getColorLink(
                                context, widgetModel.positionColor
                            )
                        )
                    )
                } else {
                    viewContent.gone()
                }
                try {
                    val bitmap = try {
                        Bitmap2Util.getBitmapFromViewAtMost(
                            context,
                            viewLayout,
                            widgetModel.codeBorder
                        )
                    } catch (e: OutOfMemoryError) {
                        null
                    } catch (e: NoClassDefFoundError) {
                        null
                    } ?: return
                    val nameFile = "widget_medium_$idWidget"
                    val file = saveWidgetToStorage(context, bitmap, "medium", nameFile)
                    if (file.exists()) {
                        val appDatabase = App.getDatabase(context)
                        val dao = appDatabase.getWidgetModelDao()
                        widgetModel.isSavedToStorage = true
                        widgetModel.pathSavedInStorage = file.path
                        dao.updateWidgetModel(widgetModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            val shape = DataConfig.getDrawableShape(widgetModel.codeMask)
            // The masked medium image is a 200 dp square, and the photo is decoded against that
            // same pixel value.
            val sizePhoto = DisplayUtil.dp2px(context, 200f)
            val bitmapPhoto =
                getBitmapPhoto(context, photo, sizePhoto) ?: return
            val bitmap = try {
                Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                    context,
                    bitmapPhoto,
                    shape,
                    sizePhoto,
                    sizePhoto
                )
            } catch (e: OutOfMemoryError) {
                null
            } ?: return
            val nameFile = "widget_medium_$idWidget"
            val file = saveWidgetToStorage(context, bitmap, "medium", nameFile)
            if (file.exists()) {
                val appDatabase = App.getDatabase(context)
                val dao = appDatabase.getWidgetModelDao()
                widgetModel.isSavedToStorage = true
                widgetModel.pathSavedInStorage = file.path
                dao.updateWidgetModel(widgetModel)
            }
        }
    }

    /**
     * Follows the same flow for the large layout. It uses 288 by 288 dp, decodes against a
     * 720-pixel limit, uses a 260 dp mask size, and writes files named widget_large_ into the
     * large folder.
     */
    fun savePhotoPathLarge(context: Context, widgetModel: WidgetModel) {
        val idWidget = widgetModel.idWidget

        val viewLayout = LayoutInflater.from(context).inflate(R.layout.item_widget_large, null)
        val viewParent = viewLayout.findViewById<RelativeLayout>(R.id.parent)
        val viewContent = viewLayout.findViewById<View>(R.id.iv_content)
        val viewImageBackground = viewLayout.findViewById<View>(R.id.iv_background)
        // A square frame twice the small widget's 144 dp side.
        viewParent.layoutParams.width = DisplayUtil.dp2px(context, 288f)
        viewParent.layoutParams.height = DisplayUtil.dp2px(context, 288f)

        val photo = widgetModel.photo
        if (widgetModel.styleType == StyleType.style_1) {
            if (widgetModel.isRandomPhoto) {
                // The random set is rendered only when no saved random files are recorded yet.
                if (widgetModel.listPhotoSavedStorageRandom.isEmpty()) {

                    for (index in widgetModel.listPhotoRandom.indices) {
                        val photoRandom = widgetModel.listPhotoRandom[index]
                        val bitmapPhoto = getBitmapPhoto(context, photoRandom, 720) ?: return
                        try {
                            (viewImageBackground as ImageView).setImageBitmap(bitmapPhoto)
                        } catch (e: OutOfMemoryError) {
                            return
                        }

                        if (widgetModel.isShowContent) {
                            val textView = viewContent as TextView
                            textView.text = widgetModel.content
                            textView.setTypeface(
                                DataConfig.getTypefaceLink(
                                    context,
                                    widgetModel.positionFont
                                )
                            )
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    context, DataConfig.getColorLink(
                                        context, widgetModel.positionColor
                                    )
                                )
                            )
                        } else {
                            viewContent.gone()
                        }
                        // Capture errors return from the method. Other exceptions are printed and
                        // the loop goes on.
                        try {
                            val bitmap = try {
                                Bitmap2Util.getBitmapFromViewAtMost(
                                    context,
                                    viewLayout,
                                    widgetModel.codeBorder
                                )
                            } catch (e: OutOfMemoryError) {
                                null
                            } catch (e: NoClassDefFoundError) {
                                null
                            } ?: return
                            // Index 0 gives widget_large_<id>_1, and each following photo
                            // increments the suffix.
                            val nameFile = "widget_large_${idWidget}_${index + 1}"
                            val file = saveWidgetToStorage(context, bitmap, "large", nameFile)
                            if (file.exists()) {
                                widgetModel.listPhotoSavedStorageRandom.add(
                                    Photo(
                                        file.path,
                                        photo.isLocal,
                                        photo.idLocalRes
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // isSavedToStorage is set only when at least one random file was recorded.
                    if (!widgetModel.listPhotoSavedStorageRandom.isEmpty()) {
                        val appDatabase = App.getDatabase(context)
                        val dao = appDatabase.getWidgetModelDao()
                        widgetModel.isSavedToStorage = true
                        dao.updateWidgetModel(widgetModel)
                    }
                }
            } else {
                // The single photo is decoded against 720 pixels before it is drawn into the large
                // layout.
                val bitmapPhoto = getBitmapPhoto(context, photo, 720) ?: return
                try {
                    (viewImageBackground as ImageView).setImageBitmap(bitmapPhoto)
                } catch (e: OutOfMemoryError) {
                    return
                }

                if (widgetModel.isShowContent) {
                    val textView = viewContent as TextView
                    textView.text = widgetModel.content
                    textView.setTypeface(
                        DataConfig.getTypefaceLink(
                            context,
                            widgetModel.positionFont
                        )
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, DataConfig.getColorLink(
                                context, widgetModel.positionColor
                            )
                        )
                    )
                } else {
                    viewContent.gone()
                }
                try {
                    val bitmap = try {
                        Bitmap2Util.getBitmapFromViewAtMost(
                            context,
                            viewLayout,
                            widgetModel.codeBorder
                        )
                    } catch (e: OutOfMemoryError) {
                        null
                    } catch (e: NoClassDefFoundError) {
                        null
                    } ?: return
                    // The same name is used by the mask branch below, so whichever style runs last
                    // owns widget_large_<id>.png.
                    val nameFile = "widget_large_$idWidget"
                    val file = saveWidgetToStorage(context, bitmap, "large", nameFile)
                    if (file.exists()) {
                        val appDatabase = App.getDatabase(context)
                        val dao = appDatabase.getWidgetModelDao()
                        widgetModel.isSavedToStorage = true
                        widgetModel.pathSavedInStorage = file.path
                        dao.updateWidgetModel(widgetModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            val shape = DataConfig.getDrawableShape(widgetModel.codeMask)
            // The masked large image is a 260 dp square, and sizePhoto is also the decode limit.
            val sizePhoto = DisplayUtil.dp2px(context, 260f)
            val bitmapPhoto =
                getBitmapPhoto(context, photo, sizePhoto) ?: return
            val bitmap = try {
                Bitmap2Util.drawBitmapWidthMaskDrawableV2(
                    context,
                    bitmapPhoto,
                    shape,
                    sizePhoto,
                    sizePhoto
                )
            } catch (e: OutOfMemoryError) {
                null
            } ?: return

            val nameFile = "widget_large_$idWidget"
            val file = saveWidgetToStorage(context, bitmap, "large", nameFile)
            if (file.exists()) {
                val appDatabase = App.getDatabase(context)
                val dao = appDatabase.getWidgetModelDao()
                widgetModel.isSavedToStorage = true
                widgetModel.pathSavedInStorage = file.path
                dao.updateWidgetModel(widgetModel)
            }
        }
    }

    /**
     * Saves the decoded photo itself, with no layout, caption or mask, into the free_style folder.
     * A random photo that fails to decode is skipped, while in single mode a decode failure
     * returns. Nothing is written to the database when no file exists.
     */
    fun savePhotoPathFreeStyle(context: Context, widgetModel: WidgetModel) {
        val idWidget = widgetModel.idWidget
        val photo = widgetModel.photo
        if (widgetModel.isRandomPhoto) {
            if (widgetModel.listPhotoSavedStorageRandom.isEmpty()) {
                for (index in widgetModel.listPhotoRandom.indices) {
                    val photoRandom = widgetModel.listPhotoRandom[index]
                    // The photo is decoded against 720 pixels, and that decoded bitmap is what
                    // gets saved.
                    val bitmapPhoto = getBitmapPhoto(context, photoRandom, 720) ?: continue
                    val nameFile = "widget_freestyle_${idWidget}_${index + 1}"
                    // The format follows widgetModel.photo's path, also for every random photo. A
                    // path ending in .png in any letter case, such as IMG.PNG, keeps PNG; any
                    // other path, or an empty one, gives JPEG.
                    val file = saveWidgetToStorage(
                        context, bitmapPhoto, "free_style", nameFile,
                        !TextUtils.isEmpty(photo.path) && photo.path.endsWith(".png", true)
                    )
                    if (file.exists()) {
                        widgetModel.listPhotoSavedStorageRandom.add(
                            Photo(
                                file.path,
                                photo.isLocal,
                                photo.idLocalRes
                            )
                        )
                    }
                }
                // As in the sized methods, the model is updated once, and only when the loop saved
                // something.
                if (!widgetModel.listPhotoSavedStorageRandom.isEmpty()) {
                    val appDatabase = App.getDatabase(context)
                    val dao = appDatabase.getWidgetModelDao()
                    widgetModel.isSavedToStorage = true
                    dao.updateWidgetModel(widgetModel)
                }
            }
        } else {
            val bitmapPhoto = getBitmapPhoto(context, photo, 720) ?: return
            // The single file has no index suffix and gets the same .png or .jpg choice as the
            // random files.
            val nameFile = "widget_freestyle_$idWidget"
            val file = saveWidgetToStorage(
                context, bitmapPhoto, "free_style", nameFile,
                !TextUtils.isEmpty(photo.path) && photo.path.endsWith(".png", true)
            )
            if (file.exists()) {
                val appDatabase = App.getDatabase(context)
                val dao = appDatabase.getWidgetModelDao()
                widgetModel.isSavedToStorage = true
                widgetModel.pathSavedInStorage = file.path
                dao.updateWidgetModel(widgetModel)
            }
        }
    }

    /**
     * Decodes a photo: either a packaged drawable found through
     * DataConfig.getImageDrawableLink(idLocalRes), or the file at path. It scales down only when
     * both sides exceed maxSize, and returns null when decoding fails or memory runs out on the
     * scaled path.
     */
    fun getBitmapPhoto(context: Context, photo: Photo, maxSize: Int): Bitmap? {
        // Read only the image dimensions first
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // idRes is looked up for every photo but is used only when isLocal is true.
        val idRes = DataConfig.getImageDrawableLink(photo.idLocalRes)
        if (photo.isLocal) {
            // With inJustDecodeBounds set, these calls return no bitmap. They only fill outWidth
            // and outHeight, so no pixel memory is allocated.
            BitmapFactory.decodeResource(context.resources, idRes, options)
        } else {
            BitmapFactory.decodeFile(photo.path, options)
        }
        // When the bounds decode fails, BitmapFactory sets outWidth to -1. That sends the photo to
        // the full decode below, which returns null for an unreadable source.
        val hColumn = options.outHeight
        val wColumn = options.outWidth
        // Scaling needs both sides above maxSize. A 2000 by 500 image with maxSize 720 is decoded
        // at full size, because its short side is within the limit.
        if (wColumn > maxSize && hColumn > maxSize) {
            val size = if (wColumn > hColumn) hColumn else wColumn
            // ratio is the integer quotient of the short side by maxSize, so it is at least 1 here
            // and never zero. For 2000 by 1500 with maxSize 720, size is 1500, ratio is 2, and
            // 1000 by 750 is requested. For 1400 by 1000, ratio is 1, so the full size is
            // requested.
            val ratio = size / maxSize
            // Only this scaled decode catches OutOfMemoryError; the full-size decode below has no
            // catch.
            return try {
                if (photo.isLocal) {
                    Bitmap2Util.decodeBitmapFromResource(
                        context, idRes,
                        wColumn / ratio,
                        hColumn / ratio,
                        maxSize
                    )
                } else {
                    Bitmap2Util.decodeBitmapFromPath(
                        photo.path,
                        wColumn / ratio,
                        hColumn / ratio,
                        maxSize
                    )
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                null
            }
        } else {
            // Images with at least one side at or under maxSize are decoded at full size with
            // default options.
            return if (photo.isLocal) {
                BitmapFactory.decodeResource(context.resources, idRes)
            } else {
                BitmapFactory.decodeFile(photo.path)
            }
        }
    }

    /**
     * Writes bitmap as name plus .png or .jpg into folder, inside the directory returned by
     * getDir("photo_widget"). Any file of that name is replaced. It always returns the target File
     * and deletes it after a failed write, so callers test exists(). isFileOrginPNG defaults to
     * true, so the layout and mask captures are PNG.
     */
    private fun saveWidgetToStorage(
        context: Context,
        bitmap: Bitmap,
        folder: String,
        name: String,
        isFileOrginPNG: Boolean = true
    ): File {
        // getDir with MODE_PRIVATE returns an app-private directory and creates it when it is
        // missing.
        val fileDir = context.getDir("photo_widget", Context.MODE_PRIVATE)
        val fileWithinMyDir = File(fileDir, folder)
        // Creates the per-size subfolder, such as small or free_style, on first use.
        if (!fileWithinMyDir.exists()) {
            fileWithinMyDir.mkdirs()
        }
        // Folder small, name widget_small_7 and the PNG default give small/widget_small_7.png
        // inside that directory.
        val tempFile = File(fileWithinMyDir, "$name" + if (isFileOrginPNG) ".png" else ".jpg")
        var fos: FileOutputStream? = null
        // Only an exception while opening the stream or compressing sets this flag. A failure in
        // close is just printed, and the file is kept.
        var isException = false
        try {
            fos = FileOutputStream(tempFile)
            // Quality 100 gives the least JPEG compression. PNG is lossless and ignores the
            // quality value.
            bitmap.compress(if (isFileOrginPNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                100,
                fos)
        } catch (e: Exception) {
            e.printStackTrace()
            isException = true
        } finally {
            // The stream is closed in finally whether or not compress threw. fos stays null when
            // the stream could not be opened.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Remove a partially written file
        if (isException && tempFile.exists()) {
            // FileOutputStream truncates the target when it opens, so after a failed write any
            // older file of the same name is gone as well.
            tempFile.delete()
        }
        // The File is returned whether or not the write succeeded; its existence tells the caller
        // which.
        return tempFile
    }

}
