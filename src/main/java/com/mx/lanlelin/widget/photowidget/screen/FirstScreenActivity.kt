/*
 * Drives the app's home screen. initView sizes the system-bar spacers, sets up banner and
 * interstitial ads, wires the buttons, runs a one-off stored-version step and a launch counter for
 * the review prompt, and finally asks for storage permission. Buttons that open the customizing
 * screen go through click, which may show an interstitial first. When the permission result
 * arrives, each of the four widget providers with placed instances gets an update broadcast.
 * EventBus subscribers can close the screen or offer an app update, and onBackPressed needs two
 * presses within 2000 ms to exit.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.Manifest
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.AdView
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
import com.mx.lanlelin.widget.photowidget.app_widget.FreeStyleWidget
import com.mx.lanlelin.widget.photowidget.app_widget.LargeWidget
import com.mx.lanlelin.widget.photowidget.app_widget.MediumWidget
import com.mx.lanlelin.widget.photowidget.app_widget.SmallWidget
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityFirstScreenBinding
import com.mx.lanlelin.widget.photowidget.databinding.DialogCheckUpdateBinding
import com.mx.lanlelin.widget.photowidget.dialog.AskUpdateWidgetsDialog
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.navigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.statusBarHeight
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.model.diff.PreviewModel
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5.PurchaseManager
import com.mx.lanlelin.widget.photowidget.screen.question.QuestionsActivity
import com.mx.lanlelin.widget.photowidget.screen.setting.SettingActivity
import com.mx.lanlelin.widget.photowidget.type.StyleType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import com.mx.lanlelin.widget.photowidget.util.PermissionUtil

import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * Implements RequestInterstitialListener so the interstitial manager can call back into
 * onRequestOtherAdNetworkInterstitial and goneAds while this screen is alive.
 */
