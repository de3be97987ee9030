/*
 * Holds the editing state for one clock or calendar widget being customized, renders preview
 * bitmaps of it and applies it to the home screen. An init method builds the list of style
 * variants from a template and seeds itemWidget with exactly one of calendar, digital clock or
 * analog clock filled. The setters and checkAndChangeColor then change whichever member is
 * non-null. setWidgetPreview reads the background settings of the member that matches the
 * category, draws into a new bitmap and posts it to bitmapPrv. onSetWidget either hands the state
 * to App fields and asks the launcher to pin a new widget, or, when App.appWidgetId is set, stores
 * the item under that id through updateWidget and sends a refresh to each of the six providers.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_advanced

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.mmkv.Mmkv
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.dialog.SetWidgetTutorialLower26Dialog
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.model.Calendar
import com.mx.lanlelin.widget.photowidget.model.DigitalClock
import com.mx.lanlelin.widget.photowidget.model.ItemAnalogClockTpl
import com.mx.lanlelin.widget.photowidget.model.ItemCalendarTpl
import com.mx.lanlelin.widget.photowidget.model.ItemDigitalClockTpl
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import com.mx.lanlelin.widget.photowidget.util.BitmapUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * An init method must run before checkAndChangeColor, onSetWidget or updateWidget is used, because
 * those read itemWidget with !! and throw while it is still null.
 */
class CustomizeWidgetAdvancedViewmodel : BaseViewModel() {
    /**
     * Replaced by each init method; while it is null, the setters and both preview methods do
     * nothing.
     */
    var itemWidget: ItemWidget? = null
    private var bm: Bitmap? = null
    /**
     * Set only through setCurrentBitmap; onSetWidget writes it to path when the background is an
     * image, so it must be set before then.
     */
    private var bmOrgin: Bitmap? = null
    /**
     * Backing holder for bitmapPrv; postValue lets the preview coroutines publish from whatever
     * thread they run on.
     */
    private val liveBitmapPrv: MutableLiveData<Bitmap> = MutableLiveData<Bitmap>()
    val bitmapPrv: LiveData<Bitmap>
        get() = liveBitmapPrv
    /**
     * File path of the background image: decoded by the previews when is_background_color is
     * false, used as the target of saveBitmapToStorage and stored per widget id by updateWidget.
     */
    var path : String = ""

    /**
     * A null bitmap is ignored, so the previous bitmap stays in place.
     */
    fun setCurrentBitmap(bm: Bitmap?, isRounded: Boolean = false) {
        if (bm == null) return
        bmOrgin = bm
    }

    /**
     * Writes to every non-null member; after an init method only one member is set, so in practice
     * only that one changes.
     */
    fun setStyle(style: Int) {
        itemWidget?.let {
            it.digital_clock?.style = style
            it.analog_clock?.style = style
            it.calendar?.style = style
        }
    }

    fun setIsBackgroundColor(isBackgroundColor: Boolean) {
        itemWidget?.let {
            it.digital_clock?.is_background_color = isBackgroundColor
            it.analog_clock?.is_background_color = isBackgroundColor
            it.calendar?.is_background_color = isBackgroundColor
        }
    }

    fun setBackgroundColor(bgColor: String) {
        itemWidget?.let {
            it.digital_clock?.background_color = bgColor
            it.analog_clock?.background_color = bgColor
            it.calendar?.background_color = bgColor
        }
    }

    fun setAlphaBackgroundColor(alpha: Int) {
        itemWidget?.let {
            it.digital_clock?.alpha_background = alpha
            it.analog_clock?.alpha_background = alpha
            it.calendar?.alpha_background = alpha
        }
    }

    /**
     * Only a member whose alpha is exactly 0 is replaced, and onChange runs once for each
     * replacement, up to three times. A null member compares null == 0 as false and is skipped.
     * Example: digital clock alpha 0 with alpha 120 passed gives alpha 120 and one onChange call.
     */
    fun setAlphaBackgroundColorIfNeed(alpha: Int, onChange: () -> Unit) {
        itemWidget?.let {
            if (it.digital_clock?.alpha_background == 0) {
                it.digital_clock?.alpha_background = alpha
                onChange()
            }
            if (it.analog_clock?.alpha_background == 0){
                it.analog_clock?.alpha_background = alpha
                onChange()
            }

            if (it.calendar?.alpha_background == 0) {
                it.calendar?.alpha_background = alpha
                onChange()
            }
        }
    }

