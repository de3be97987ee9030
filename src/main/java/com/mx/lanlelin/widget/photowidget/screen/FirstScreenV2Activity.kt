/*
 * Home screen of the photo widget app. Its buttons open the customize screens, clock and calendar
 * template sheets, premium, settings, questions, share and more-apps. `click` puts an interstitial
 * ad before the customize screens and the advanced screen, but skips it for VIP users. The banner
 * loads only when the network is up, `App.isGG` is true and the user is not VIP. `initView` counts
 * app opens and asks for an in-app review after more than three. EventBus events can finish the
 * screen or show an update dialog. `progressAnimation` is assigned in `initView` and used by
 * `onStart`/`onStop`. `absInterstitialAd` is replaced by `initAds`, `click` and
 * `onRequestOtherAdNetworkInterstitial`.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.AbsBannerAd
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.BannerAdmobManager
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AbsInterstitialAd
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AdNetwork
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.InterstitialAdManager
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityFirstScreenV2Binding
import com.mx.lanlelin.widget.photowidget.databinding.DialogCheckUpdateBinding
import com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg.SelectOnlyAWidgetTplBTSFragment
import com.mx.lanlelin.widget.photowidget.dialog.bts.select_wg.SelectWidgetTplBTSFragment
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.customize_advanced.CustomizeWidgetAdvancedActivity
import com.mx.lanlelin.widget.photowidget.screen.customize_crop.CustomizeWidgetActivity
import com.mx.lanlelin.widget.photowidget.screen.premium.PremiumActivity
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsActivity
import com.mx.lanlelin.widget.photowidget.screen.setting.SettingActivity
import com.mx.lanlelin.widget.photowidget.type.WidgetCategoryType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import com.mx.lanlelin.widget.photowidget.util.PermissionUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the interstitial request listener so the ad manager can report back here. `click`
 * passes this activity as that listener when it requests an ad.
 */
class FirstScreenV2Activity : BaseActivity<ActivityFirstScreenV2Binding, FirstScreenViewModel>(), AbsInterstitialAd.RequestInterstitialListener {
    override fun binding(): ActivityFirstScreenV2Binding = ActivityFirstScreenV2Binding.inflate(layoutInflater)
    override fun isFinishActivityReceiver(): Boolean = true
    override fun getViewModelClass(): Class<FirstScreenViewModel> = FirstScreenViewModel::class.java
    /**
     * Assigned in `initView` from the premium button's drawable, so `initView` must run before
     * `onStart`/`onStop` touch it.
     */
    private lateinit var progressAnimation: AnimationDrawable
    /**
     * Replaced by `initAds`, `click` and `onRequestOtherAdNetworkInterstitial`, and set to null in
     * `onDestroy`.
     */
    private var absInterstitialAd: AbsRequestInterstitialAd? = null
    private var adView: AdView? = null
    private var reviewManager: ReviewManager? = null

    private var isLoading = true

    /**
     * Set only by `initBannerAds`. It stays null when no banner was loaded, which is why every
     * lifecycle call uses `?.`.
     */
    private var absBannerAd: AbsBannerAd? = null
    /**
     * Back-press counter for `onBackPressedHandle`. It goes back to 0 two seconds after a first
     * press.
     */
    var i: Int = 0
    /**
     * Largest instance count seen by the `updateWidget` methods. Widget1 sets it directly and the
     * others only raise it. Example: 2 Widget1 instances then 5 Widget3 instances leaves `id` at
     * 5.
     */
    var id: Int = 0

    /**
     * Clears cached files through the view model and resets the shared `App.itemWidget` to null
     * before the screen is built.
     */
    override fun getData() {
        viewModel.deleteFileInCache(this)
        App.itemWidget = null    }

    override fun onStart() {
        super.onStart()
        // Posted to the button's message queue so the animation starts after the view is attached,
        // not during `onStart` itself.
        binding.btnPremium.post {
            progressAnimation.start()
        }
    }

    override fun onStop() {
        super.onStop()
        progressAnimation.stop()
    }

    override fun initView() {
        // The spacer views are sized to the real status bar and navigation bar heights so content
        // sits between the system bars.
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)
        // Interstitial and banner setup depend on whether the app reports itself initialized
        // through `App.isInit`.
        initAds(App.isInit)
        checkStrUpdate()

