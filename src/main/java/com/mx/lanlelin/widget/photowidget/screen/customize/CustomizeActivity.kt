/*
 * Runs the screen where the user picks a photo and styles a home-screen photo widget in one of
 * three looks (style_1, style_2, old_style), then adds a new widget or updates an existing one.
 * getData reads the album, start position and widget id from the launch extras, builds the first
 * WidgetModel and wires view-model lists (backgrounds, fonts, colors) and the rendered bitmap into
 * adapters and preview views. Each option control changes an activity field (style, isCorner,
 * isCenterCrop, shapeIndex, frameIndex) and asks the view model to redraw; the bitmap observer
 * then routes the result into the preview for the visible style. New photos come from the system
 * photo picker, a gallery pick intent or an EventBus event, and are deduplicated by the view
 * model's checkList before being inserted into the background list. The set-widget buttons branch
 * on style and on App.appWidgetId: 0 means place a new widget (API 26 and up only), any other
 * value updates that widget.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.AbsBannerAd
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.BannerAdmobManager
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.config.DataConfig
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityCustomizeBinding
import com.mx.lanlelin.widget.photowidget.dialog.ContentHTUDialog
import com.mx.lanlelin.widget.photowidget.dialog.SetWidgetTutorialLower26Dialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.SetWidgetDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.prv.PreviewBTSFragment
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.invisiable
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.BackgroundModel
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.PhotoModel
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.premium.PremiumActivity
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsPhotoActivity
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsPhotoRebootActivity
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsSetWidgetActivity
import com.mx.lanlelin.widget.photowidget.type.SizeCropType
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import com.mx.lanlelin.widget.photowidget.util.Bitmap2Util
import com.mx.lanlelin.widget.photowidget.util.FileUtils
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref

/**
 * The activity receives item clicks from the background, color, font, border and shape adapters
 * through the listener interfaces it implements; its BaseActivity type arguments tie binding to
 * the customize layout and viewModel to CustomizeViewModel.
 */