    /**
     * Builds the eight digital clock variants numbered 1 to 8 in order, then resets itemWidget to
     * a variant 1 taken from a separate newDigitalClock call, with first argument 1 and only the
     * digital clock slot filled.
     */
    fun initStyleDigitalClock(
        digitalClockTpl: ItemDigitalClockTpl,
        onNext: (ArrayList<DigitalClock>) -> Unit
    ) {
        val ls = ArrayList<DigitalClock>()
        ls.add(digitalClockTpl.newDigitalClock(1))
        ls.add(digitalClockTpl.newDigitalClock(2))
        ls.add(digitalClockTpl.newDigitalClock(3))
        ls.add(digitalClockTpl.newDigitalClock(4))
        ls.add(digitalClockTpl.newDigitalClock(5))
        ls.add(digitalClockTpl.newDigitalClock(6))
        ls.add(digitalClockTpl.newDigitalClock(7))
        ls.add(digitalClockTpl.newDigitalClock(8))
        itemWidget = ItemWidget(1, null, digitalClockTpl.newDigitalClock(1), null)
        onNext(ls)
    }


    /**
     * Same pattern with four analog clock variants; itemWidget gets first argument 2 and only the
     * analog slot filled.
     */
    fun initStyleAnalogClock(
        analogClockTpl: ItemAnalogClockTpl,
        onNext: (ArrayList<AnalogClock>) -> Unit
    ) {
        val ls = ArrayList<AnalogClock>()
        ls.add(analogClockTpl.newAnalogClock(1))
        ls.add(analogClockTpl.newAnalogClock(2))
        ls.add(analogClockTpl.newAnalogClock(3))
        ls.add(analogClockTpl.newAnalogClock(4))
        itemWidget = ItemWidget(2, null, null, analogClockTpl.newAnalogClock(1))
        onNext(ls)
    }

    /**
     * Eight calendar variants; itemWidget gets first argument 3 and the calendar in the second
     * constructor slot.
     */
    fun initStyleCalendar(calendarTpl: ItemCalendarTpl, onNext: (ArrayList<Calendar>) -> Unit) {
        val ls = ArrayList<Calendar>()
        ls.add(calendarTpl.newCalendar(1))
        ls.add(calendarTpl.newCalendar(2))
        ls.add(calendarTpl.newCalendar(3))
        ls.add(calendarTpl.newCalendar(4))
        ls.add(calendarTpl.newCalendar(5))
        ls.add(calendarTpl.newCalendar(6))
        ls.add(calendarTpl.newCalendar(7))
        ls.add(calendarTpl.newCalendar(8))
        itemWidget = ItemWidget(3, calendarTpl.newCalendar(1), null, null)
        onNext(ls)
    }

    /**
     * Sends the change to the digital clock overload, which matches on oldColor, and to the
     * calendar overload, which also uses totalColor and index. Analog clock colors are not changed
     * here.
     */
    fun checkAndChangeColor(
        oldColor: String,
        newColor: String,
        totalColor: Int,
        index: Int = 0
    ) {
        // Throws NullPointerException if no init method has run yet.
        itemWidget!!.let { item ->
            item.analog_clock
            item.digital_clock?.let {
                checkAndChangeColor(it, oldColor, newColor)
            }
            item.calendar?.let {
                checkAndChangeColor(it, oldColor, newColor,totalColor, index)
            }
        }
    }

    /**
     * totalColor picks the mode. With 1, every slot equal to oldColor is replaced. With 2 or 3,
     * index names the one slot to overwrite (0 to 1, or 0 to 2), whatever its old value. Any other
     * totalColor or index changes nothing.
     */
    private fun checkAndChangeColor(
        calendar: Calendar,
        oldColor: String,
        newColor: String,
        totalColor: Int,
        index: Int = 0
    ) {
        // Both colors must be non-empty, or nothing changes in any mode.
        if (!oldColor.isNullOrEmpty() && !newColor.isNullOrEmpty()) {
            when(totalColor){
                // Example: cl_1 "#FFFFFF", cl_2 "#FFFFFF", cl_3 "#000000", old "#FFFFFF", new
                // "#FF0000" gives red in cl_1 and cl_2, while cl_3 stays black.
                1-> {
                    if (oldColor == calendar.cl_1) {
                        calendar.cl_1 = newColor
                    }
                    if (oldColor == calendar.cl_2) {
                        calendar.cl_2 = newColor
                    }
                    if (oldColor == calendar.cl_3) {
                        calendar.cl_3 = newColor
                    }
                }
                // Here oldColor is only checked for being non-empty; index 1 writes cl_2 and index
                // 2 writes nothing.
                2-> {
                    when(index){
                        0-> calendar.cl_1 = newColor
                        1-> calendar.cl_2 = newColor
                    }
                }
                3-> {
                    when(index){
                        0-> calendar.cl_1 = newColor
                        1-> calendar.cl_2 = newColor
                        2-> calendar.cl_3 = newColor
                    }
                }
            }
        }
    }

