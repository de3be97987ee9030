/*
 * Runs the advanced widget customisation screen, where a digital clock, analog clock or calendar
 * widget gets a style, a photo or colour background, and custom colours. getData reads the
 * category, size and template from the launching intent. initView wires the tabs, pickers and
 * lists, and each user change goes to the view model. The view model then calls setWidgetPreview,
 * and its bitmapPrv LiveData redraws the preview image. A picked photo travels from the photo
 * picker or a gallery intent, through a UCrop square or wide crop, to onActivityForResult, which
 * decodes the crop into the view model as the background.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_advanced

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.AbsBannerAd
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.BannerAdmobManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityCustomizeAdvancedBinding
import com.mx.lanlelin.widget.photowidget.dialog.AskAllowRunBackgroundDialog
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getParcelableAllVersion
import com.mx.lanlelin.widget.photowidget.extension.glideLoad
import com.mx.lanlelin.widget.photowidget.extension.glideLoadCenterCrop
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.parseColorStrNotNull
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.model.AnalogClock
import com.mx.lanlelin.widget.photowidget.model.Calendar
import com.mx.lanlelin.widget.photowidget.model.DigitalClock
import com.mx.lanlelin.widget.photowidget.model.ItemAnalogClockTpl
import com.mx.lanlelin.widget.photowidget.model.ItemCalendarTpl
import com.mx.lanlelin.widget.photowidget.model.ItemDigitalClockTpl
import com.mx.lanlelin.widget.photowidget.screen.htu.HowToUseActivity
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import com.mx.lanlelin.widget.photowidget.view.CustomFlag
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.ArrayList

class CustomizeWidgetAdvancedActivity :
    BaseActivity<ActivityCustomizeAdvancedBinding, CustomizeWidgetAdvancedViewmodel>() {

    /**
     * Stays null when there is no network, when App.isGG is false or when the user is VIP, so
     * every lifecycle forward below uses a safe call.
     */
    private var absBannerAd: AbsBannerAd? = null
    /**
     * Filled from the intent in getData. Selects which template field is read and whether the
     * analog-only small preview and the hidden colour tab apply.
     */
    var widgetCategoryType = WidgetCategoryType.digital_clock
    /**
     * Chooses the grid column count (3 for 2x2, else 2) and the crop aspect ratio and maximum
     * size.
     */
    var widgetSizeType = WidgetSizeType._2x2
    /**
     * At most one of these three template fields is set, the one matching widgetCategoryType.
     * initView builds the style and colour lists only from the non-null one.
     */
    private var digitalClockTpl: ItemDigitalClockTpl? = null
    private var analogClockTpl: ItemAnalogClockTpl? = null
    private var calendarTpl: ItemCalendarTpl? = null
    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the activity starts. The Uri is null when the user closes the picker without
     * choosing, so only a real selection is sent to the cropper.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            gotoUCropActivity(uri)
        }
    }

    override fun binding(): ActivityCustomizeAdvancedBinding {
        return ActivityCustomizeAdvancedBinding.inflate(layoutInflater)
    }

    override fun onBackPressedHandle() {
        finish()
    }

    /**
     * Does nothing when the intent has no extras, which leaves the field defaults in place. A
     * missing key falls back to digital_clock or _2x2. A string that is not an enum name makes
     * valueOf throw IllegalArgumentException. initView reads the template fields, so this must run
     * before it, or no style or colour list is built.
     */
    override fun getData() {
        intent.extras?.apply {
            widgetCategoryType = WidgetCategoryType.valueOf(
                getString(
                    "bundle_widget_category_type",
                    WidgetCategoryType.digital_clock.name
                )
            )
            widgetSizeType =
                WidgetSizeType.valueOf(getString("bundle_widget_size_type", WidgetSizeType._2x2.name))
            // The small overlay preview is shown only for analog clocks, where setupAnalogClock
            // loads a clock image without a background into it. Every other category hides it.
            when (widgetCategoryType) {
                WidgetCategoryType.analog_clock -> {
                    analogClockTpl = this.getParcelableAllVersion(
                        "bundle_item_tpl",
                        ItemAnalogClockTpl::class.java
                    )
                    binding.ivPreviewSmall.visiable()
                }

                WidgetCategoryType.digital_clock -> {
                    digitalClockTpl = this.getParcelableAllVersion(
                        "bundle_item_tpl",
                        ItemDigitalClockTpl::class.java
                    )
                    binding.ivPreviewSmall.gone()
                }

                WidgetCategoryType.calendar -> {
                    calendarTpl = this.getParcelableAllVersion(
                        "bundle_item_tpl",
                        ItemCalendarTpl::class.java
                    )
                    binding.ivPreviewSmall.gone()
                }

                else -> {
                    binding.ivPreviewSmall.gone()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<CustomizeWidgetAdvancedViewmodel> {
        return CustomizeWidgetAdvancedViewmodel::class.java
    }

    /**
     * Runs once per screen. It sizes the spacer views to the system bars and decides between the
     * banner and its hidden placeholder. It opens on the style tab (0), attaches click handlers,
     * observes the preview bitmap, and builds the style and colour lists for whichever template
     * getData supplied.
     */
    override fun initView() {

        binding.statusbar.layoutParams.height =
            getStatusBarHeight(this)
        binding.navigation.layoutParams.height =
            getNavigationBarHeight(this)
        registerOnBackPressedCallback()
        // May open AskAllowRunBackgroundDialog immediately when the app is not exempt from battery
        // optimisation.
        checkBatteryOptimization()
        if (networkAvaiable()) {
            initBannerAds()
        } else {
            // Offline, the shimmer placeholder is stopped and the whole banner container collapsed
            // rather than left loading.
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
        binding.ivBgPreview.glideLoadCenterCrop(this, R.drawable.bg_prv)
        makeTabUI(0)
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnTabStyle.setOnClickListener {
            makeTabUI(0)
        }
        binding.btnTabBackground.setOnClickListener {
            makeTabUI(1)
        }
        binding.btnTabColor.setOnClickListener {
            makeTabUI(2)
        }
        binding.btnSetWg.setOnClickListener {
            viewModel.onSetWidget(
                this,
                widgetCategoryType, widgetSizeType
            )
        }
        binding.btnGallery.setOnClickListener {
            pickPhoto()
        }
        // A colour background replaces any photo. The swatch, the view model colour and the
        // background flag are set together. setAlphaBackgroundColorIfNeed(255) may snap the slider
        // to step 10, which is 10 × 25.5 = 255 and so fully opaque, keeping the slider in line
        // with the alpha.
        binding.btnColor.setOnClickListener {
            showColorPickerDialog {
                // The picker's hex string is prefixed with '#' when missing, so Color.parseColor
                // accepts it. For example, "FF3366CC" becomes "#FF3366CC".
                val hexCode = if (it.startsWith("#")) {
                    it
                } else {
                    "#$it"
                }
                binding.vColor.setBackgroundColor(
                    Color.parseColor(hexCode)
                )
                viewModel.setIsBackgroundColor(true)
                viewModel.setBackgroundColor(hexCode)
                viewModel.setAlphaBackgroundColorIfNeed(255) {
                    binding.sb.progress = 10
                }
                viewModel.setWidgetPreview(this@CustomizeWidgetAdvancedActivity, widgetSizeType, widgetCategoryType)
            }
        }
        binding.sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Alpha is applied only when the drag ends, so the preview is rebuilt once per gesture
            // and not on every progress tick. Example: releasing at step 4 gives 4 × 25.5 = 102.0,
            // truncated to alpha 102.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.run {
                    if (progress == 0) {
                        viewModel.setAlphaBackgroundColor(0)
                    } else {
                        // Progress steps of 0..10 map onto alpha 0..255
                        viewModel.setAlphaBackgroundColor(
                            (progress * 25.5f).toInt()
                        )
                    }
                    viewModel.setWidgetPreview(this@CustomizeWidgetAdvancedActivity, widgetSizeType, widgetCategoryType)
                }
            }
        })
        // Every setWidgetPreview call ends up here through the LiveData, so the preview image is
        // never drawn directly by the handlers.
        viewModel.bitmapPrv.observe(this) {
            binding.ivPreview.glideLoad(this, it)
        }
        // The callback receives the style list for the template, builds the grid and draws the
        // first preview. It passes the literal 1 in the slot where the style adapters pass
        // clock.style.
        digitalClockTpl?.let { itemDigitalClockTpl ->
            viewModel.initStyleDigitalClock(itemDigitalClockTpl) {
                initStyleDigitalAdapter(it)
                viewModel.setWidgetPreview(this, widgetSizeType, widgetCategoryType, 1)
            }
            itemDigitalClockTpl.findColors {
                initAdapterColor(it)
            }
            // The swatch starts at the template's stored background colour. parseColorStrNotNull
            // is used so that a missing or null colour string still yields a colour.
            binding.vColor.setBackgroundColor(
                parseColorStrNotNull(itemDigitalClockTpl.digitalClock.background_color)
            )
        }
        // The analog path draws the small preview first and has no colour list, matching makeTabUI
        // hiding the colour tab for analog clocks.
        analogClockTpl?.let { itemAnalogClockTpl ->
            setupAnalogClock(itemAnalogClockTpl.analogClock)
            viewModel.initStyleAnalogClock(itemAnalogClockTpl) {
                initStyleAnalogClockAdapter(it)
                viewModel.setWidgetPreview(this, widgetSizeType, widgetCategoryType, 1)
            }
        }

        calendarTpl?.let { itemCalendarTpl ->
            viewModel.initStyleCalendar(itemCalendarTpl) {
                initStyleCalendarAdapter(it)
                viewModel.setWidgetPreview(this, widgetSizeType, widgetCategoryType, 1)
            }
            itemCalendarTpl.findColors {
                initAdapterColor(it)
            }
            binding.vColor.setBackgroundColor(
                parseColorStrNotNull(itemCalendarTpl.calendar.background_color)
            )
        }

        // Underlines the whole how-to label by spanning from 0 to its full length.
        getString(R.string.htu_).underlineTextHtu()

        // Needs the network. Offline, the user gets a toast instead. The trailing lambda passed to
        // watchYoutubeVideo opens HowToUseActivity.
        binding.btnHtu.setOnClickListener {
            if (networkAvaiable()) {
                AppUtils.watchYoutubeVideo(this, "NESLZc5J-_0") {
                    startActivity(HowToUseActivity::class.java)
                }
            } else {
                Toast.makeText(
                    this,
                    this.getString(R.string.please_check_the_network_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun String.underlineTextHtu() {
        val spanStr = SpannableString(this)
        spanStr.setSpan(UnderlineSpan(), 0, spanStr.length, 0)
        binding.btnHtu.setText(spanStr)
    }

    /**
     * The three style adapters differ only in item type and in the analog extra step. Each
     * replaces the RecyclerView's layout manager and adapter, and redraws the preview with the
     * tapped item's style.
     */
    private fun initStyleDigitalAdapter(digitalClocks: ArrayList<DigitalClock>) {
        binding.rcvStyle.setHasFixedSize(true)
        // Grid spans: 3 columns for 2x2 widgets, 2 for any other size, since wider thumbnails need
        // more room per cell.
        val layoutManager = GridLayoutManager(
            this,
            if (widgetSizeType == WidgetSizeType._2x2) 3 else 2
        )
        binding.rcvStyle.layoutManager = layoutManager
        val itemStyleAdapter =
            ItemStyleDigitalClockAdapter(
                digitalClocks,
                widgetSizeType,
                widgetCategoryType,
                viewModel
            ) { _, clock ->
                viewModel.setWidgetPreview(
                    this,
                    widgetSizeType,
                    widgetCategoryType,
                    clock.style
                )
            }
        binding.rcvStyle.adapter = itemStyleAdapter
    }

    private fun initStyleAnalogClockAdapter(analogClocks: ArrayList<AnalogClock>) {
        binding.rcvStyle.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(
            this,
            if (widgetSizeType == WidgetSizeType._2x2) 3 else 2
        )
        binding.rcvStyle.layoutManager = layoutManager
        val itemStyleAdapter =
            ItemStyleAnalogClockAdapter(
                analogClocks,
                widgetSizeType,
                widgetCategoryType,
                viewModel
            ) { _, clock ->
                viewModel.setWidgetPreview(
                    this,
                    widgetSizeType,
                    widgetCategoryType,
                    clock.style
                )
                // Keeps the small analog overlay in step with the tapped style, because
                // setWidgetPreview alone does not update ivPreviewSmall here.
                setupAnalogClock(clock)
            }
        binding.rcvStyle.adapter = itemStyleAdapter
    }

    private fun initStyleCalendarAdapter(clocks: ArrayList<Calendar>) {
        binding.rcvStyle.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(
            this,
            if (widgetSizeType == WidgetSizeType._2x2) 3 else 2
        )
        binding.rcvStyle.layoutManager = layoutManager
        val itemStyleAdapter = ItemStyleCalendarAdapter(
            clocks,
            widgetSizeType,
            widgetCategoryType,
            viewModel
        ) { _, clock ->
            viewModel.setWidgetPreview(
                this,
                widgetSizeType,
                widgetCategoryType,
                clock.style
            )
        }
        binding.rcvStyle.adapter = itemStyleAdapter
    }

    /**
     * Kept as a field because the click lambda below must reach the adapter it is passed into. By
     * the time a swatch is tapped, the assignment has finished.
     */
    private var itemColorAdapter: ItemColorAdapter? = null

    /**
     * Tapping a swatch opens the picker for that position. The view model gets the old item, new
     * hex, list size and position through checkAndChangeColor. The adapter then repaints that one
     * swatch, and the preview is rebuilt without a style argument.
     */
    private fun initAdapterColor(colors: ArrayList<String>) {
        binding.rcvColor.setHasFixedSize(true)
        itemColorAdapter = ItemColorAdapter(colors) { item, posChangeColor ->
            showColorPickerDialog {
                val hexCode = if (it.startsWith("#")) {
                    it
                } else {
                    "#$it"
                }
                viewModel.checkAndChangeColor(
                    item,
                    hexCode,
                    colors.size,
                    posChangeColor
                )
                itemColorAdapter?.changeColor(
                    posChangeColor,
                    hexCode
                )
                viewModel.setWidgetPreview(this, widgetSizeType, widgetCategoryType)
            }
        }
        binding.rcvColor.adapter = itemColorAdapter
    }

    /**
     * Looks up the background-free analog clock image for the template and style pair in
     * DataConfig and loads it into the overlay view.
     */
    private fun setupAnalogClock(analogClock: AnalogClock) {
        val clockPath = DataConfig.getNoBackgroundPreviewAnalogClock(
            analogClock.template,
            analogClock.style
        )
        binding.ivPreviewSmall.glideLoad(this, clockPath)
    }

    /**
     * Tab 0 is style, 1 is background and 2 is colour. Any other value is handled like 0. The
     * selected tab gets the filled background, the rest the ripple default, and only the matching
     * content panel is visible. For analog clocks every branch also hides the colour tab button
     * and its panel, so that tab can never show.
     */
    private fun makeTabUI(tabPos: Int) {
        when (tabPos) {
            0 -> {
                binding.btnTabStyle.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget
                    )
                binding.btnTabBackground.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.btnTabColor.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.layTabStyle.visiable()
                binding.layTabBgParent.gone()
                binding.layTabColorParent.gone()

                if (widgetCategoryType == WidgetCategoryType.analog_clock) {
                    binding.btnTabColor.gone()
                    binding.layTabColorParent.gone()
                }
            }

            1 -> {
                binding.btnTabStyle.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.btnTabBackground.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget
                    )
                binding.btnTabColor.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.layTabStyle.gone()
                binding.layTabBgParent.visiable()
                binding.layTabColorParent.gone()
                if (widgetCategoryType == WidgetCategoryType.analog_clock) {
                    binding.btnTabColor.gone()
                    binding.layTabColorParent.gone()
                }
            }

            2 -> {
                binding.btnTabStyle.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.btnTabBackground.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.btnTabColor.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget
                    )
                binding.layTabStyle.gone()
                binding.layTabBgParent.gone()
                binding.layTabColorParent.visiable()
                if (widgetCategoryType == WidgetCategoryType.analog_clock) {
                    binding.btnTabColor.gone()
                    binding.layTabColorParent.gone()
                }
            }

            else -> {
                binding.btnTabStyle.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget
                    )
                binding.btnTabBackground.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.btnTabColor.background =
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.bg_tab_item_customize_widget_ripple_default
                    )
                binding.layTabStyle.visiable()
                binding.layTabBgParent.gone()
                binding.layTabColorParent.gone()
                if (widgetCategoryType == WidgetCategoryType.analog_clock) {
                    binding.btnTabColor.gone()
                    binding.layTabColorParent.gone()
                }
            }
        }
    }

    /**
     * onNext receives only the confirmed hex code. Cancel just dismisses. The alpha slider is
     * turned off because transparency is set through the seek bar, while the brightness slider
     * stays on. clearColor runs before show so the picker view is restored from a wiped store.
     */
    private fun showColorPickerDialog(onNext: (String) -> Unit) {
        val builder = ColorPickerDialog.Builder(this)
            .setTitle(getString(R.string.choose_a_color))
            .setPreferenceName("MyColorPickerDialog")
            .setPositiveButton(
                getString(R.string.confirm),
                ColorEnvelopeListener { envelope, fromUser ->
                    onNext.invoke(envelope.hexCode)
                })
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialogInterface, i -> dialogInterface.dismiss() }
            .attachAlphaSlideBar(false)
            .attachBrightnessSlideBar(true)
            .setBottomSpace(12) // set a bottom space between the last slidebar and buttons.
        val flagView: CustomFlag = CustomFlag(
            this,
            R.layout.custom_flag
        )
        builder.colorPickerView.flagView = flagView
        clearColor(builder.colorPickerView)
        builder.show()
    }

    /**
     * Writes white and a selector position of (120, 120), then clears the stored data for the
     * preference manager and the "MyColorPicker" colour. It then restores the view from that
     * store.
     */
    private fun clearColor(colorPickerView: ColorPickerView) {
        val preferenceManager = ColorPickerPreferenceManager.getInstance(this)
        preferenceManager.setColor("MyColorPicker", Color.WHITE)
        preferenceManager.setSelectorPosition("MyColorPicker", Point(120, 120))
        preferenceManager.clearSavedAllData()
        preferenceManager.clearSavedColor("MyColorPicker")
        preferenceManager.restoreColorPickerData(colorPickerView)
    }

    /**
     * Decodes an image Uri into the picker palette. The use block closes the stream even if
     * decoding throws. BitmapFactory returns null for an undecodable stream, and a null
     * openInputStream leaves bitmap null too.
     */
    private fun uriToColorPicker(colorPickerView: ColorPickerView, imageUri: Uri) {
        val inputStream = contentResolver.openInputStream(imageUri)
        val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
        colorPickerView.setPaletteDrawable(BitmapDrawable(resources, bitmap))
    }

    private fun bitmapToColorPicker(colorPickerView: ColorPickerView, bm: Bitmap) {
        colorPickerView.setPaletteDrawable(BitmapDrawable(resources, bm))
    }

    /**
     * Prefers the system photo picker, whose result arrives in the pickMedia callback. Without it,
     * falls back to an ACTION_PICK gallery intent, whose Uri comes back through
     * onActivityForResult as data.data.
     */
    private fun pickPhoto() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            val request = PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
            pickMedia.launch(request)
        } else {
            choosePhotoFromDevice()
        }
    }

    /**
     * Catches failures such as no activity able to handle ACTION_PICK, and shows a toast instead
     * of crashing.
     */
    private fun choosePhotoFromDevice() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            startActivityForResult(photoPickerIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.no_activity_pick_file), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The crop target is filesDir/crop/<App.time>.png. App.time is set on the first crop only, so
     * later crops in the same process reuse and overwrite one file. The parent directory and an
     * empty file are created up front so UCrop has a file Uri to write into. createNewFile can
     * throw IOException, which onActivityForResult catches for gallery picks.
     */
    private fun gotoUCropActivity(uriSource: Uri) {
        if (App.time == 0L){
            App.time = System.currentTimeMillis()
        }
        val file = File(filesDir.toString() + "${File.separator}crop/${App.time}.png")
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        val options = UCrop.Options()
        options.setAllowedGestures(
            com.yalantis.ucrop.UCropActivity.SCALE, com.yalantis.ucrop.UCropActivity.ROTATE,
            com.yalantis.ucrop.UCropActivity.SCALE
        )
        options.setFreeStyleCropEnabled(false)
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        options.setToolbarColor(ContextCompat.getColor(this, R.color.white))
        val uCropOptions: UCrop.Options = options

        val uCrop =
            UCrop.of(
                uriSource, Uri.fromFile(
                    file
                )
            )
        // Square crop for 2x2 widgets, capped at 400×400. Other sizes use a 7:3.29 ratio, about
        // 2.128:1, capped at 894×420, which is about 2.129:1 and so matches the ratio.
        if (widgetSizeType == WidgetSizeType._2x2) {
            uCrop.withAspectRatio(2f, 2f)
            uCrop.withMaxResultSize(400, 400)
        } else {
            uCrop.withAspectRatio(7f, 3.29f)
            uCrop.withMaxResultSize(894, 420)
        }
        uCrop.withOptions(uCropOptions)
        // The crop result comes back through launchSomeActivity into onActivityForResult, where
        // UCrop.getOutput tells it apart from a gallery result.
        uCrop.start(this, launchSomeActivity)
    }


    /**
     * Handles two kinds of result. If the intent has no UCrop output but has a data Uri, it is a
     * gallery pick and is sent to the cropper, with any failure shown as a toast. If it has a
     * UCrop output, the cropped file is decoded. A failed decode returns without changes.
     * Otherwise the view model gets the path and bitmap and leaves colour mode, alpha is forced to
     * opaque if needed with the slider at step 10, and the preview is rebuilt.
     */
    override fun onActivityForResult(data: Intent?) {
        super.onActivityForResult(data)
        data?.let {
            val photoUri = UCrop.getOutput((it))
            val result: Uri? = data.data
            if (photoUri == null) {
                if (result != null) {
                    try {
                        gotoUCropActivity(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            getString(R.string.error_pick_image),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                val path = photoUri.path
                path?.let { pathTmp ->
                    val bitmap = BitmapFactory.decodeFile(pathTmp)
                    bitmap ?: return
                    viewModel.path = pathTmp
                    viewModel.setCurrentBitmap(bitmap, false)
                    viewModel.setIsBackgroundColor(false)
                    viewModel.setAlphaBackgroundColorIfNeed(255) {
                        binding.sb.progress = 10
                    }
                    viewModel.setWidgetPreview(this, widgetSizeType, widgetCategoryType)
                }
            }
        }


    }

    /**
     * Hides the banner area and returns early when App.isGG is false or the user is VIP. Otherwise
     * it uses the customise-advanced banner id, falling back to the plain customise id when that
     * one is empty.
     */
    private fun initBannerAds() {
        if (!App.isGG || DataPref.isVip(this)) {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
            return
        }
        val id = if (TextUtils.isEmpty(IDConfig.idBannerCustomizeAdvanced)) {
            IDConfig.idBannerCustomize
        } else {
            IDConfig.idBannerCustomizeAdvanced
        }
        absBannerAd = BannerAdmobManager()
        absBannerAd?.initBannerAd(
            this,
            id,
            binding.bannerDefault.smallShimmer,
            binding.layoutBanner
        )
    }

    /**
     * Banner lifecycle calls are forwarded in order. The ad is paused and destroyed before the
     * superclass methods run.
     */
    override fun onResume() {
        super.onResume()
        absBannerAd?.resume()
    }

    override fun onPause() {
        absBannerAd?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        absBannerAd?.destroy()
        super.onDestroy()
    }

    /**
     * Logs either way. Only when the package is not exempt from battery optimisation does it show
     * a dialog whose confirm action opens this app's details page in Settings.
     */
    private fun checkBatteryOptimization() {
        val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            Log.e(TAG, "isIgnoringBatteryOptimizations")
        } else {
            Log.e(TAG, "!isIgnoringBatteryOptimizations")
            AskAllowRunBackgroundDialog(this) {
                openMyBatterySettings()
            }.show()

        }
    }

    private fun openBatterySettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        startActivity(intent)
    }

    /**
     * The "package:" Uri points the settings action at this app's own details page rather than a
     * generic screen.
     */
    private fun openMyBatterySettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    override fun isFinishActivityReceiver() = true
}