class CustomizeActivity : BaseActivity<ActivityCustomizeBinding, CustomizeViewModel>(),
    BackgroundAdapter.OnBackgroundClickListener, ItemColorAdapter.OnColorClickListener,
    ItemFontAdapter.OnFontClickListener, BorderAdapter.OnBorderClickListener, ShapeAdapter.OnShapeClickListener {

    /**
     * Selected frame overlay; 0 means no frame and keeps ivFrame hidden. It is shown only for
     * style_1 in center-crop mode and is copied to App.frameIndex or passed to updateWidget when
     * the widget is set.
     */
    private var frameIndex: Int = 0
    private var id: Int = 0
    /**
     * Rounded-corner switch state passed to every drawBitmap call; its switch row is hidden while
     * center crop is active, so the user only changes it in fit mode.
     */
    private var isCorner: Boolean = false
    /**
     * true means center crop, false means center fit; it decides the frame and corner rows in
     * checkCB, and for any style other than style_1 the widget is handed false regardless of this
     * value.
     */
    private var isCenterCrop: Boolean = false
    /**
     * Insertion point for newly added photos in listModel; each add increments it before
     * inserting, so the first added photo lands at position 1, and each delete decrements it.
     */
    private var index: Int = 0
    /**
     * Mask code reported by ShapeAdapter (not the list position); it goes to drawBitmap and into
     * widgetModel.codeMask on update.
     */
    internal var shapeIndex: Int = 0
    /**
     * One Bundle reused for every analytics event; each set-widget press overwrites its two keys
     * rather than starting fresh.
     */
    var bundle: Bundle = Bundle()

    /**
     * Album read from the "extra_album" extra; its photos follow the view-model backgrounds in
     * listModel and seed listRandomPhoto.
     */
    private var album: AlbumModel? = null
    /**
     * Index into album.list of the photo to start with, default 0; the album list must hold an
     * item at this index or getData throws.
     */
    private var position: Int = 0
    internal var codeMask = 0
    /**
     * Current border choice, kept equal to widgetModel.codeBorder and adapterPreview.codeBorder by
     * onBorderClick.
     */
    internal var codeBorder = 0

    /**
     * Null until the color observer fires; initAdapterColor dereferences it with !!, so it must
     * only run from that observer.
     */
    private var listColor: ArrayList<Int>? = null
    /**
     * Adapter position of the selected shape, used only for the premium check because list order
     * and mask codes differ (see initAdapterShape).
     */
    private var positionMask: Int = 0
    /**
     * Whether custom text is shown on the widget; toggled by swText and mirrored into
     * widgetModel.isShowContent.
     */
    internal var isShowText = false

    private var adapterColor: ItemColorAdapter? = null
    private var adapterFont: ItemFontAdapter? = null
    private var listFont: ArrayList<Int>? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. A cancelled pick gives a null uri and is ignored; a
     * chosen uri is wrapped in an Intent so it follows the same path as the legacy gallery pick in
     * onActivityForResult.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val intent = Intent().apply {
                data = uri
            }
            onActivityForResult(intent = intent)
        }
    }
    /**
     * Rebuilt by initAdapterPreview whenever the first photo is chosen, because the adapter is
     * constructed with the widgetModel reference current at that moment.
     */
    private var adapterPreview: PreviewAdapter? = null
    private var adapterBackground: BackgroundAdapter? = null
    private var adapterFrame: FrameAdapter? = null
    private var adapterShape: ShapeAdapter? = null
    /**
     * Background items: first the view-model backgrounds, then the album photos, then photos the
     * user adds at index. Null until the background observer fires, and several handlers use it
     * with !!, so they rely on that observer having run.
     */
    private var listModel: ArrayList<BackgroundModel>? = null

    private var adapterBorder: BorderAdapter? = null

    private var absBannerAd: AbsBannerAd? = null

    private var absInterstitialAd: AbsRequestInterstitialAd? = null

    /**
     * Album photos plus every photo added later; on update it replaces widgetModel.listPhotoRandom
     * wholesale.
     */
    var listRandomPhoto = arrayListOf<Photo>()

    var style = StyleType.style_1

    /**
     * Null until a photo is chosen; most controls check it first and show a toast instead of
     * acting.
     */
    var widgetModel: WidgetModel? = null

    /**
     * The banner is only requested when App.isGG is set and the user is not VIP; otherwise the
     * loading shimmer is stopped and the whole banner container is hidden so no empty space
     * remains.
     */
    private fun initBannerAds() {
        if (App.isGG && !DataPref.isVip(this)) {
            absBannerAd = BannerAdmobManager()
            absBannerAd?.initBannerAd(
                activity = this,
                idAds = IDConfig.idBannerCustomize,
                shimmerLayout = binding.bannerDefault.smallShimmer,
                layoutAds = binding.layoutBanner
            )
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }

    override fun getViewModelClass(): Class<CustomizeViewModel> {
        return CustomizeViewModel::class.java
    }

    override fun binding(): ActivityCustomizeBinding {
        return ActivityCustomizeBinding.inflate(layoutInflater)
    }

    /**
     * Reads launch extras, builds the initial widget state and subscribes to the view model's
     * lists and rendered bitmap, then creates the adapters that do not wait on data.
     */
    override fun getData() {
        // When App.isUpdate is set the set-widget label reads as an update action instead.
        if (App.isUpdate) {
            binding.tvSetWidget.setText(R.string.update)
        }
        intent.extras?.apply {
            album = getParcelable("extra_album")
            position = getInt("extra_position", 0)
            id = getInt("appWidgetId", 0)
        }
        // Emptied before the background observer refills it from the album.
        listRandomPhoto.clear()
        // With an album, the photo at position becomes the initial WidgetModel and the first
        // render is requested with the default style and options.
        album?.run {
            widgetModel = WidgetModel(0, false, name, list[position])
            viewModel.path = list[position].path
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
        }
        // Rebuilds listModel on every emission: each background gets an unselected PhotoModel,
        // then each album photo is appended and added to listRandomPhoto.
        viewModel.getListBackground().observe(this@CustomizeActivity) { list ->
            listModel = arrayListOf()
            for (i in list) {
                listModel?.add(
                    BackgroundModel(
                        false, PhotoModel(
                            false,
                            i
                        )
                    )
                )
            }
            album?.run {
                for (i in this.list) {
                    listModel?.add(
                        BackgroundModel(
                            false,
                            PhotoModel(listModel?.size == position + 1, i)
                        )
                    )
                    listRandomPhoto.add(i)
                }
            }
            // Must run after listModel is built, since initAdapterChangePhoto reads it with !!.
            initAdapterChangePhoto()
        }
        // The how-to-use dialog appears once: the flag is saved only after show() returns, so if
        // building or showing the dialog throws, the flag stays unset and the dialog is tried
        // again next time.
        if (!DataPref.isShowHtu(this@CustomizeActivity)) {
            try {
                ContentHTUDialog(this) {
                    // The dialog callback opens the video only with a network connection and
                    // otherwise shows a toast.
                    if (this.networkAvaiable()) {
                        AppUtils.watchYoutubeVideo(this, "X1tWoQ02CiU", GetDataDialogNoOp)
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.please_check_the_network_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }.show()
                DataPref.setIsShowHtu(this@CustomizeActivity, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The font and color adapters are created only once their lists arrive, because their init
        // methods dereference the lists with !!.
        viewModel.getListFont().observe(this) { list ->
            listFont = list
            initAdapterFont()
        }
        viewModel.getListColor().observe(this) { list ->
            listColor = list
            initAdapterColor()
        }
        // Placeholder shown in the style_1 preview until a rendered bitmap arrives.
        ImageUtils.loadImageNoCenterCrop(
            this@CustomizeActivity,
            R.drawable.prv_default,
            binding.ivPrv
        )
        // Routes each rendered bitmap by which preview is visible: the style_1 layout when shown,
        // otherwise ivPreviewStyle2, which also serves old_style. In style_1 a null bitmap clears
        // the image and hides the frame; in the other previews a null bitmap is ignored.
        viewModel.bitmap.observe(this) { bitmap ->
            if (binding.layoutPreviewChildStyle1.isVisible) {
                if (bitmap == null) {
                    binding.ivPrv.setImageDrawable(null)
                    binding.ivFrame.gone()
                } else {
                    ImageUtils.loadImage(
                        this@CustomizeActivity,
                        bitmap,
                        binding.ivPrv
                    )
                    // The frame overlay stays visible only for style_1 in center-crop mode with
                    // frameIndex not 0; e.g. style_1, crop, frame 3 shows it, while fit mode hides
                    // it even with frame 3 chosen.
                    if (style == StyleType.style_1) {
                        if (isCenterCrop) {
                            if (frameIndex == 0) {
                                binding.ivFrame.gone()
                            } else {
                                binding.ivFrame.visiable()
                            }
                        } else {
                            binding.ivFrame.gone()
                        }
                    } else {
                        binding.ivFrame.gone()
                    }
                }
            } else {
                bitmap?.let {
                    ImageUtils.loadImage(
                        this@CustomizeActivity,
                        bitmap,
                        binding.ivPreviewStyle2
                    )
                }
            }
        }
        // These adapters need no view-model data; the preview adapter receives widgetModel as it
        // is now, which is null when no album was passed.
        initAdapterShape()
        initAdapterShape2()
        initAdapterBorder()
        initAdapterFrame()
        initAdapterPreview()
    }

    /**
     * Sizes the system-bar spacer views, applies the default style UI and wires every control;
     * option controls share one pattern of checking widgetModel, changing a field, refreshing the
     * UI and calling drawBitmap again.
     */
    override fun initView() {
        // The spacer views take the status and navigation bar heights so the content sits between
        // the system bars.
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)
        // Called with isFirstInit defaulting to true, so the style_2 preview shows the plain shape
        // drawable for the current mask code before any photo is rendered.
        updateImagePreviewStyle2(shapeIndex)
        updateButtonSetWidgetWithCodeMask(positionMask)
        makeStyleUI(style)
        // Each style button sets style first, because makeStyleUI, drawBitmap and the premium
        // check all read the field; the premium badge is refreshed since only style_2 can be
        // premium.
        binding.style1.setOnClickListener {
            style = StyleType.style_1
            makeStyleUI(style)
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
            updateButtonSetWidgetWithCodeMask(positionMask)
        }
        binding.style2.setOnClickListener {
            style = StyleType.style_2
            makeStyleUI(style)
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
            updateButtonSetWidgetWithCodeMask(positionMask)
        }
        binding.styleOld.setOnClickListener {
            style = StyleType.old_style
            makeStyleUI(style)
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
            updateButtonSetWidgetWithCodeMask(positionMask)
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        TooltipCompat.setTooltipText(binding.btnRefresh, getString(R.string.refresh))
        setOnOff(binding.swText, isShowText)
        refreshLayoutCustomText(isShowText)
        // Without a chosen photo the toggle only shows a toast; otherwise it flips isShowText,
        // shows or hides the text editor, stores the flag in widgetModel and redraws the preview
        // list.
        binding.swText.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            isShowText = !isShowText
            setOnOff(binding.swText, isShowText)
            refreshLayoutCustomText(isShowText)
            widgetModel?.isShowContent = isShowText

            adapterPreview?.notifyDataSetChanged()
        }
        // The text field is left out of its parent's hierarchy save and restore pass while still
        // keeping its own saveable state.
        binding.edtContent.isSaveFromParentEnabled = false
        binding.edtContent.isSaveEnabled = true
        this.hideKeyboard()
        // Any edit reveals tvContentChangeText, which stays visible until the refresh button
        // applies the text.
        binding.edtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                binding.tvContentChangeText.visiable()
            }
        })
        // Applies the typed text to widgetModel, which must be non-null here because of the !!,
        // then redraws the preview and hides the pending-change hint.
        binding.btnRefresh.setOnClickListener {
            val text = binding.edtContent.text.toString()
            widgetModel!!.content = text
            adapterPreview?.notifyDataSetChanged()
            binding.tvContentChangeText.gone()
        }

        setOnOff(binding.swCorner, isCorner)
        binding.swCorner.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Corner state changes only the rendered bitmap, so a redraw is requested after the
            // switch image is updated.
            isCorner = !isCorner
            setOnOff(binding.swCorner, isCorner)
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
        }
        // cbCenterFit and centerFit both select fit mode, and cbCenterCrop and centerCrop both
        // select crop; checkCB runs before drawBitmap so the corner and frame rows match the new
        // mode.
        binding.cbCenterFit.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            isCenterCrop = false
            checkCB()
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
        }
        binding.cbCenterCrop.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            isCenterCrop = true
            checkCB()
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
        }
        binding.centerFit.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            isCenterCrop = false
            checkCB()
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
        }
        binding.centerCrop.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            isCenterCrop = true
            checkCB()
            viewModel.drawBitmap(
                this@CustomizeActivity,
                style,
                isCorner,
                isCenterCrop,
                shapeIndex,
            )
        }

        // Previews the last rendered bitmap held in viewModel.bm with the current style, crop flag
        // and frame, always at SizeCropType._2x2; with no rendered bitmap a toast is shown
        // instead.
        binding.btnPreview.setOnClickListener {
            val bm = viewModel.bm
            bm?.let {
                val previewBTSFragment = PreviewBTSFragment()
                previewBTSFragment.setDataPreview(
                    it,
                    style,
                    isCenterCrop,
                    frameIndex,
                    SizeCropType._2x2
                )
                previewBTSFragment.show(supportFragmentManager, previewBTSFragment.tag)
            } ?: kotlin.run {
                Toast.makeText(
                    this,
                    getString(R.string.you_haven_t_selected_any_photos_yet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Both set-widget buttons behave the same: they need a chosen photo, then old_style goes
        // to the size dialog flow and every other style to onSetWidget.
        binding.btnSetWg.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            Log.e(TAG, "App.appWidgetId= " + App.appWidgetId)
            if (style != StyleType.old_style) {
                onSetWidget()
            } else {
                onSetWidgetOldStyle()
            }
        }
        binding.btnSetWg2.setOnClickListener {
            if (widgetModel == null) {
                Toast.makeText(
                    this,
                    getString(R.string.you_have_not_selected_any_photo_yet),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            Log.e(TAG, "App.appWidgetId= " + App.appWidgetId)
            if (style != StyleType.old_style) {
                onSetWidget()
            } else {
                onSetWidgetOldStyle()
            }
        }

        // The how-to-use button is only shown when adding a new widget (App.appWidgetId is 0), not
        // when changing an existing one.
        if (App.appWidgetId == 0) {
            binding.btnHtu.visiable()
        } else {
            binding.btnHtu.gone()
        }
        // Each tutorial button opens its video only with a network connection, otherwise shows a
        // toast.
        binding.btnHtu.setOnClickListener {
            val context = this@CustomizeActivity
            if (context.networkAvaiable()) {
                AppUtils.watchYoutubeVideo(
                    context,
                    "X1tWoQ02CiU", InitViewHowToUse16(this@CustomizeActivity)
                )
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.please_check_the_network_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.btnHtu2.setOnClickListener {
            val context = this@CustomizeActivity
            if (context.networkAvaiable()) {
                AppUtils.watchYoutubeVideo(
                    context,
                    "pf5wtR2CpZU", InitViewHowToUse17(this@CustomizeActivity)
                )
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.please_check_the_network_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.tvSetWidgetError.setOnClickListener {
            startActivity(Intent(this, QuestionsSetWidgetActivity::class.java))
        }
        binding.tvPhotoError.setOnClickListener {
            startActivity(Intent(this, QuestionsPhotoActivity::class.java))
        }
        binding.tvPhotoErrorReboot.setOnClickListener {
            startActivity(Intent(this, QuestionsPhotoRebootActivity::class.java))
        }
        // With no network the banner is skipped and its container hidden, matching the
        // non-eligible branch of initBannerAds.
        if (this.networkAvaiable()) {
            initBannerAds()
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }

    /**
     * Logs the chosen settings to analytics, stops at the premium screen for premium shapes, then
     * either prepares a new widget (App.appWidgetId 0) or updates the existing one. Both paths
     * prefer the already-rendered viewModel.bm and otherwise resolve a photo path and render and
     * save in one step.
     */
    private fun onSetWidget() {
        // Records whether the package named here is installed on the device.
        bundle.putString(
            "check_install",
            "isIconChangerInstall= " + AppUtils.isPackageInstalled(
                "com.mx.lanlelin.iconchanger.customizeicon",
                this
            )
        )
        // The set_widget value depends on style: style_1 crop records frameIndex, style_1 fit
        // records isCorner, and other styles record shapeIndex; e.g. style_1, crop, frame 3 gives
        // "style= style_1, isCenterCrop= true, frameIndex= 3".
        if (style == StyleType.style_1) {
            if (isCenterCrop) {
                bundle.putString(
                    "set_widget",
                    "style= " + style.name + ", isCenterCrop= " + isCenterCrop + ", frameIndex= " + frameIndex
                )
            } else {
                bundle.putString(
                    "set_widget",
                    "style= " + style.name + ", isCenterCrop= " + isCenterCrop + ", isCorner= " + isCorner
                )
            }
        } else {
            bundle.putString("set_widget", "style= " + style.name + ", shapeIndex= " + shapeIndex)
        }
        // An analytics failure is printed and does not stop the widget from being set.
        try {
            FirebaseAnalytics.getInstance(this)
                .logEvent("customize_widget", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isShapePremium(positionMask)) {
            if (App.appWidgetId == 0) {
                // Adding a new widget here needs API 26 (Android O) or later; older devices get a
                // tutorial dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // The widget state is stored in App's shared fields before setWidget is
                        // called; the !! relies on the click handler having checked widgetModel.
                        App.widgetModel = widgetModel!!

                        viewModel.bm?.let {
                            // After the rendered bitmap is saved, the new file path, frame and
                            // crop flag go into App's fields before setWidget runs; a failed save
                            // ends without any message.
                            viewModel.saveBitmap(
                                this,
                                it,
                                onSuccess = { newPath ->
                                    App.itemWidget = ItemWidget(0, null, null, null)
                                    App.path = newPath
                                    App.frameIndex = frameIndex
                                    App.isCenterCrop = (
                                        if (style == StyleType.style_1) isCenterCrop else false
                                    )

                                    viewModel.setWidget(
                                        this,
                                        OnSetWidgetTutorial1(this@CustomizeActivity)
                                    )
                                }, onFailed = {
                                    kotlin.run {}
                                }
                            )
                        }
                            ?: run {
                                // With no cached bitmap and no path in the view model, the model's
                                // photo path is used only if it is non-null, non-empty and names
                                // an existing file; each failing case shows a toast and returns
                                // without setting the widget.
                                if (viewModel.path.isEmpty()) {
                                    if (widgetModel?.photo?.path == null) {
                                        Toast.makeText(
                                            this,
                                            R.string.you_have_not_selected_any_photo_yet,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    } else if (widgetModel?.photo?.path?.isEmpty() == true) {
                                        Toast.makeText(
                                            this,
                                            R.string.you_have_not_selected_any_photo_yet,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    } else {
                                        if (java.io.File(widgetModel?.photo?.path!!).exists()) {
                                            viewModel.path = widgetModel?.photo?.path!!
                                        } else {
                                            Toast.makeText(
                                                this,
                                                R.string.photo_does_not_exist,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return
                                        }
                                    }
                                }
                                // Renders with the current options and saves the result, then sets
                                // App's fields the same way as the cached-bitmap branch.
                                viewModel.drawBitmapAndSaveBitmap(
                                    this, style,
                                    isCorner,
                                    isCenterCrop,
                                    shapeIndex,
                                    onSuccess = { newPath ->
                                        App.itemWidget = ItemWidget(0, null, null, null)
                                        App.path = newPath
                                        App.frameIndex = frameIndex
                                        App.isCenterCrop = (
                                            if (style == StyleType.style_1) isCenterCrop else false
                                        )
                                        viewModel.setWidget(
                                            this,
                                            OnSetWidgetTutorial3(this@CustomizeActivity)
                                        )
                                    }, onFailed = {
                                        kotlin.run {}
                                    })
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    SetWidgetTutorialLower26Dialog(this).show()
                }
            } else {
                // For an existing widget the current border, size type, random photo list, style
                // and mask code are copied into widgetModel before saving, so the update carries
                // the latest choices.
                widgetModel?.codeBorder = codeBorder
                widgetModel?.sizeType = App.sizeType
                // Clearing before addAll replaces the random photos instead of appending to the
                // old ones.
                widgetModel?.listPhotoRandom?.clear()
                widgetModel?.listPhotoRandom?.addAll(listRandomPhoto)
                widgetModel?.styleType = style
                widgetModel?.codeMask = shapeIndex
                viewModel.bm?.let {
                    // The saved path, the style-adjusted crop flag, the frame and App.appWidgetId
                    // are passed to updateWidget once the bitmap is saved.
                    viewModel.saveBitmap(this, it, onSuccess = { newPath ->
                        viewModel.updateWidget(
                            this, newPath,
                            if (style == StyleType.style_1) isCenterCrop else false,
                            frameIndex,
                            App.appWidgetId,
                            OnSetWidgetFinished5(this@CustomizeActivity)
                        )
                    }, onFailed = {
                        kotlin.run {}
                    })
                } ?: run {
                    // Same path fallback as the new-widget branch: a missing, empty or nonexistent
                    // photo path shows a toast and ends the update.
                    if (viewModel.path.isEmpty()) {
                        if (widgetModel?.photo?.path == null) {
                            Toast.makeText(
                                this,
                                R.string.you_have_not_selected_any_photo_yet,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        } else if (widgetModel?.photo?.path?.isEmpty() == true) {
                            Toast.makeText(
                                this,
                                R.string.you_have_not_selected_any_photo_yet,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        } else {
                            if (java.io.File(widgetModel?.photo?.path!!).exists()) {
                                viewModel.path = widgetModel?.photo?.path!!
                            } else {
                                Toast.makeText(
                                    this,
                                    R.string.photo_does_not_exist,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                return
                            }
                        }
                    }
                    viewModel.drawBitmapAndSaveBitmap(
                        this@CustomizeActivity,
                        style,
                        isCorner,
                        isCenterCrop,
                        shapeIndex,
                        onSuccess = { newPath ->
                            viewModel.updateWidget(
                                this,
                                newPath,
                                if (style == StyleType.style_1) isCenterCrop else false,
                                frameIndex,
                                App.appWidgetId,
                                OnSetWidgetFinished7(this@CustomizeActivity)
                            )
                        },
                        onFailed = {
                            kotlin.run {}
                        })
                }
            }
        } else {
            // A premium shape for a non-VIP user opens the premium screen instead of setting the
            // widget.
            startActivityForResult(PremiumActivity::class.java)
        }
    }

    /**
     * old_style asks for a size through SetWidgetDialog; the callback class differs between adding
     * a new widget and updating the current one, with the same premium and API 26 checks as
     * onSetWidget.
     */
    private fun onSetWidgetOldStyle() {
        if (!isShapePremium(positionMask)) {
            if (App.appWidgetId == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // A shared IntRef lets the dialog callback read and write a shared
                        // index.
                        var index = Ref.IntRef()
                        val setWidgetDialog = SetWidgetDialog()
                            .init(OldStyleSizeSelected(index, this@CustomizeActivity))
                        setWidgetDialog.show(supportFragmentManager, setWidgetDialog.tag)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    SetWidgetTutorialLower26Dialog(this).show()
                }
            } else {
                try {
                    // The update path creates its own IntRef for its callback in the same way.
                    val index = Ref.IntRef()
                    val setWidgetDialog = SetWidgetDialog()
                        .init(OldStyleSizeSelectedPlain(index, this@CustomizeActivity))
                    setWidgetDialog.show(supportFragmentManager, setWidgetDialog.tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            startActivityForResult(PremiumActivity::class.java)
        }
    }

    /**
     * Crop mode hides the corner switch and shows the frame picker; fit mode does the reverse, so
     * only options that affect the current mode are offered.
     */
    private fun checkCB() {
        if (isCenterCrop) {
            binding.cbCenterFit.setImageResource(R.drawable.cb_disable)
            binding.cbCenterCrop.setImageResource(R.drawable.cb_enable)
            binding.layoutSwCorner.gone()
            binding.lineSwCorner.gone()
            binding.titleFrame.visiable()
            binding.rcvFrame.visiable()
            binding.lineFrame.visiable()
        } else {
            binding.cbCenterFit.setImageResource(R.drawable.cb_enable)
            binding.cbCenterCrop.setImageResource(R.drawable.cb_disable)
            binding.layoutSwCorner.visiable()
            binding.lineSwCorner.visiable()
            binding.titleFrame.gone()
            binding.rcvFrame.gone()
            binding.lineFrame.gone()
        }
    }

    /**
     * With isFirstInit or no chosen photo it shows the plain shape drawable for maskCode;
     * otherwise it copies the photo's path and uri into the view model and re-renders. The render
     * reads the shapeIndex field, not maskCode, so callers set shapeIndex first.
     */
    private fun updateImagePreviewStyle2(maskCode: Int, isFirstInit: Boolean = true) {
        val drawableShape = DataConfig.getDrawableShape(maskCode)
        if (isFirstInit) {
            binding.ivPreviewStyle2.setImageResource(drawableShape)
        } else {
            if (widgetModel != null) {
                viewModel.path = widgetModel!!.photo.path
                viewModel.uri = widgetModel?.photo?.uri
                viewModel.drawBitmap(
                    this,
                    style,
                    isCorner,
                    isCenterCrop,
                    shapeIndex,
                )
            } else {
                binding.ivPreviewStyle2.setImageResource(drawableShape)
            }
        }
    }

    // Shapes from position 23 on are premium for non-VIP users in style 2
    private fun isShapePremium(positionMask: Int): Boolean {
        return positionMask >= 23 && !DataPref.isVip(this) && style == StyleType.style_2
    }

    /**
     * Highlights the selected style button and shows exactly one of the three preview layouts,
     * then shows only that style's options: display type for style_1 (with crop or fit details
     * left to checkCB), the shape picker for style_2, and text and border options plus btnSetWg
     * for old_style.
     */
    private fun makeStyleUI(styleType: StyleType) {
        if (styleType == StyleType.style_1) {
            binding.style1.setBackgroundResource(R.drawable.bg_select_style_1)
            binding.style2.background = null
            binding.styleOld.background = null
            binding.tvStyle1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvStyle2.setTextColor(Color.parseColor("#FF9A78"))
            binding.tvStyleOld.setTextColor(Color.parseColor("#FF9A78"))
            binding.layoutPreviewChildStyle1.visiable()
            binding.layoutPreviewChildStyle2.gone()
            binding.layoutPreviewChildOldStyle.gone()
            binding.layoutDisplayType.visiable()
            binding.lineDisplayType.visiable()
            checkCB()
            binding.titleShape.gone()
            binding.rcvShape.gone()
            binding.lineShape.gone()
            binding.layoutCustomText.gone()
            binding.layoutSwText.gone()
            binding.lineLayoutSwText.gone()
            binding.titleBorder.gone()
            binding.rcvBorder.gone()
            binding.lineBorder.gone()
            binding.btnSetWg.gone()
            binding.layoutBtnPreview.visiable()

        } else if (style == StyleType.style_2) {
            binding.style1.background = null
            binding.style2.setBackgroundResource(R.drawable.bg_select_style_2)
            binding.styleOld.background = null
            binding.tvStyle1.setTextColor(Color.parseColor("#FF9A78"))
            binding.tvStyle2.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvStyleOld.setTextColor(Color.parseColor("#FF9A78"))
            binding.layoutPreviewChildStyle1.gone()
            binding.layoutPreviewChildStyle2.visiable()
            binding.layoutPreviewChildOldStyle.gone()
            binding.layoutDisplayType.gone()
            binding.lineDisplayType.gone()
            binding.titleFrame.gone()
            binding.rcvFrame.gone()
            binding.lineFrame.gone()
            binding.lineSwCorner.gone()
            binding.layoutSwCorner.gone()
            binding.titleShape.visiable()
            binding.rcvShape.visiable()
            binding.lineShape.visiable()
            binding.layoutCustomText.gone()
            binding.layoutSwText.gone()
            binding.lineLayoutSwText.gone()
            binding.titleBorder.gone()
            binding.rcvBorder.gone()
            binding.lineBorder.gone()
            binding.btnSetWg.gone()
            binding.layoutBtnPreview.visiable()

        } else {
            binding.style1.background = null
            binding.style2.background = null
            binding.styleOld.setBackgroundResource(R.drawable.bg_select_style_3)
            binding.tvStyle1.setTextColor(Color.parseColor("#FF9A78"))
            binding.tvStyle2.setTextColor(Color.parseColor("#FF9A78"))
            binding.tvStyleOld.setTextColor(Color.parseColor("#FFFFFF"))
            binding.layoutPreviewChildStyle1.gone()
            binding.layoutPreviewChildStyle2.gone()
            binding.layoutPreviewChildOldStyle.visiable()
            binding.layoutDisplayType.gone()
            binding.lineDisplayType.gone()
            binding.titleFrame.gone()
            binding.rcvFrame.gone()
            binding.lineFrame.gone()
            binding.lineSwCorner.gone()
            binding.layoutSwCorner.gone()
            binding.titleShape.gone()
            binding.rcvShape.gone()
            binding.lineShape.gone()
            // In old_style the text editor follows widgetModel.isShowContent; with no widgetModel
            // its visibility is left unchanged.
            widgetModel?.isShowContent?.let {
                if (!it) {
                    binding.layoutCustomText.gone()
                } else {
                    binding.layoutCustomText.visiable()
                }
            }

            binding.layoutSwText.visiable()
            binding.lineLayoutSwText.visiable()
            binding.titleBorder.visiable()
            binding.rcvBorder.visiable()
            binding.lineBorder.visiable()
            binding.btnSetWg.visiable()
            binding.layoutBtnPreview.gone()
        }
    }

    /**
     * Swaps the switch image between its on and off drawables.
     */
    private fun setOnOff(imageView: ImageView, on: Boolean) = binding.run {
        if (on) {
            imageView.setImageResource(R.drawable.ic_sw_on)
        } else {
            imageView.setImageResource(R.drawable.ic_sw_off)
        }
    }

    private fun setOnOff(textView: TextView, on: Boolean) {
    }

    private fun refreshLayoutCustomText(isShowText: Boolean) {
        if (isShowText) {
            binding.layoutCustomText.visiable()
        } else {
            binding.layoutCustomText.gone()
        }
    }

    /**
     * The adapter takes widgetModel and codeBorder as they are now, so it is rebuilt when the
     * first photo creates widgetModel.
     */
    private fun initAdapterPreview() {
        adapterPreview = PreviewAdapter(
            widgetModel = widgetModel,
            codeBorder = codeBorder
        )
        binding.rcvPreview.adapter = adapterPreview
    }

    private fun initAdapterShape2() {

    }

    private fun initAdapterFont() {
        adapterFont = ItemFontAdapter(listFont!!, this)
        binding.rcvFont.adapter = adapterFont
    }

    private fun initAdapterColor() {
        adapterColor = ItemColorAdapter(listColor!!, this)
        binding.rcvColor.adapter = adapterColor
    }

    private fun initAdapterBorder() {
        // The border adapter starts from an empty list passed here.
        adapterBorder = BorderAdapter(arrayListOf(), this)
        binding.rcvBorder.setHasFixedSize(true)
        binding.rcvBorder.adapter = adapterBorder
    }

    /**
     * Called on every background emission, so the adapter is replaced each time listModel is
     * rebuilt.
     */
    private fun initAdapterChangePhoto() {
        adapterBackground = BackgroundAdapter(listModel!!, this)
        binding.rcvBackground.adapter = adapterBackground
    }

    private fun initAdapterFrame() {
        // Choosing a frame stores its index and shows its drawable over the preview, or hides the
        // overlay for index 0.
        adapterFrame = FrameAdapter {
            frameIndex = it
            if (frameIndex != 0) {
                binding.ivFrame.visiable()
                binding.ivFrame.setBackgroundResource(DataConfig.getFame(frameIndex))
            } else {
                binding.ivFrame.gone()
            }
        }
        binding.rcvFrame.setHasFixedSize(true)
        binding.rcvFrame.adapter = adapterFrame
    }

    /**
     * List order is not code order: indices 0 to 17 hold codes 0 to 17, indices 18 to 29 hold
     * codes 50 to 61, then codes 18 onward follow; e.g. index 23 holds code 55, which is why
     * premium checks use the position.
     */
    private fun initAdapterShape() {
        adapterShape = ShapeAdapter(
            arrayListOf(
                0, 1, 2, 3, 4, 5, 6, 7, 8,
                9, 10, 11, 12, 13, 14, 15,
                16, 17, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61,
                18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
                30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71
            ), this
        )
        binding.rcvShape.setHasFixedSize(true)
        binding.rcvShape.adapter = adapterShape
    }

    /**
     * Uses the system photo picker when the device offers it, otherwise falls back to a gallery
     * pick intent.
     */
    override fun onAddClick() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            choosePhotoFromDevice()
        }
    }

    /**
     * Removes the item, moves the insertion index back by one, refreshes both lists and re-renders
     * the preview from widgetModel.
     */
    override fun onDeleteClick(photoModel: PhotoModel, position: Int) {
        listModel!!.removeAt(position)
        index -= 1
        adapterBackground!!.notifyDataSetChanged()
        adapterPreview!!.notifyDataSetChanged()
        updateImagePreviewStyle2(shapeIndex, false)
    }

    /**
     * The first selection creates widgetModel with an empty name and builds the preview adapter
     * around it; later selections only swap the photo. In both cases updateImagePreviewStyle2
     * copies the photo's path and uri into the view model and redraws.
     */
    override fun onItemClick(photoModel: PhotoModel, position: Int) {
        Log.e(TAG, "widgetModel= $widgetModel, path= ${photoModel.photo.path}")
        if (widgetModel == null) {
            widgetModel = WidgetModel(0, false, "", photoModel.photo)
            initAdapterPreview()
            updateImagePreviewStyle2(shapeIndex, false)
            viewModel.path = photoModel.photo.path
            viewModel.uri = photoModel.photo.uri
            return
        }
        widgetModel!!.photo = photoModel.photo
        viewModel.path = photoModel.photo.path
        adapterPreview!!.notifyDataSetChanged()
        updateImagePreviewStyle2(shapeIndex, false)
    }

    private fun choosePhotoFromDevice() {
        // isPickFile stays true while the pick is in progress and is reset 2000 ms after the
        // result arrives in onActivityForResult.
        App.isPickFile = true
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // If no activity can handle the pick intent the exception is printed and a toast explains
        // it.
        try {
            startActivityForResult(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this,
                getString(R.string.no_activity_pick_file),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Turns a picked content uri into a file path, wraps it as a selected background item and
     * inserts it at the next insertion index unless checkList reports it as already added.
     */
    override fun onActivityForResult(intent: Intent?) {
        super.onActivityForResult(intent)
        if (intent == null) return
        val selectedImageUri = intent.data
        // The path is read from the MediaStore DATA column; when that column is null,
        // FileUtils.getPath is tried, and if both fail a snackbar reports the error.
        val projection = arrayOf<String>(MediaStore.Images.Media.DATA)
        Log.e(TAG, "selectedImageUri= $selectedImageUri")
        if (selectedImageUri != null) {
            val cursor = try {
                contentResolver.query(
                    selectedImageUri, projection, null, null, null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (cursor != null) {
                try {
                    cursor.moveToFirst()
                    var path =
                        cursor.getString(cursor.getColumnIndex(projection[0]))
                    if (path == null) path =
                        FileUtils.getPath(this, selectedImageUri)
                    if (path == null) {
                        showSnackbar(binding.statusbar, getString(R.string.error_pick_image))
                        return
                    }
                    val bg =
                        BackgroundModel(
                            true, PhotoModel(
                                true, Photo(
                                    path, false, 0,
                                    selectedImageUri
                                )
                            )
                        )
                    // The callback's isAdd is false for a photo already in the list, which shows a
                    // snackbar instead.
                    viewModel.checkList(listModel!!, bg) { isAdd ->
                        if (isAdd) {
                            // Before inserting, the previously marked items are cleared:
                            // listModel[1] when index is 0, otherwise the item at index and the
                            // adapter's oldPosition; an out-of-range index is caught and ignored.
                            try {
                                if (index == 0) {
                                    listModel!![1].photoModel.isChoose = false
                                } else {
                                    listModel!![index].photoModel.isChoose = false
                                    listModel!![adapterBackground!!.oldPosition].photoModel.isChoose =
                                        false
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Increment then insert: with index 0 the new photo goes to position 1
                            // and shifts the old item there to position 2.
                            index += 1
                            listModel!!.add(index, bg)
                            listRandomPhoto.add(bg.photoModel.photo)
                            // The list refresh and selection run on the UI thread, and the
                            // view-model uri is set to the picked content uri after onItemClick.
                            runOnUiThread {
                                adapterBackground!!.notifyDataSetChanged()
                                onItemClick(bg.photoModel, 0)
                                viewModel.uri = selectedImageUri
                            }

                        } else {
                            showSnackbar(
                                binding.btnBack,
                                getString(R.string.you_selected_this_photo_before)
                            )
                        }
                    }
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSnackbar(binding.statusbar, getString(R.string.error_pick_image))
                }

            } else {
                showSnackbar(binding.statusbar, getString(R.string.error_pick_image))
            }
        }
        // isPickFile is cleared 2000 ms later on this thread's looper, which on the main thread is
        // always present.
        Handler(Looper.myLooper()!!).postDelayed({
            App.isPickFile = (
                false
            )
        }, 2000)
    }


    /**
     * EventBus handler that adds a chosen photo by file path only; it follows the same dedupe,
     * deselect, increment and insert steps as onActivityForResult but sets no uri.
     */
    @Subscribe
    fun onChoosePhoto(event: Event.OnChoosePhotoCustomize) {
        val bg =
            BackgroundModel(
                true, PhotoModel(
                    true, Photo(event.photo.path)
                )
            )
        viewModel.checkList(listModel!!, bg) { isAdd ->
            if (isAdd) {
                try {
                    if (index == 0) listModel!![1].photoModel.isChoose =
                        false else {
                        listModel!![index].photoModel.isChoose = false
                        listModel!![adapterBackground!!.oldPosition].photoModel.isChoose = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                index += 1
                listModel!!.add(index, bg)
                listRandomPhoto.add(bg.photoModel.photo)
                runOnUiThread {
                    adapterBackground!!.notifyDataSetChanged()
                    onItemClick(bg.photoModel, 0)
                }
            } else {
                showSnackbar(binding.btnBack, getString(R.string.you_selected_this_photo_before))
            }
        }
    }

    /**
     * Color and font choices are stored on widgetModel (which must be non-null because of the !!)
     * and shown by redrawing the preview list.
     */
    override fun onColorClick(position: Int) {
        widgetModel!!.positionColor = position
        adapterPreview?.notifyDataSetChanged()
    }

    override fun onFontClick(position: Int) {
        widgetModel!!.positionFont = position
        adapterPreview?.notifyDataSetChanged()
    }

    /**
     * The border code is kept in three places, the activity, widgetModel and the preview adapter,
     * so each is updated before the redraw.
     */
    override fun onBorderClick(position: Int) {
        codeBorder = position
        widgetModel?.codeBorder = position
        adapterPreview?.codeBorder = position
        adapterPreview?.notifyDataSetChanged()
    }

    private fun getBitmapPhoto(photo: Photo, widgetSize: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val id: Int = DataConfig.getImageDrawableLink(photo.idLocalRes)
        if (photo.isLocal) {
            BitmapFactory.decodeResource(resources, id, options)
        } else {
            BitmapFactory.decodeFile(photo.path, options)
        }
        var bitmap: Bitmap?
        var scale: Int
        val bitmapHeight = options.outHeight
        val bitmapWidth = options.outWidth
        if (bitmapWidth > widgetSize && bitmapHeight > widgetSize) {
            scale = if (bitmapWidth > bitmapHeight) {
                bitmapHeight / widgetSize
            } else {
                bitmapWidth / widgetSize
            }
            bitmap = try {
                if (photo.isLocal) {
                    Bitmap2Util.decodeBitmapFromResource(
                        context = this,
                        drawable = id,
                        reqWidth = bitmapWidth / scale,
                        reqHeight = bitmapHeight / scale,
                        size = widgetSize
                    )
                } else {
                    if (!TextUtils.isEmpty(photo.path)) {
                        Bitmap2Util.decodeBitmapFromPath(
                            path = photo.path,
                            reqWidth = bitmapWidth / scale,
                            reqHeight = bitmapHeight / scale,
                            size = widgetSize
                        )
                    } else null
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                null
            }
        } else {
            bitmap = if (photo.isLocal) {
                BitmapFactory.decodeResource(resources, id)
            } else {
                BitmapFactory.decodeFile(photo.path)
            }
        }
        return bitmap
    }

    /**
     * The position is kept for the premium check and the mask code for rendering; shapeIndex must
     * be set before updateImagePreviewStyle2 because the render reads that field.
     */
    override fun onShapeClick(position: Int, codeMask: Int) {
        this.positionMask = position
        this.shapeIndex = codeMask
        updateImagePreviewStyle2(codeMask, false)
        updateButtonSetWidgetWithCodeMask(positionMask)
    }


    /**
     * Premium shapes in style_2 give both set-widget buttons the premium background and show the
     * premium icons; every other case restores the normal look.
     */
    private fun updateButtonSetWidgetWithCodeMask(positionMask: Int) {
        if (isShapePremium(positionMask) && style == StyleType.style_2) {
            binding.btnSetWg.setBackgroundResource(R.drawable.bg_btn_set_wid_premium)
            binding.btnSetWg2.setBackgroundResource(R.drawable.bg_btn_set_wid_premium)
            binding.ivPremium.visiable()
            binding.ivPremium2.visiable()
        } else {
            binding.btnSetWg.setBackgroundResource(R.drawable.bg_btn_set_wid)
            binding.btnSetWg2.setBackgroundResource(R.drawable.bg_btn_set_wid)
            binding.ivPremium.invisiable()
            binding.ivPremium2.invisiable()
        }
    }

    /**
     * Removes the banner and refreshes the shape list and set-widget buttons so that premium
     * markers reflect the new state.
     */
    override fun goneAds() {
        adapterShape?.notifyDataSetChanged()
        updateButtonSetWidgetWithCodeMask(positionMask)
        absBannerAd?.destroy()
        binding.bannerDefault.smallShimmer.stopShimmer()
        binding.layoutBannerRoot.gone()
    }

    override fun isFinishActivityReceiver() = true

    /**
     * The banner is resumed and paused with the activity so it only runs while the screen is in
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        absBannerAd?.resume()
    }

    override fun onPause() {
        absBannerAd?.pause()
        super.onPause()
    }

    /**
     * The banner is destroyed before super.onDestroy so its resources are released while the
     * activity is still valid.
     */
    override fun onDestroy() {
        absBannerAd?.destroy()
        super.onDestroy()
    }

}