    /**
     * Replaces each of cl_time, cl_date and cl_dow that equals oldColor, so several fields sharing
     * one color all change together.
     */
    private fun checkAndChangeColor(
        digitalClock: DigitalClock,
        oldColor: String,
        newColor: String,
    ) {
        if (!oldColor.isNullOrEmpty() && !newColor.isNullOrEmpty()) {
            if (oldColor == digitalClock.cl_time) {
                digitalClock.cl_time = newColor
            }
            if (oldColor == digitalClock.cl_date) {
                digitalClock.cl_date = newColor
            }
            if (oldColor == digitalClock.cl_dow) {
                digitalClock.cl_dow = newColor
            }
        }
    }


    /**
     * Unlike the three-argument overload, this one also writes style into the matching member
     * before rendering, and it passes 42 to createBitmap where the other passes 40.
     */
    fun setWidgetPreview(
        context: Context,
        widgetSizeType: WidgetSizeType,
        categoryType: WidgetCategoryType,
        style: Int
    ) {
        launch {
            // With no itemWidget nothing is drawn or posted.
            itemWidget?.let {
                // These defaults apply when the member for the category is null: a color
                // background, black, fully opaque.
                var backgroundColor = "#000000"
                var isBackgroundColor = true
                var alpha = 255

                // Any category that is neither digital nor analog clock is treated as a calendar.
                if (categoryType == WidgetCategoryType.digital_clock) {
                    it.digital_clock?.apply {
                        backgroundColor = this.background_color
                        alpha = this.alpha_background
                        isBackgroundColor = this.is_background_color
                        this.style = style
                    }
                } else if (categoryType == WidgetCategoryType.analog_clock) {
                    it.analog_clock?.apply {
                        backgroundColor = this.background_color
                        alpha = this.alpha_background
                        isBackgroundColor = this.is_background_color
                        this.style = style
                    }
                } else {
                    it.calendar?.apply {
                        backgroundColor = this.background_color
                        alpha = this.alpha_background
                        isBackgroundColor = this.is_background_color
                        this.style = style
                    }
                }

                // 2x2 gives a 350x350 canvas; every other size type gives 700x329.
                val w = if (widgetSizeType == WidgetSizeType._2x2) 350 else 700
                val h = if (widgetSizeType == WidgetSizeType._2x2) 350 else 329

                val bgColor = parseColorStrNotNull(backgroundColor, "#000000")
                val bitmap = if (isBackgroundColor) BitmapUtil.createBitmap(
                    context,
                    w,
                    h,
                    bgColor,
                    42,
                    alpha
                ) else {
                    // decodeFile returns null for a missing or undecodable file, so an unusable
                    // path falls back to the plain two-argument bitmap.
                    val bmFile = BitmapFactory.decodeFile(path)
                    if (bmFile == null) BitmapUtil.createBitmap(w, h)
                    else
                        BitmapUtil.createBitmap(context, bmFile, w, h, 42, alpha)
                }


                // The canvas wraps the same bitmap, so drawBitmapWidget draws straight into the
                // bitmap that is posted.
                val canvas = Canvas(bitmap)
                DataConfig.drawBitmapWidget(context, canvas, bitmap, it, categoryType, widgetSizeType)
                // postValue is safe off the main thread; if two previews post in quick succession,
                // observers may only receive the later one.
                liveBitmapPrv.postValue(bitmap)
            }
        }
    }


