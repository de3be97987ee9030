/*
 * Acts as the app's Application: on start it connects billing, reads Firebase Remote Config into
 * the companion's flags and ad unit IDs, opens the widget database, registers the six widget
 * providers for one update broadcast, and initializes MMKV. The companion holds state for the
 * whole process, which other classes read and write directly. Remote values are read twice: once
 * synchronously from whatever the config already holds, then again in the fetchAndActivate
 * callback, but only when the first read found no interstitial limit. Ad and version results reach
 * listeners as sticky EventBus events, so subscribers registered later still receive the last one.
 */
package com.mx.lanlelin.widget.photowidget.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AdNetwork
import com.mx.lanlelin.widget.photowidget.ads.new_.open.AbsOpenAd
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.db.AppDatabase
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.model.ItemWidget
import com.mx.lanlelin.widget.photowidget.model.WidgetModel
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5.PurchaseManager
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.type.WidgetSizeType
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class App : Application() {

    /**
     * Counter kept per Application instance; compared against maxNumberAddWidget elsewhere.
     */
    var numberAddWidget: Int = 0

    /**
     * Starts at 3 and is replaced by the remote "max_number_add_widget" value when that string is
     * non-empty.
     */
    var maxNumberAddWidget: Int = 3

    companion object {
        /**
         * Backing field for context; onCreate writes it directly, so it is set before any Firebase
         * or DataPref call below uses context.
         */
        private lateinit var app: App
        var context: App
            get() = app
            set(value) {
                // Write-once: after onCreate has assigned app, any assignment through the context
                // setter is silently ignored.
                if (!::app.isInitialized) {
                    app = value
                }
            }

        private var database: AppDatabase? = null

        var isTestWidget = false

        fun getDatabase(): AppDatabase {
            // Throws NullPointerException if called before onCreate has created the database; the
            // overload below can create it lazily instead.
            return database!!
        }

        fun getDatabase(context: Context?): AppDatabase {
            // Creates the database only when none exists and a context is given; with a null
            // context and no database, the !! below still throws.
            if (database == null && context != null) {
                database = AppDatabase.getDatabaseWidget(context)
            }
            return database!!
        }

        var isEnableService: Boolean = false
        var isPickFile: Boolean = false
        var sizeType: SizeType = SizeType.small
        var appWidgetId: Int = 0
        var widgetModel: WidgetModel? = null

        var isUpdate: Boolean = false

        var isInterstitialAdShowing: Boolean = false
        /**
         * Defaults of 5 and 4, replaced by "number_max_request_interstitial" and
         * "number_request_interstitial"; numberRequest is only updated when the max value is
         * present too.
         */
        var maxRequest: Int = 5
        var numberRequest: Int = 4
        /**
         * Delegated property: reads and writes go straight through to IDConfig.idBanner, and the
         * same holds for the other delegated IDs below.
         */
        var idBanner: String by IDConfig::idBanner
        var idBannerChoosePhoto: String by IDConfig::idBannerChoosePhoto
        var idBannerCustomize: String by IDConfig::idBannerCustomize
        var idBannerCustomizeCrop: String by IDConfig::idBannerCustomizeCrop
        var idBannerCustomizeAdvanced: String by IDConfig::idBannerCustomizeAdvanced

        var idInterstitial: String by IDConfig::idInterstitial

        /**
         * Not delegated and only filled inside the fetch callback, so it stays empty until a
         * successful fetch that takes the isMax branch.
         */
        var idInterstitialAlbum: String = ""

        var idOpen: String by IDConfig::idOpen

        var isGG: Boolean = false

        var isLoadByTime: Boolean = true
        var isInit: Boolean = true
        var isRequestInterstitialAppLovin: Boolean = false
        /**
         * Network used by loadOpenAds unless isShowOnlyOpenAdsApplovin forces AppLovin.
         */
        var network: AdNetwork = AdNetwork.admob
        var isShowOnlyOpenAdsApplovin: Boolean = false
        var isShowIconVip: Boolean = false
        var isLoadOpenOnSplashScreen: Boolean = false

        var isAppExits: Boolean = false
        var maxNumberOpenApp: Int = 5
        /**
         * Splash duration, 3800 unless "time_loading" is non-empty, e.g. "5000" gives 5000.
         */
        var timeLoadingSplash: Int = 3800

        var time: Long = 0L

        var path: String = ""

        var isCenterCrop: Boolean = false

        var frameIndex: Int = 0

        var itemWidget: ItemWidget? = null

        var widgetSizeType: WidgetSizeType = WidgetSizeType._2x2
    }

    private val TAG = javaClass.simpleName

    internal lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    private var appOpenAdManager: AbsOpenAd? = null

    /**
     * Default delay sent with AdsInitConfig when isLoadByTime is set and "time_load" is empty.
     */
    private var timeLoad: Int = 1000

    override fun onCreate() {
        super.onCreate()
        // Must come before initFirebaseConfig, which calls DataPref with context; reading context
        // while app is uninitialized throws UninitializedPropertyAccessException.
        app = this
        PurchaseManager.getInstance().connectBilling(this)

        initFirebaseConfig()

        database = AppDatabase.getDatabaseWidget(this)
        // Each provider gets its own IntentFilter for the same action, so one UPDATE_ALL_WIDGET
        // broadcast reaches all six runtime-registered instances.
        var filter = IntentFilter().apply {
            addAction("com.mx.app.widget.UPDATE_ALL_WIDGET")
        }
        // RECEIVER_NOT_EXPORTED limits these registrations to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, Widget1Provider(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        filter = IntentFilter().apply {
            addAction("com.mx.app.widget.UPDATE_ALL_WIDGET")
        }
        ContextCompat.registerReceiver(this, Widget2Provider(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        filter = IntentFilter().apply {
            addAction("com.mx.app.widget.UPDATE_ALL_WIDGET")
        }
        ContextCompat.registerReceiver(this, Widget3Provider(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        filter = IntentFilter().apply {
            addAction("com.mx.app.widget.UPDATE_ALL_WIDGET")
        }
        ContextCompat.registerReceiver(this, Widget4Provider(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        filter = IntentFilter().apply {
            addAction("com.mx.app.widget.UPDATE_ALL_WIDGET")
        }
        ContextCompat.registerReceiver(this, Widget5Provider(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        filter = IntentFilter().apply {
            addAction("com.mx.app.widget.UPDATE_ALL_WIDGET")
        }

        ContextCompat.registerReceiver( this, Widget6Provider(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // MMKV.initialize throws UnsatisfiedLinkError when its native library cannot load; the
        // DataPref flag records the outcome so other code can check it before using MMKV.
        try {
            val root = MMKV.initialize(this)
            println("mmkv root: $root")
            // The flag is written only when it changes to true, which avoids a redundant write on
            // every start.
            if (!DataPref.isSupportMMKV(this)) {
                DataPref.setIsSupportMMKV(this, true)
            }
        }catch (e: java.lang.UnsatisfiedLinkError){
            DataPref.setIsSupportMMKV(this, false)
        }
    }

    private fun initFirebaseConfig() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // With a 3600-second minimum interval, fetchAndActivate contacts the server at most once
        // an hour and otherwise serves the cached values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.config_defaults)
        // These reads run before any fetch in this session, so they return the previously
        // activated values or whatever defaults have been applied by this point.
        isGG = mFirebaseRemoteConfig.getBoolean("is_gg")
        isLoadByTime = mFirebaseRemoteConfig.getBoolean("is_load_by_time")
        isLoadOpenOnSplashScreen = mFirebaseRemoteConfig.getBoolean("is_load_open_ads_splash_screen")
        isInit = mFirebaseRemoteConfig.getBoolean("is_auto_init_ads")
        isRequestInterstitialAppLovin = mFirebaseRemoteConfig.getBoolean("is_request_interstitial_app_lovin")
        isShowOnlyOpenAdsApplovin = mFirebaseRemoteConfig.getBoolean("is_show_only_open_ads_applovin")
        isShowIconVip = mFirebaseRemoteConfig.getBoolean("is_show_icon_vip")

        var max = mFirebaseRemoteConfig.getString("number_max_request_interstitial")
        var number = mFirebaseRemoteConfig.getString("number_request_interstitial")
        val time = mFirebaseRemoteConfig.getString("time_load")
        val loadingStr = mFirebaseRemoteConfig.getString("time_loading")
        idBanner = mFirebaseRemoteConfig.getString("id_banner_new")
        idBannerChoosePhoto = mFirebaseRemoteConfig.getString("id_banner_choose_photo")
        idBannerCustomize = mFirebaseRemoteConfig.getString("id_banner_customize")
        idBannerCustomizeCrop = mFirebaseRemoteConfig.getString("id_banner_customize_crop")
        idBannerCustomizeAdvanced = mFirebaseRemoteConfig.getString("id_banner_customize_advanced")
        idInterstitial = mFirebaseRemoteConfig.getString("id_interstitial_home_new")

        idOpen = mFirebaseRemoteConfig.getString("id_open_v5")
        val isStartPlusNumberOpenApp = mFirebaseRemoteConfig.getBoolean("is_start_plus_number_open_app_v1")
        val maxNumberOpenApp_ = mFirebaseRemoteConfig.getString("max_number_open_app")
        val maxNumberAddWidget_ = mFirebaseRemoteConfig.getString("max_number_add_widget")
        // Emptiness decides which remote strings override the defaults; isMax also decides later
        // whether the fetch callback reloads everything.
        var isMax = TextUtils.isEmpty(max)
        var isNum = TextUtils.isEmpty(number)
        val isTime = TextUtils.isEmpty(time)
        val isLoading = TextUtils.isEmpty(loadingStr)
        val isMaxNumberOpenApp = TextUtils.isEmpty(maxNumberOpenApp_)
        val isMaxNumberAddWidget = TextUtils.isEmpty(maxNumberAddWidget_)

        if (!isLoading) {
            timeLoadingSplash = loadingStr.toInt()
        }

        if (!isMaxNumberAddWidget) {
            maxNumberAddWidget = maxNumberAddWidget_.toInt()
        }

        // The open-app counter rises only when is_gg and the start flag are both true and it is
        // below the max; with a max of 5, a stored 4 becomes 5 and a stored 5 stays 5.
        if (isGG){
            if (!isMaxNumberOpenApp) {
                maxNumberOpenApp = maxNumberOpenApp_.toInt()
            }
            val  numberRequestOpenAds = DataPref.getNumberRequestOpenAds(context)
            if (numberRequestOpenAds < maxNumberOpenApp) {
                if (isStartPlusNumberOpenApp){
                    DataPref.setNumberRequestOpenAds(context, numberRequestOpenAds + 1)
                }
            }
        }

        // When a cached max exists, ads are configured at once without waiting for the fetch; e.g.
        // is_load_by_time true and time_load "2000" posts AdsInitConfig(true, 2000).
        if (!isMax) {
            maxRequest = max.toInt()
            if (!isNum) {
                numberRequest = number.toInt()
            }

            if (isLoadByTime) {
                if (!isTime) {
                    timeLoad = time.toInt()
                }
                EventBus.getDefault().postSticky(Event.AdsInitConfig(true, timeLoad.toLong()))
            } else {
                EventBus.getDefault().postSticky(Event.AdsInitConfig(isInit))
            }
        }

        // Runs after the network fetch finishes; the listener captures isMax, max and number, and
        // changes them in place.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(
                object : OnCompleteListener<Boolean> {
                    override fun onComplete(task: Task<Boolean>) {
                        if (task.isSuccessful) {
                            val updated: Boolean = task.result
                            // Reload only when no cached max existed at start, as on a first
                            // launch; otherwise the values applied above stay in place for this
                            // session.
                            if (isMax) {
                                isGG = mFirebaseRemoteConfig.getBoolean("is_gg")
                                isInit = mFirebaseRemoteConfig.getBoolean("is_auto_init_ads")
                                isRequestInterstitialAppLovin = mFirebaseRemoteConfig.getBoolean("is_request_interstitial_app_lovin")
                                isShowOnlyOpenAdsApplovin = mFirebaseRemoteConfig.getBoolean("is_show_only_open_ads_applovin")
                                isShowIconVip = mFirebaseRemoteConfig.getBoolean("is_show_icon_vip")

                                max = mFirebaseRemoteConfig.getString("number_max_request_interstitial")
                                number = mFirebaseRemoteConfig.getString("number_request_interstitial")
                                isMax = TextUtils.isEmpty(max)
                                isNum = TextUtils.isEmpty(number)
                                // Same rule as before: numberRequest changes only when the max
                                // value is present as well.
                                if (!isMax) {
                                    maxRequest = max.toInt()
                                    if (!isNum) {
                                        numberRequest = number.toInt()
                                    }
                                }

                                idBanner = mFirebaseRemoteConfig.getString("id_banner_new")
                                idBannerChoosePhoto = mFirebaseRemoteConfig.getString("id_banner_choose_photo")
                                idBannerCustomize = mFirebaseRemoteConfig.getString("id_banner_customize")
                                idBannerCustomizeCrop = mFirebaseRemoteConfig.getString("id_banner_customize_crop")
                                idBannerCustomizeAdvanced = mFirebaseRemoteConfig.getString("id_banner_customize_advanced")
                                idInterstitial = mFirebaseRemoteConfig.getString("id_interstitial_home_new")
                                idInterstitialAlbum = mFirebaseRemoteConfig.getString("id_interstitial_album")
                                idOpen = mFirebaseRemoteConfig.getString("id_open_v5")

                                // Posted with only the flag, unlike the startup branch, which can
                                // also pass timeLoad.
                                EventBus.getDefault().postSticky(Event.AdsInitConfig(true))
                            }

                            val code = mFirebaseRemoteConfig.getString("ver_code").trim()
                            val name = mFirebaseRemoteConfig.getString("ver_name").trim()

                            Log.e(
                                TAG,
                                "versionCode= $code, "
                                        + "versionName= $name, "
                                        + "idBannerCustomizeAdvanced= $idBannerCustomizeAdvanced"
                            )

                            // Version info is posted only when both code and name are non-empty
                            // after trimming.
                            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                                EventBus.getDefault().postSticky(Event.OnCheckInformationApplication(code, name))
                            }
                        } else {
                            // On fetch failure, a false config is posted only when nothing was
                            // posted at startup, so subscribers waiting on ads still get an
                            // answer.
                            if (isMax) {
                                EventBus.getDefault().postSticky(Event.AdsInitConfig(false))
                            }
                        }
                    }
                }
            )
    }

    fun loadOpenAds() {
        // VIP users never get an open-ad manager, so showAdIfAvailable falls through to the
        // listener for them.
        if (!DataPref.isVip(context)) {
            // When isShowOnlyOpenAdsApplovin is true, AppLovin is used regardless of network;
            // otherwise network decides.
            var _network = if (isShowOnlyOpenAdsApplovin) AdNetwork.applovin else network
            appOpenAdManager = AbsOpenAd.getInstance(this, _network)
        }
    }

    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: AbsOpenAd.OnShowAdCompleteListener
    ) {
        // Chỉ hiển thị quảng cáo nếu người dùng không phải là VIP.
        if (appOpenAdManager != null) {
            // VIP status is checked again here because it can change after loadOpenAds created the
            // manager.
            if (!DataPref.isVip(activity)) {
                // Returns right after delegating, so the fallback callback below does not run a
                // second time.
                appOpenAdManager!!.showAdIfAvailable(activity, onShowAdCompleteListener)
                return
            }
        }
        // Nếu người dùng là VIP hoặc không có quảng cáo nào, tiếp tục.
        onShowAdCompleteListener.onShowAdComplete()
    }
}