        val drawable = binding.btnPremium.drawable
        // This cast throws `ClassCastException` if the button's drawable is not an
        // `AnimationDrawable`.
        progressAnimation = drawable as AnimationDrawable
        // Setting the callback lets frame changes invalidate the button. `setVisible(true, true)`
        // restarts the animation from its first frame.
        progressAnimation.callback = binding.btnPremium
        progressAnimation.setVisible(true, true)

        // Each bundle emitted by the template sheets, which share this view model, passes through
        // `click`. An interstitial may therefore show before the advanced customize screen opens
        // with that bundle.
        viewModel.liveSelectWidgetTpl.observe(this) { bundle ->
            click {
                startActivity(CustomizeWidgetAdvancedActivity::class.java, bundle)
            }
        }

        val btnPremium = binding.btnPremium
        // VIP users never see the premium button. `goneAds` applies the same rule again later.
        if (DataPref.isVip(this)) {
            btnPremium.gone()
        }else{
            btnPremium.visiable()
        }

        binding.btnPremium.setOnClickListener {
            startActivity(PremiumActivity::class.java)
        }

        binding.btnSetting.setOnClickListener {
            startActivitySingleClick(Intent(this@FirstScreenV2Activity, SettingActivity::class.java))
        }
        binding.btnAddWidgetPhotoNew.setOnClickListener {
            // Routed through `click`, so non-VIP users may get an interstitial before the crop
            // customize screen opens.
            click{
                startActivitySingleClick(Intent(this@FirstScreenV2Activity, CustomizeWidgetActivity::class.java))
            }
        }
        binding.btnAddWidgetPhoto.setOnClickListener {
            click {
                // Tries the explicit intent first. On `ActivityNotFoundException` it falls back to
                // the base class's `startActivity(Class)` helper.
                try {
                    startActivity(Intent(this@FirstScreenV2Activity, CustomizeActivity::class.java))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    startActivity(CustomizeActivity::class.java)
                }
            }
        }
        binding.btnAddWidgetTime.setOnClickListener {
            // Uses `onSingleClick` rather than `click`, so opening the template sheet never
            // triggers an interstitial. The sheet gets the digital clock category and the shared
            // view model.
            onSingleClick {
                SelectWidgetTplBTSFragment().also { dialog ->
                    dialog.setDataPreview(WidgetCategoryType.digital_clock, viewModel)
                    dialog.show(
                        supportFragmentManager,
                        dialog.tag
                    )
                }
            }
        }
        binding.btnAddWidgetClock.setOnClickListener {
            onSingleClick {
                // The analog clock sheet previews a single 2x2 size only, unlike the time and
                // calendar sheets.
                SelectOnlyAWidgetTplBTSFragment().also { dialog ->
                    dialog.setDataPreview(WidgetCategoryType.analog_clock, WidgetSizeType._2x2, viewModel)
                    dialog.show(
                        supportFragmentManager,
                        dialog.tag
                    )
                }
            }

        }
        binding.btnAddWidgetCalendar.setOnClickListener {
            onSingleClick {
                SelectWidgetTplBTSFragment().also { dialog ->
                    dialog.setDataPreview(WidgetCategoryType.calendar, viewModel)
                    dialog.show(
                        supportFragmentManager,
                        dialog.tag
                    )
                }
            }

        }
        binding.btnQuestion.setOnClickListener {
            startActivity(Intent(this@FirstScreenV2Activity, QuestionsActivity::class.java))
        }
        binding.btnShare.setOnClickListener {
            AppUtils.shareApp(this@FirstScreenV2Activity)
        }
        binding.btnOtherApp.setOnClickListener {
            AppUtils.moreApp(this@FirstScreenV2Activity)
        }
        // Stores the splash loading time from `App` as a `Long`.
        DataPref.setTimeLoading(this, App.timeLoadingSplash.toLong())
        // Open counter: values 0 to 3 are incremented on each launch. Example: a stored 3 becomes
        // 4. On the next launch 4 > 3, so the review flow runs unless it was already shown. From
        // then on the counter stops growing.
        val numberOpenApp = DataPref.getNumberOpenApp(this)
        when {
            numberOpenApp > 3 -> {
                if (!DataPref.isShowRate(this)) {
                    initRateApp()
                }
            }

            else -> {
                DataPref.setNumberOpenApp(this, numberOpenApp + 1)
            }
        }
        // Hooks back presses through the base class. This screen's own handling is in
        // `onBackPressedHandle`.
        registerOnBackPressedCallback()