    /**
     * Renders from the styles already stored on the members, without changing them.
     */
    fun setWidgetPreview(
        context: Context,
        widgetSizeType: WidgetSizeType,
        categoryType: WidgetCategoryType
    ) {
        launch {
            itemWidget?.let {
                var backgroundColor = "#000000"
                var isBackgroundColor = true
                var alpha = 255
                if (categoryType == WidgetCategoryType.digital_clock) {
                    it.digital_clock?.apply {
                        backgroundColor = this.background_color
                        alpha = this.alpha_background
                        isBackgroundColor = this.is_background_color
                    }
                } else if (categoryType == WidgetCategoryType.analog_clock) {
                    it.analog_clock?.apply {
                        backgroundColor = this.background_color
                        alpha = this.alpha_background
                        isBackgroundColor = this.is_background_color
                    }
                } else {
                    it.calendar?.apply {
                        backgroundColor = this.background_color
                        alpha = this.alpha_background
                        isBackgroundColor = this.is_background_color
                    }
                }

                // Same sizing rule as the other overload: 350x350 for 2x2, otherwise 700x329.
                val w = if (widgetSizeType == WidgetSizeType._2x2) 350 else 700
                val h = if (widgetSizeType == WidgetSizeType._2x2) 350 else 329

                val bgColor = parseColorStrNotNull(backgroundColor, "#000000")
                val bitmap = if (isBackgroundColor) BitmapUtil.createBitmap(
                    context,
                    w,
                    h,
                    bgColor,
                    40,
                    alpha
                ) else {
                    // Falls back to a plain bitmap when path does not decode, as in the other
                    // overload.
                    val bmFile = BitmapFactory.decodeFile(path)
                    if (bmFile == null) BitmapUtil.createBitmap(w, h)
                    else
                        BitmapUtil.createBitmap(context, bmFile, w, h, 40, alpha)
                }

                val canvas = Canvas(bitmap)

                DataConfig.drawBitmapWidget(context, canvas, bitmap, it, categoryType, widgetSizeType)
                // Publishes the finished preview the same way as the other overload.
                liveBitmapPrv.postValue(bitmap)
            }
        }
    }