class FirstScreenActivity : BaseActivity<ActivityFirstScreenBinding, FirstScreenViewModel>(),
    AbsInterstitialAd.RequestInterstitialListener {
    /**
     * Null until initRateApp creates it. showRateApp dereferences it with !!, so it must not run
     * before initRateApp.
     */
    private var reviewManager : ReviewManager?=null
    private var absBannerAd: AbsBannerAd? = null
    /**
     * Replaced in initAds, click and onRequestOtherAdNetworkInterstitial, and set to null in
     * onDestroy. It is shared with the manager's listener wiring.
     */
    private var absInterstitialAd : AbsRequestInterstitialAd?=null
    private var adView: AdView? = null
    private var isLoading = true
    /**
     * Back-press counter read by onBackPressed. The delayed handler posted on the first press sets
     * it back to 0.
     */
    var i = 0
    /**
     * After the permission result, holds the largest instance count seen across the widget update
     * methods. It is never reset, so once it is positive it stays positive for the life of the
     * activity.
     */
    var id = 0
    override fun binding(): ActivityFirstScreenBinding {
        return ActivityFirstScreenBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<FirstScreenViewModel> {
        return FirstScreenViewModel::class.java
    }

    override fun isFinishActivityReceiver(): Boolean {
        return true
    }

    /**
     * Only logs whether ads are removed for this user; it loads nothing.
     */
    override fun getData() {
        Log.e("PurchaseManager","getData -> isRemoteAds= ${PurchaseManager.getInstance().isRemovedAds(this)}")
    }

    /**
     * Parses a fixed JSON array into Photo(path, isLocal, idLocalRes) objects and logs each field.
     * The literal holds one object, so listdata ends with size 1.
     */
    private fun testJson(){
        val listdata = ArrayList<Photo>()
        val string = "[{\"idLocalRes\":0,\"isLocal\":false,\"path\":\"/storage/emulated/0/DCIM/100PINT/Pin/ec753af0addd5fd876d0cfb0e385ab46.jpg\"}]"
        val array = JSONArray(string)
        for (i in 0 until array.length()) {
            val ob = array.get(i)
            val jsonObject = array.getJSONObject(i)
            Log.e("------>", "ob= $ob")
            val idLocalRes = jsonObject.getInt("idLocalRes")
            val isLocal = jsonObject.getBoolean("isLocal")
            val path = jsonObject.getString("path")
            Log.e("------>", "idLocalRes= $idLocalRes, isLocal= $isLocal, path= $path")
            listdata.add(Photo(path, isLocal, idLocalRes))
        }
        Log.e("------>", "listdata= $listdata / ${listdata.size}")
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Stretches the spacer views to the status and navigation bar heights so the content sits
        // between the system bars.
        binding.statusbar.layoutParams.height = statusBarHeight
        binding.navigation.layoutParams.height = navigationBarHeight
        // App.isInit is passed straight through to InterstitialAdManager.getInstance.
        initAds(App.isInit)
        checkStrUpdate()
        Log.e(TAG, "styleType= ${StyleType.style_1.name}, ${StyleType.valueOf("style_2")}")

        binding.btnSetting.setOnClickListener {
            this.startActivitySingleClick(Intent(this, SettingActivity::class.java))
        }

        binding.btnAlbum.setOnClickListener {
            this.startActivitySingleClick(Intent(this, MainActivity::class.java))
        }

        binding.btnAddWidget.setOnClickListener {
            // Routed through click, so an interstitial may play before CustomizeActivity opens.
            this.click {
                startActivity(Intent(this, CustomizeActivity::class.java))
            }
        }

        binding.btnShare.setOnClickListener {
            AppUtils.shareApp(this)
        }

        binding.btnUpdateWidgets.setOnClickListener {
            AskUpdateWidgetsDialog(this) {
                // Sends one broadcast with a custom action string instead of per-provider
                // ACTION_APPWIDGET_UPDATE intents. Only receivers registered for that action
                // react.
                this.sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
                Toast.makeText(
                    this, getString(R.string.update_widget_successfully), Toast.LENGTH_SHORT
                ).show()
            }.show()
        }

        binding.btnQuestion.setOnClickListener {
            startActivity(Intent(this, QuestionsActivity::class.java))
        }


        // Runs once per change of the stored version code. For example, a stored 37 triggers
        // updateWidgetFreestyle and then 81 is stored, so the next launch skips the block. Any
        // other stored value just becomes 81.
        if (81 != DataPref.getVersionCode(this)) {
            if (DataPref.getVersionCode(this) == 37) {
                updateWidgetFreestyle()
            }
            DataPref.setVersionCode(this, 81)
        }
        // Saves the splash loading time from App as a Long.
        DataPref.setTimeLoading(this, App.timeLoadingSplash.toLong())
        setupRecyclerView()
        // rate app
        val number = DataPref.getNumberOpenApp(this)
        // The open counter grows only while it is 3 or less, so it stops at 4. From then on every
        // launch calls initRateApp until isShowRate is true. Example: stored 3 becomes 4 with no
        // prompt, and the next launch reads 4 and requests the review flow.
        if (number > 3) {
            if (!DataPref.isShowRate(this)) {
                initRateApp()
            }
        } else {
            DataPref.setNumberOpenApp(this, number + 1)
        }
        DataPref.setIsRestartDevice(this, false)
        // Called last. With an empty onHasPermission, widgets are updated only from
        // onRequestPermissionsResult, not when the permission is already granted.
        checkPermissionApp()
    }

    /**
     * Chooses the interstitial unit ID by the shared InterstitialAdManager.network value: the
     * admob entry uses idInterstitial, and every other network uses idInterstitialApplovin. The
     * banner is attempted only with a network connection; otherwise its placeholder is hidden.
     */
    private fun initAds(isInit: Boolean) {
        val id = when (InterstitialAdManager.network){
            AdNetwork.admob->{
                IDConfig.idInterstitial
            }
            else -> {
                IDConfig.idInterstitialApplovin
            }
        }
        absInterstitialAd = InterstitialAdManager.getInstance(this,id , isInit)
        if (networkAvaiable()) {
            initBannerAds()
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }


    /**
     * onHasPermission is an empty function in both branches, so a granted permission causes
     * nothing here.
     */
    private fun checkPermissionApp() {
        // Up to API 30 the app asks for write access; above it, read access. Both use request code
        // PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE, which onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            PermissionUtil.checkPermissionRunTime(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                onHasPermission = fun() {},
                requestCode = PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE
            )
        } else {
            PermissionUtil.checkPermissionRunTime(
                this, Manifest.permission.READ_EXTERNAL_STORAGE,
                onHasPermission = fun() {},
                requestCode = PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Creates the review manager first, because showRateApp relies on it being non-null.
     */
    private fun initRateApp() {
        reviewManager = ReviewManagerFactory.create(this)
        showRateApp()
    }

    private fun showRateApp(){
        val manager = reviewManager!!
        val request = manager.requestReviewFlow()
        // The listener runs asynchronously. On a failed request nothing is saved, so the prompt is
        // tried again on the next launch while the open count is above 3.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e(TAG, "showRateApp -> request isSuccessful")
                // The result is cast to ReviewInfo before being handed to launchReviewFlow on the
                // same manager.
                val reviewInfo =  task.result as ReviewInfo
                val flow = reviewManager!!.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    DataPref.setIsShowRate(this@FirstScreenActivity, true)
                }
            } else {
                Log.e(TAG, "showRateApp -> request fail")
            }
        }
    }

    /**
     * Swaps the add-widget label when App.isUpdate is set. onDestroy clears that flag.
     */
    fun checkStrUpdate() {
        if (App.isUpdate) {
            binding.tvAddWg.text = getString(R.string.update_widget)
        }
    }

    /**
     * Shuffles the preview list and builds an adapter whose item click wraps the clicked preview's
     * value as idLocalRes of a local Photo with an empty path. That Photo goes into a one-item
     * AlbumModel, and position 0 plus the album are passed to CustomizeActivity through click.
     */
    private fun setupRecyclerView() {
        val listPreview = getDataPreviewNew()
        Collections.shuffle(listPreview)
        val previewAdapter = PreviewAdapter(listPreview) {
            this.click {
                val uri = Photo("", true, it)
                val listUri: ArrayList<Photo> = ArrayList()
                listUri.add(uri)
                val album = AlbumModel("", listUri)
                val extras = Bundle()
                extras.putInt("extra_position", 0)
                extras.putParcelable("extra_album", album)

                val intent = Intent(this, CustomizeActivity::class.java).putExtras(extras)
                startActivityWithAnimation(intent)
            }
        }
    }

    /**
     * A banner is created only when App.isGG is true and the user is not VIP. Otherwise the
     * shimmer is stopped and the whole banner root is hidden.
     */
    private fun initBannerAds() {
        if (App.isGG && !DataPref.isVip(this)) {
            absBannerAd = BannerAdmobManager()
            absBannerAd!!.initBannerAd(
                this,
                IDConfig.idBanner,
                binding.bannerDefault.smallShimmer,
                binding.layoutBanner
            )
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }

    /**
     * Forwards the activity lifecycle to the banner, if one was created.
     */
    override fun onResume() {
        super.onResume()
        absBannerAd?.resume()
    }

    private fun getDataPreviewNew(): ArrayList<PreviewModel> {
        val list = ArrayList<PreviewModel>()
        return list
    }

    /**
     * Pauses the banner together with the activity.
     */
    override fun onPause() {
        super.onPause()
        absBannerAd?.pause()
    }

    /**
     * Clears App.isUpdate so the add-widget label is back to its default text next time. The
     * banner is destroyed and the interstitial reference dropped before super.onDestroy.
     */
    override fun onDestroy() {
        App.isUpdate = false
        absBannerAd?.destroy()
        absInterstitialAd = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both branches run the same four updates and only check a different permission depending
        // on SDK level. The toast appears when id is above 0, meaning at least one provider had
        // placed instances.
        if (requestCode == PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                PermissionUtil.checkPermissionRunTimeResult(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    fun() {
                        updateWidgetSmall()
                        updateWidgetMedium()
                        updateWidgetLarge()
                        updateWidgetFreestyle()
                        if (id > 0) {
                            Toast.makeText(
                                this,
                                getString(R.string.update_widget_successfully),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            } else {
                PermissionUtil.checkPermissionRunTimeResult(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    fun() {
                        updateWidgetSmall()
                        updateWidgetMedium()
                        updateWidgetLarge()
                        updateWidgetFreestyle()
                        if (id > 0) {
                            Toast.makeText(
                                this,
                                getString(R.string.update_widget_successfully),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            }
        }
    }

    /**
     * Assigns id outright, while Medium, Large and Freestyle only raise it. This method therefore
     * has to run first in the sequence. Example: Small 2, Medium 5, Large 1, Freestyle 0 gives id
     * = 2, then 5, then stays 5.
     */
    private fun updateWidgetSmall() {
        val appWidgetManager = AppWidgetManager.getInstance(this.application)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(this.application, SmallWidget::class.java)
        )
        // With no placed instances no broadcast is sent and id keeps its previous value.
        if (appWidgetIds.isNotEmpty()) {
            val intent = Intent(this, SmallWidget::class.java)
            // The explicit intent targets SmallWidget with ACTION_APPWIDGET_UPDATE and the full ID
            // array, so the provider refreshes every placed instance.
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            this.sendBroadcast(intent)
            id = appWidgetIds.size
        }
    }

    private fun updateWidgetMedium() {
        val appWidgetManager = AppWidgetManager.getInstance(this.application)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(this.application, MediumWidget::class.java)
        )
        if (appWidgetIds.isNotEmpty()) {
            val intent = Intent(this, MediumWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            this.sendBroadcast(intent)
            // Keeps the maximum instead of overwriting, so a smaller count here cannot lower a
            // larger count already found.
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
    }

    private fun updateWidgetLarge() {
        val appWidgetManager = AppWidgetManager.getInstance(this.application)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(this.application, LargeWidget::class.java)
        )
        if (appWidgetIds.isNotEmpty()) {
            val intent = Intent(this, LargeWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            this.sendBroadcast(intent)
            // Same maximum rule as the medium provider.
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
    }

    private fun updateWidgetFreestyle() {
        val appWidgetManager = AppWidgetManager.getInstance(this.application)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(this.application, FreeStyleWidget::class.java)
        )
        if (appWidgetIds.isNotEmpty()) {
            val intent = Intent(this, FreeStyleWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            this.sendBroadcast(intent)
            // Same maximum rule. This method also runs alone from the version-code step in
            // initView, where id starts at 0.
            if (id < appWidgetIds.size) {
                id = appWidgetIds.size
            }
        }
    }

    override fun onBackPressed() {
        // The first press shows a hint and starts a 2000 ms reset. A second press inside that
        // window finishes the activity and sets App.isAppExits.
        i++
        if (i < 2) {
            Toast.makeText(
                this, getString(R.string.content_exit), Toast.LENGTH_SHORT
            ).show()
            // The delayed reset is never cancelled. After a real exit it still runs and sets
            // App.isAppExits back to false.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                i = 0
                App.isAppExits = false
            }, 2000)
        } else {
            App.isAppExits = true
            finish()
        }
    }

    /**
     * Compares the runtime simple class name, so a subclass instance receiving OnCloseApp would
     * not finish.
     */
    @Subscribe
    fun onEvent(event: Event.OnCloseApp) {
        Log.e(TAG, "OnCloseApp -> ${this.javaClass.simpleName}")
        if (this.javaClass.simpleName == "FirstScreenActivity") {
            finish()
        }
    }

    /**
     * Uses the existing interstitial instance via the no-argument getInstance. If there is none,
     * or the user is VIP, next runs at once; otherwise next runs from the ad's onNext callback.
     * This activity is also passed to requestAds as the request listener.
     */
    private fun click(next: () -> Unit) {
        val id = when (InterstitialAdManager.network){
            AdNetwork.admob->{
                IDConfig.idInterstitial
            }
            else -> {
                IDConfig.idInterstitialApplovin
            }
        }
        absInterstitialAd =  InterstitialAdManager.getInstance()
        if (absInterstitialAd != null && !DataPref.isVip(this)) {
            absInterstitialAd?.requestAds(object : AbsInterstitialAd.ShowInterstitialListener {
                override fun onNext() {
                    next.invoke()
                }
            }, this)
        } else {
            next.invoke()
        }
    }

    /**
     * The message template is filled with the event's versionName and the fixed string "1.7.9".
     * Update dismisses the dialog first, then opens the store listing for the given package name.
     */
    private fun showDialogUpdateApplication(
        versionCode: String, versionName: String
    ) {
        val builder = AlertDialog.Builder(this, R.style.TransparentBackground)
        val bindingDialog = DialogCheckUpdateBinding.inflate(layoutInflater)
        builder.setView(bindingDialog.root)
        val alertDialog = builder.create()

        bindingDialog.content.text = String.format(
            getString(R.string.content_ask_update_app),
            versionName,
            "1.7.9"
        )
        bindingDialog.cancel.setOnClickListener {
            alertDialog.dismiss()
        }
        bindingDialog.update.setOnClickListener {
            alertDialog.dismiss()
            AppUtils.goToPlayStore(this, "com.mx.lanlelin.widget.photowidget")
        }
        alertDialog.show()
    }

    /**
     * Any OnSetWidget event simply closes this screen.
     */
    @Subscribe
    fun onEvent(event: Event.OnSetWidget) {
        finish()
    }

    /**
     * Because it is sticky, the last posted event is delivered even if it was posted before this
     * activity registered, on the main thread. A non-numeric versionCode throws in parseInt and is
     * only logged. Example: "85" with "1.8.0" shows the dialog, while "81" does not.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event.OnCheckInformationApplication) {
        try {
            if ((Integer.parseInt(event.versionCode) > 81) && event.versionName != "1.7.9") {
                showDialogUpdateApplication(event.versionCode, event.versionName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the interstitial manager to switch networks. It updates the shared network value,
     * rebuilds the instance with the matching ID and isInit true, and re-registers this activity
     * as listener so later fallbacks come back here.
     */
    override fun onRequestOtherAdNetworkInterstitial(network: AdNetwork) {
        Log.e(TAG, "network= ${network}" )
        InterstitialAdManager.network = network
        val id = when (InterstitialAdManager.network){
            AdNetwork.admob->{
                IDConfig.idInterstitial
            }
            else -> {
                IDConfig.idInterstitialApplovin
            }
        }
        absInterstitialAd = InterstitialAdManager.getInstance(this,id , true)
        absInterstitialAd?.listenerRequest = this
    }

    /**
     * Destroys the banner and hides its area. The shimmer is stopped as well, so the placeholder
     * does not keep animating.
     */
    override fun goneAds() {
        absBannerAd?.destroy()
        binding.bannerDefault.smallShimmer.stopShimmer()
        binding.layoutBannerRoot.gone()
    }
}