        // Clears the restart-device flag each time this screen builds its view.
        DataPref.setIsRestartDevice(this, false)
    }

    /**
     * Checks whether the app is exempt from battery optimization. If not, it opens this app's
     * settings details page.
     */
    private fun checkBatteryOptimization() {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(packageName)) Log.e(
            tag,
            "isIgnoringBatteryOptimizations"
        ) else {
            Log.e(tag, "!isIgnoringBatteryOptimizations")
            openMyBatterySettings()
        }
    }

    /**
     * Same settings action as `openMyBatterySettings`, but without a package URI.
     */
    private fun openBatterySettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        startActivity(intent)
    }

    private fun openMyBatterySettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The `package:` URI points the settings screen at this app's own details page.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * The ad network decides the interstitial unit: AdMob uses `idInterstitial` and any other
     * network uses the AppLovin id. With no network the shimmer is stopped and the banner area
     * hidden. Otherwise `initBannerAds` decides.
     */
    private fun initAds(isInit: Boolean) {
        val id = when (InterstitialAdManager.network) {
            AdNetwork.admob -> IDConfig.idInterstitial
            else -> IDConfig.idInterstitialApplovin
        }

        absInterstitialAd = InterstitialAdManager.getInstance(this, id, isInit).also {
        }
        when {
            networkAvaiable(this) -> {
                initBannerAds()

            }

            else -> {
                binding.bannerDefault.smallShimmer.stopShimmer()
                binding.layoutBannerRoot.gone()

            }
        }
    }

    /**
     * Requests the storage permission that fits the API level: up to R (30)
     * `WRITE_EXTERNAL_STORAGE`, TIRAMISU (33) and above `READ_MEDIA_IMAGES`, and 31 to 32
     * `READ_EXTERNAL_STORAGE`. All three share one request code. The granted callback broadcasts a
     * custom update-all-widgets action.
     */
    private fun checkPermissionApp() {
        when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> {
                PermissionUtil.checkPermissionRunTime(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, {
                    sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
                }, PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                PermissionUtil.checkPermissionRunTime(this, Manifest.permission.READ_MEDIA_IMAGES, {
                    sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
                }, PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
            }

            else -> {
                PermissionUtil.checkPermissionRunTime(this, Manifest.permission.READ_EXTERNAL_STORAGE, {
                    sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
                }, PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * The review manager must be created before `showRateApp`, which dereferences it with `!!`.
     */
    private fun initRateApp() {
        reviewManager = ReviewManagerFactory.create(this)
        showRateApp()
    }

    private fun showRateApp() {
        // The review request is asynchronous. Only a successful request launches the flow.
        val request: Task<ReviewInfo> = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e(tag, "showRateApp -> request isSuccessful")
                val reviewInfo = task.result
                val flow: Task<Void> = reviewManager!!.launchReviewFlow(this, reviewInfo)
                // The shown flag is stored once the launch task completes, whatever its outcome,
                // so later launches skip the review.
                flow.addOnCompleteListener { v -> DataPref.setIsShowRate(this, true) }
            } else {
                // A failed request stores nothing, so the next launch with more than 3 opens tries
                // again.
                Log.e(tag, "showRateApp -> request fail")
            }
        }
    }

    fun checkStrUpdate() {
        App.isUpdate
    }

    private fun initBannerAds() {
        // The banner loads only when App.isGG is true and the user is not VIP. Otherwise the
        // placeholder is stopped and the whole banner root is hidden.
        if (App.isGG && !DataPref.isVip(this)) {
            val idBanner = IDConfig.idBanner
            // The manager gets the shimmer placeholder and the banner container. It is kept in
            // `absBannerAd` so pause, resume and destroy can be forwarded to it.
            absBannerAd = BannerAdmobManager().apply {
                this.initBannerAd(
                    this@FirstScreenV2Activity, idBanner, true,
                    binding.bannerDefault.smallShimmer, binding.layoutBanner
                )
            }
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }


    override fun onResume() {
        super.onResume()
        // Resumes the banner when one exists.
        absBannerAd?.resume()
    }

    override fun onPause() {
        // The banner is paused before `super.onPause()`.
        absBannerAd?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Drops the interstitial reference and destroys the banner before the activity is torn
        // down.
        absInterstitialAd = null
        absBannerAd?.destroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super@FirstScreenV2Activity.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the shared storage request code is handled. It is checked against
        // `WRITE_EXTERNAL_STORAGE` below R, `READ_MEDIA_IMAGES` from TIRAMISU, and
        // `READ_EXTERNAL_STORAGE` otherwise, each with an empty result callback.
        when (requestCode) {
            PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                PermissionUtil.checkPermissionRunTimeResult(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) { }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtil.checkPermissionRunTimeResult(this, Manifest.permission.READ_MEDIA_IMAGES) { }
            } else {
                PermissionUtil.checkPermissionRunTimeResult(this, Manifest.permission.READ_EXTERNAL_STORAGE) { }
            }
        }
    }

    /**
     * Looks up every placed Widget1 instance. If at least one exists, it sends
     * `ACTION_APPWIDGET_UPDATE` with those ids straight to `Widget1Provider` and stores the count
     * in `id`. The count is logged either way.
     */
    private fun updateWidget1() {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val widget1Provider = ComponentName(application, Widget1Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widget1Provider)
        if (appWidgetIds.size > 0) { // Build the update broadcast for the provider
            val intent = Intent(this, Widget1Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sendBroadcast(intent)
            id = appWidgetIds.size
        }
        Log.e(tag, "updateWidgetSmall -> " + appWidgetIds.size)
    }

    /**
     * Same update broadcast for Widget2. `id` is raised only when this provider has more instances
     * than the current value.
     */
    private fun updateWidget2() {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val widget1Provider = ComponentName(application, Widget2Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widget1Provider)
        if (appWidgetIds.size > 0) { // Build the update broadcast for the provider
            val intent = Intent(this, Widget2Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sendBroadcast(intent)
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
        Log.e(tag, "updateWidgetMedium -> " + appWidgetIds.size)
    }

    /**
     * Same pattern for Widget3. With no instances, nothing is broadcast and `id` is unchanged.
     */
    private fun updateWidget3() {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val widget1Provider = ComponentName(application, Widget3Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widget1Provider)
        if (appWidgetIds.size > 0) { // Build the update broadcast for the provider
            val intent = Intent(this, Widget3Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sendBroadcast(intent)
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
        Log.e(tag, "updateWidgetLarge -> " + appWidgetIds.size)
    }

    /**
     * Same pattern for Widget4, raising `id` only to a larger count.
     */
    private fun updateWidget4() {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val widget1Provider = ComponentName(application, Widget4Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widget1Provider)
        if (appWidgetIds.size > 0) { // Build the update broadcast for the provider
            val intent = Intent(this, Widget4Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sendBroadcast(intent)
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
        Log.e(tag, "updateWidgetFreeStyle -> " + appWidgetIds.size)
    }

    /**
     * Same pattern for Widget5. The log tag text matches Widget4's and Widget6's.
     */
    private fun updateWidget5() {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val widget1Provider = ComponentName(application, Widget5Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widget1Provider)
        if (appWidgetIds.size > 0) { // Build the update broadcast for the provider
            val intent = Intent(this, Widget5Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sendBroadcast(intent)
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
        Log.e(tag, "updateWidgetFreeStyle -> " + appWidgetIds.size)
    }

    /**
     * Same pattern for Widget6, the last of the six providers.
     */
    private fun updateWidget6() {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val widget1Provider = ComponentName(application, Widget6Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widget1Provider)
        if (appWidgetIds.size > 0) { // Build the update broadcast for the provider
            val intent = Intent(this, Widget6Provider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sendBroadcast(intent)
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
        Log.e(tag, "updateWidgetFreeStyle -> " + appWidgetIds.size)
    }

    /**
     * Double-press exit. The first press makes `i` 1, shows a toast and schedules a reset after
     * 2000 ms. A second press before the reset makes `i` 2 and finishes.
     */
    override fun onBackPressedHandle() {
        when {
            ++i >= 2 -> {
                // This flag is set before finish() so that code reading App.isAppExits during
                // teardown sees the exit as deliberate.
                App.isAppExits = true
                finish()
            }
            else -> {
                Toast.makeText(this, getString(R.string.content_exit), Toast.LENGTH_SHORT).show()
                // The reset runs on the main looper. It puts `i` back to 0 and clears
                // `App.isAppExits`, so the exit window stays two seconds.
                Handler(Looper.getMainLooper()).postDelayed({
                    i = 0
                    App.isAppExits = false
                }, 2000)
            }
        }
    }

    /**
     * Finishes only when the runtime simple class name equals the literal being compared.
     */
    @Subscribe
    fun onEvent(event: Event.OnCloseApp) {
        Log.e(tag, "OnCloseApp -> " + this.javaClass.simpleName)
        if (this.javaClass.simpleName == "FirstScreenActivity") {
            finish()
        }
    }

    /**
     * Reads the already-created interstitial through the no-argument `getInstance`. If one exists
     * and the user is not VIP, `onNext` runs only when the ad flow calls back. Otherwise `onNext`
     * runs at once.
     */
    private fun click(onNext: () -> Unit) {
        val id = when (InterstitialAdManager.network) {
            AdNetwork.admob -> IDConfig.idInterstitial
            else -> IDConfig.idInterstitialApplovin
        }
        absInterstitialAd = InterstitialAdManager.getInstance()
        Log.e(tag, "click -> absInterstitialAd= $absInterstitialAd" + ", isVip= ${DataPref.isVip(this)}")
        if (absInterstitialAd != null && !DataPref.isVip(this)) {
            absInterstitialAd?.requestAds(object : AbsInterstitialAd.ShowInterstitialListener {
                override fun onNext() {
                    onNext.invoke()
                }
            }, this)
        } else {
            onNext()
        }
    }

    /**
     * Shows an update prompt on a transparent dialog. The message is filled with the offered
     * version name and the literal current version. Update dismisses the dialog and opens the
     * store page for this package.
     */
    private fun showDialogUpdateApplication(versionCode: String, updateVersion: String) {
        val dialog = AlertDialog.Builder(this, R.style.TransparentBackground)
        val binding = DialogCheckUpdateBinding.inflate(layoutInflater)
        dialog.setView(binding.root)
        val alertDialog = dialog.create()
        binding.content.text = String.format(
            getString(R.string.content_ask_update_app),
            updateVersion,
            "1.7.9"
        )
        binding.cancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.update.setOnClickListener {
            alertDialog.dismiss()
            AppUtils.goToPlayStore(this, "com.mx.lanlelin.widget.photowidget")
        }
        alertDialog.show()
    }

    /**
     * Any `OnSetWidget` event finishes this screen.
     */
    @Subscribe
    fun onEvent(event: Event.OnSetWidget) {
        finish()
    }

    /**
     * Sticky delivery means an event posted before this screen registered still arrives.
     * Main-thread delivery allows the dialog to be shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event.OnCheckInformationApplication) {
        try {
            // Shows the prompt only when the version code parses above 81 and the name differs
            // from the literal. A non-numeric code throws `NumberFormatException`, which is
            // caught, so no dialog appears.
            if (event.versionCode.toInt() > 81 && (event.versionName != "1.7.9")) {
                showDialogUpdateApplication(event.versionCode, event.versionName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the shared manager to the network reported by the ad layer and builds a new
     * instance with that network's unit id. It then registers this activity again so further
     * network changes come back here.
     */
    override fun onRequestOtherAdNetworkInterstitial(network: AdNetwork) {
        Log.e(tag, "network= $network")
        InterstitialAdManager.network = network

        val id = when (InterstitialAdManager.network) {
            AdNetwork.admob -> IDConfig.idInterstitial
            else -> IDConfig.idInterstitialApplovin
        }
        absInterstitialAd = InterstitialAdManager.getInstance(this, id, true)
        absInterstitialAd?.listenerRequest = this
    }

    /**
     * Destroys and hides the banner area. The premium button is hidden only for VIP users.
     */
    override fun goneAds() {
        absBannerAd?.destroy()
        binding.bannerDefault.smallShimmer.stopShimmer()
        binding.layoutBannerRoot.gone()
        if (DataPref.isVip(this)) {
            binding.btnPremium.gone()
        }
    }

    private fun loadAds() {}

}