    /**
     * Collects template and background mode from the non-null members; if several were set, the
     * later block wins, with the calendar checked last. Then it logs analytics and takes the pin
     * path or the update path.
     */
    fun onSetWidget(context: Activity, widgetCategoryType: WidgetCategoryType, sizeType: WidgetSizeType) {

        // Defaults used when itemWidget is null.
        var template =1
        var isBackgroundColor =true


        val bundle : Bundle = Bundle()
        itemWidget?.let {
            it.digital_clock?.apply {
                template = this.template
                isBackgroundColor = this.is_background_color
            }
            it.analog_clock?.apply {
                template = this.template
                isBackgroundColor = this.is_background_color
            }
            it.calendar?.apply {
                template = this.template
                isBackgroundColor = this.is_background_color
            }
        }


        // Records whether another package is installed as an analytics parameter.
        bundle.putString(
            "check_install", "isIconChangerInstall= ${
                AppUtils.isPackageInstalled(
                    "com.mx.lanlelin.iconchanger.customizeicon",
                    context
                )
            }")
        bundle.putString("set_widget", "widgetCategoryType= ${widgetCategoryType}, sizeType= ${sizeType},template= $template")
        Log.e(TAG, "isBgColor= $isBackgroundColor, path= $path", )
        // An analytics failure is caught so that setting the widget still goes ahead.
        try {
            FirebaseAnalytics.getInstance(context).logEvent("customize_widget",bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // No target widget id on API 26 or higher: the item, size and path are put on App fields
        // before a pin request is made, or the tutorial dialog is shown if pinning is not
        // possible.
        if (App.appWidgetId ==0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Image background: the bitmap is saved to path first. If bmOrgin is still
                    // null, the !! throws, the catch below takes it, and neither pinning nor the
                    // dialog happens.
                    if (!isBackgroundColor) {
                        BitmapUtil.saveBitmapToStorage(
                            context,
                            bmOrgin!!,
                            path!!
                        )

                        if (path != null) {
                            App.itemWidget = itemWidget
                            App.widgetSizeType = sizeType
                            App.path = path
                            setWidget(context) { SetWidgetTutorialLower26Dialog(context).show() }
                        }
                    }
                    else {
                        // Color background: App.path is cleared, since no image file goes with
                        // this widget.
                        App.itemWidget = itemWidget
                        App.widgetSizeType = sizeType
                        App.path = ""
                        setWidget(context) { SetWidgetTutorialLower26Dialog(context).show() }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Below API 26 with no target id, pinning is not available, so only the tutorial
                // dialog is shown.
                if (App.appWidgetId == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                    SetWidgetTutorialLower26Dialog(context).show()
                    return
                }else {


                    // A target id exists, so the widget is changed in place. This branch has no
                    // try, so a save failure propagates to the caller.
                    if (!isBackgroundColor) {
                        BitmapUtil.saveBitmapToStorage(context, bmOrgin!!, path!!)


                        // The callback shows a toast, posts OnSetWidget on EventBus and closes the
                        // activity once storage and the provider refreshes are done.
                        updateWidget(
                            context,
                            path!!,
                            sizeType,
                            App.appWidgetId
                        ) {
                            Toast.makeText(
                                context,
                                R.string.update_widget_successfully,
                                Toast.LENGTH_SHORT
                            ).show()
                            EventBus.getDefault()
                                .post(Event.OnSetWidget())
                            context.finish()
                        }
                    }
                    else {
                        // Color background: path is still passed and stored as it is, even though
                        // the preview does not read it in this mode.
                        updateWidget(
                            context,
                            path!!,
                            sizeType,
                            App.appWidgetId
                        ) {
                            Toast.makeText(
                                context,
                                R.string.update_widget_successfully,
                                Toast.LENGTH_SHORT
                            ).show()
                            EventBus.getDefault()
                                .post(Event.OnSetWidget())
                            context.finish()
                        }
                    }



                }
            }
    }

    /**
     * onFalse runs when the manufacturer is not one of the two names checked, or when the launcher
     * does not support pin requests. On API below 26 neither a request nor onFalse happens. The
     * pin request always names Widget1Provider, whatever the size type.
     */
    fun setWidget(context: Context, onFalse : () -> Unit) {
        Log.e(TAG, "Build.MODEL= ${Build.MODEL}/ ${Build.DEVICE}/${Build.MANUFACTURER}")
        // Pinning is only attempted on Samsung and Google devices
        if (!Build.MANUFACTURER.equals("samsung", true) && !Build.MANUFACTURER.equals("google", true)) {
            onFalse()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager =
                context.getSystemService(AppWidgetManager::class.java)!!
            val myProvider = ComponentName(context, Widget1Provider::class.java)
            val bundle = Bundle()
            // The same bundle goes to the pin request as extras and into the callback broadcast
            // intent.
            bundle.putBoolean("create_widget",true)
            bundle.putBoolean("eee",true)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val intent = Intent(context, Widget1Provider::class.java)
                intent.putExtras(bundle)
                intent.setAction("create_widget")
                val pendingIntent: PendingIntent
                // From API 31 a PendingIntent must state its mutability; a mutable one lets the
                // system add the new widget id to the callback intent.
                pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    // With request code 0 and FLAG_UPDATE_CURRENT, a repeated request reuses the
                    // same PendingIntent and replaces its extras.
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                try {
                    val successCallback = Bundle()

                    // A false result, meaning no request was made, is only logged; onFalse is not
                    // called for it.
                    val isRequest = appWidgetManager.requestPinAppWidget(myProvider, bundle, pendingIntent)
                    Log.e(TAG, "isRequest= $isRequest")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                onFalse()
            }
        }
    }

    /**
     * First deletes the file stored earlier for appId. Then it registers appId if it is new and
     * stores path, item and size under it, in the backend chosen by isSupportMMKV. It then
     * refreshes all six providers and finally calls onNext(true) on the main thread.
     */
    fun updateWidget(
        context: Context,
        path: String,
        sizeType: WidgetSizeType,
        appId: Int,
        onNext: (Boolean) -> Unit
    ) {
        launch {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The same isSupportMMKV check picks the backend here and below, so reads and writes
            // go to the same store.
            val lastPath = if (!DataPref.isSupportMMKV(context)) {
                DataPref.getPath(context, appId)
            } else {
                Mmkv.getPath(appId)
            }
            // An empty stored path means there is no earlier file, so nothing is deleted.
            if (lastPath.length != 0) {
                File(lastPath).let {
                    if (it.exists()) it.delete()
                }
            }

            // Example: stored ids [5, 9] and appId 9 leaves the list unchanged; appId 12 gives [5,
            // 9, 12]. The list is written back either way.
            if (!DataPref.isSupportMMKV(context)) {
                DataPref.getWidgetIds(context).let { listAppId ->
                    var isFind = true
                    for (id in listAppId) {
                        if (id == appId) isFind = false
                    }
                    if (isFind) listAppId.add(appId)
                    DataPref.setWidgetIds(context, listAppId)
                    DataPref.setPath(context, appId, path)
                    DataPref.setItemWidget(context, appId, itemWidget!!)
                    DataPref.setWidgetSizeType(context, appId, sizeType)
                }
            } else {
                // Same registration and storage as the branch above, using the Mmkv store.
                Mmkv.getWidgetIds().let { listAppId ->
                    var isFind = true
                    for (id in listAppId) {
                        if (id == appId) isFind = false
                    }
                    if (isFind) listAppId.add(appId)
                    Mmkv.setWidgetIds(listAppId)
                    Mmkv.setPath(appId, path)
                    Mmkv.setItemWidget(appId, itemWidget!!)
                    Mmkv.setWidgetSizeType(appId,sizeType)
                }
            }

            // Each call sends a refresh only if its provider has placed instances, so all six can
            // be called without checking the size type.
            updateWidget1(context)
            updateWidget2(context)
            updateWidget3(context)
            updateWidget4(context)
            updateWidget5(context)
            updateWidget6(context)
            // onNext switches to the main thread because callers show a toast and finish the
            // activity in it.
            withContext(Dispatchers.Main) {
                onNext(true)
            }
        }
    }

    /**
     * Sends an explicit APPWIDGET_UPDATE broadcast carrying every Widget1Provider id;
     * "appWidgetIds" is the key AppWidgetProvider reads to call onUpdate. With no placed
     * instances, nothing is sent.
     */
    fun updateWidget1(context: Context) {
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            appWidgetManager.getAppWidgetIds(
                ComponentName(context, Widget1Provider::class.java)
            ).let { appWidgetIds ->
                if (appWidgetIds.size > 0) {
                    Intent(context, Widget1Provider::class.java).let { intent ->
                        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
                        intent.putExtra("appWidgetIds", appWidgetIds)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * Same refresh as updateWidget1, for Widget2Provider instances.
     */
    fun updateWidget2(context: Context) {
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            appWidgetManager.getAppWidgetIds(
                ComponentName(context, Widget2Provider::class.java)
            ).let { appWidgetIds ->
                if (appWidgetIds.size > 0) {
                    Intent(context, Widget2Provider::class.java).let { intent ->
                        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
                        intent.putExtra("appWidgetIds", appWidgetIds)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * Same refresh as updateWidget1, for Widget3Provider instances.
     */
    fun updateWidget3(context: Context) {
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            appWidgetManager.getAppWidgetIds(
                ComponentName(context, Widget3Provider::class.java)
            ).let { appWidgetIds ->
                if (appWidgetIds.size > 0) {
                    Intent(context, Widget3Provider::class.java).let { intent ->
                        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
                        intent.putExtra("appWidgetIds", appWidgetIds)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * Same refresh as updateWidget1, for Widget4Provider instances.
     */
    fun updateWidget4(context: Context) {
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            appWidgetManager.getAppWidgetIds(
                ComponentName(context, Widget4Provider::class.java)
            ).let { appWidgetIds ->
                if (appWidgetIds.size > 0) {
                    Intent(context, Widget4Provider::class.java).let { intent ->
                        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
                        intent.putExtra("appWidgetIds", appWidgetIds)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * Same refresh as updateWidget1, for Widget5Provider instances.
     */
    fun updateWidget5(context: Context) {
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            appWidgetManager.getAppWidgetIds(
                ComponentName(context, Widget5Provider::class.java)
            ).let { appWidgetIds ->
                if (appWidgetIds.size > 0) {
                    Intent(context, Widget5Provider::class.java).let { intent ->
                        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
                        intent.putExtra("appWidgetIds", appWidgetIds)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * Same refresh as updateWidget1, for Widget6Provider instances.
     */
    fun updateWidget6(context: Context) {
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            appWidgetManager.getAppWidgetIds(
                ComponentName(context, Widget6Provider::class.java)
            ).let { appWidgetIds ->
                if (appWidgetIds.size > 0) {
                    Intent(context, Widget6Provider::class.java).let { intent ->
                        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE")
                        intent.putExtra("appWidgetIds", appWidgetIds)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }



}
