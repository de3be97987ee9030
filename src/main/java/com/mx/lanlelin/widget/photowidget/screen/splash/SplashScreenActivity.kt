/*
 * Shows the splash screen, nudges every placed home-screen widget to refresh, then routes the user
 * onward once ad consent and ad setup are settled. initView runs first: it sends refresh
 * broadcasts, resets the shared App widget fields and sizes the status and navigation spacers. The
 * real flow starts when the sticky Event.AdsInitConfig arrives. Consent is gathered, the Mobile
 * Ads SDK is started at most once, an app-open ad may be loaded and shown after a delay, and
 * startFirstScreenActivity opens FirstScreenV2Activity. Other bus events return a widget
 * configuration result, end the process, or store the VIP flag from purchase state.
 */
package com.mx.lanlelin.widget.photowidget.screen.splash

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AbsInterstitialAd
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AbsRequestInterstitialAd
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AdNetwork
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.InterstitialAdManager
import com.mx.lanlelin.widget.photowidget.ads.new_.open.AbsOpenAd
import com.mx.lanlelin.widget.photowidget.ads.new_.ump.GoogleMobileAdsConsentManager
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget1Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget2Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget3Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget4Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget5Provider
import com.mx.lanlelin.widget.photowidget.app_widget_.Widget6Provider
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivitySplashScreenBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.screen.FirstScreenV2Activity
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5.PurchaseManager
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.ImageUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so a subclass can override isOnlySplash. It implements RequestInterstitialListener so the
 * interstitial manager can call back onRequestOtherAdNetworkInterstitial.
 */
open class SplashScreenActivity : BaseActivity<ActivitySplashScreenBinding , BaseViewModel>() , AbsInterstitialAd.RequestInterstitialListener{

	/**
	 * Replaced both by initAds and by onRequestOtherAdNetworkInterstitial; whichever runs last
	 * owns the reference.
	 */
	private var absInterstitialAd : AbsRequestInterstitialAd ?=null
	/**
	 * initUMP can reach initializeMobileAdsSdk twice, once from the saved consent and once from
	 * the consent callback; this flag lets only the first call through.
	 */
	private val isMobileAdsInitializeCalled = AtomicBoolean(false)
	private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
	private var secondsRemaining: Long = 0

	/**
	 * When true, startFirstScreenActivity returns without navigating or finishing.
	 */
	var isErrorClickWidget = false

	override fun binding(): ActivitySplashScreenBinding {
		return ActivitySplashScreenBinding.inflate(layoutInflater)
	}

	override fun getData() {

		App.isUpdate = false

	}

	override fun initView() {

		// Each call broadcasts only if its provider has at least one placed instance.
		updateWidget1()
		updateWidget2()
		updateWidget3()
		updateWidget4()
		updateWidget5()
		updateWidget6()
		// The persisted flag makes this custom broadcast go out once per install, not on every
		// launch.
		if (!DataPref.isUpdateAllWidget(this)){
			sendBroadcast(Intent("com.mx.app.widget.UPDATE_ALL_WIDGET"))
			DataPref.setIsUpdateAllWidget(this, true);
		}

		// Sizes the spacer views to the real system bar heights so content sits between them.
		binding.statusbar.layoutParams.height = getStatusBarHeight(this)
		binding.navigation.layoutParams.height = getNavigationBarHeight(this)

		ImageUtils.loadImage(this , R.drawable.preview_splash_screen , binding.ivPreview)

		//init value
		App.sizeType = SizeType.small
		// onEvent(OnSetWidget) returns whatever id is held here, so it starts out invalid.
		App.appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

		if(!DataPref.isVip(this)) {
			// If key_time_loading was never stored, the default of 3800 ms is used.
			secondsRemaining = sharedPreferences().getLong("key_time_loading", 3800L)
		}

	}


	/**
	 * Reached from four places: denied consent after 2000 ms, VIP or a non-App application after
	 * 500 ms, and completion of the app-open ad.
	 */
	internal fun startFirstScreenActivity() {
		if (isErrorClickWidget)
			return
		val intent =Intent(this, FirstScreenV2Activity::class.java)
		startActivity(intent)
		// A subclass returning false keeps this activity on the back stack beneath the first
		// screen.
		if (isOnlySplash()){
			finish()
		}
	}

	/**
	 * The ad unit ID follows the network: admob uses idInterstitial and any other network uses
	 * idInterstitialApplovin. The request cap and counter are copied from App.
	 */
	private fun initAds(isInit : Boolean){
		InterstitialAdManager.network = App.network
		val id = if (InterstitialAdManager.network == AdNetwork.admob) IDConfig.idInterstitial
		else IDConfig.idInterstitialApplovin

		absInterstitialAd = InterstitialAdManager.getInstance(this , id , isInit)
		absInterstitialAd?.setMaxNumberRequest(App.maxRequest)
		absInterstitialAd?.numberRequest = App.numberRequest
	}

	override fun onResume() {
		super.onResume()
		// Lets a flag set elsewhere close the app as soon as this screen comes back to the
		// foreground.
		if (App.isAppExits){
			finish()
			exitProcess(0)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
	}


	/**
	 * getAppWidgetIds returns the ids of placed instances. The explicit intent sends
	 * ACTION_APPWIDGET_UPDATE only to this provider, so with no placed widgets nothing is sent.
	 */
	fun updateWidget1(){
		val appWidgetManager = AppWidgetManager.getInstance(application)
		val ids =  appWidgetManager.getAppWidgetIds(
			ComponentName(
				application,
				Widget1Provider::class.java
			)
		)
		if (ids.isNotEmpty()) {
			val intent = Intent(this, Widget1Provider::class.java)
			intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
			this.sendBroadcast(intent)
		}
	}

	fun updateWidget2(){
		val appWidgetManager = AppWidgetManager.getInstance(application)
		val ids =  appWidgetManager.getAppWidgetIds(
			ComponentName(
				application,
				Widget2Provider::class.java
			)
		)
		if (ids.isNotEmpty()) {
			val intent = Intent(this, Widget2Provider::class.java)
			intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
			this.sendBroadcast(intent)
		}
	}

	fun updateWidget3(){
		val appWidgetManager = AppWidgetManager.getInstance(application)
		val ids =  appWidgetManager.getAppWidgetIds(
			ComponentName(
				application,
				Widget3Provider::class.java
			)
		)
		if (ids.isNotEmpty()) {
			val intent = Intent(this, Widget3Provider::class.java)
			intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
			this.sendBroadcast(intent)
		}
	}

	fun updateWidget4(){
		val appWidgetManager = AppWidgetManager.getInstance(application)
		val ids =  appWidgetManager.getAppWidgetIds(
			ComponentName(
				application,
				Widget4Provider::class.java
			)
		)
		if (ids.isNotEmpty()) {
			val intent = Intent(this, Widget4Provider::class.java)
			intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
			this.sendBroadcast(intent)
		}
	}

	fun updateWidget5(){
		val appWidgetManager = AppWidgetManager.getInstance(application)
		val ids =  appWidgetManager.getAppWidgetIds(
			ComponentName(
				application,
				Widget5Provider::class.java
			)
		)
		if (ids.isNotEmpty()) {
			val intent = Intent(this, Widget5Provider::class.java)
			intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
			this.sendBroadcast(intent)
		}
	}

	/**
	 * Same pattern as updateWidget1, aimed at Widget6Provider.
	 */
	fun updateWidget6(){
		val appWidgetManager = AppWidgetManager.getInstance(application)
		val ids =  appWidgetManager.getAppWidgetIds(
			ComponentName(
				application,
				Widget6Provider::class.java
			)
		)
		if (ids.isNotEmpty()) {
			val intent = Intent(this, Widget6Provider::class.java)
			intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
			this.sendBroadcast(intent)
		}
	}

	/**
	 * Called by the interstitial ad when another network should be tried. A new instance is
	 * fetched with isInit true, and this activity registers as its listener again.
	 */
	override fun onRequestOtherAdNetworkInterstitial(network: AdNetwork) {
		Log.e(TAG,"network= " + network.toString())
		if (DataPref.isVip(this))
			return
		InterstitialAdManager.network = network
		val id = if (InterstitialAdManager.network == AdNetwork.admob) IDConfig.idInterstitial
		else IDConfig.idInterstitialApplovin
		absInterstitialAd = InterstitialAdManager.getInstance(this , id , true)
		absInterstitialAd?.listenerRequest = this
	}

	/**
	 * Starts the consent flow. If ads may not be requested after gathering, the SDK is skipped and
	 * navigation happens after 2 s.
	 */
	private fun initUMP(event: Event.AdsInitConfig) {
		googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
		googleMobileAdsConsentManager.gatherConsent(this) { consentError ->
			if (consentError != null) {
				// Consent not obtained in current session.
				Log.w(TAG, String.format("%s: %s", consentError.errorCode, consentError.message))
			}

			if (googleMobileAdsConsentManager.canRequestAds) {
				initializeMobileAdsSdk(event)
			}
			else{
				Handler(Looper.getMainLooper()).postDelayed({
					startFirstScreenActivity()
				}, 2000)
			}
		}

		// This sample attempts to load ads using consent obtained in the previous session.
		if (googleMobileAdsConsentManager.canRequestAds) {
			initializeMobileAdsSdk(event)
		}
	}

	/** Initialize the Mobile Ads SDK. */
	private fun initializeMobileAdsSdk(event: Event.AdsInitConfig) {
		// getAndSet returns the old value, so only the first caller sees false and continues.
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return
		}
		// For VIP users the SDK is not started. The early return also skips interstitial setup
		// below.
		if (DataPref.isVip(this)){
			Handler(Looper.getMainLooper()).postDelayed({
				startFirstScreenActivity()
			}, 500)
			return
		}else{
			MobileAds.initialize(this) {

			}
		}
		// Count of app-open ad requests kept in DataPref, compared against App.maxNumberOpenApp.
		val numberRequests = DataPref.getNumberRequestOpenAds(this)

		val application = application as? App

		if (application != null) {
			val time = if (DataPref.isVip(this))
				750L
			else
				sharedPreferences().getLong("key_time_loading", 3800L)

			// The app-open ad loads only when App.isGG is true and the count has reached the
			// maximum. For example, a count of 2 with a maximum of 3 means no load.
			val canShowAppOpen = when {
				App.isGG -> {
					numberRequests >= App.maxNumberOpenApp

				}
				else -> false
			}

			if (canShowAppOpen){
				application.loadOpenAds()
			}
			// The show attempt is scheduled whether or not an ad was loaded; navigation waits for
			// its completion callback.
			Handler(Looper.getMainLooper()).postDelayed({
				showOpenAdIfAvailable(application , this)
			}, time)
		} else {
			// Without an App instance no open ad can be shown, so navigation follows after 500 ms.
			Handler(Looper.getMainLooper()).postDelayed({
				startFirstScreenActivity()
			}, 500)
		}


		// Interstitial setup runs after event.delay ms in either branch above.
		Handler(Looper.getMainLooper()).postDelayed({
			initAds(event.isInit)
		}, event.delay)
	}


	/** Show the open ad if available, then continue to the first screen. */
	private fun showOpenAdIfAvailable(
		application : App,
		onShowAdCompleteListener: SplashScreenActivity) {
		// This activity hosts the ad, and the listener moves on to the first screen when the ad
		// flow ends.
		application.showAdIfAvailable(
			this,
			object : AbsOpenAd.OnShowAdCompleteListener {
				override fun onShowAdComplete() {
					onShowAdCompleteListener.startFirstScreenActivity()
				}
			})
	}

	/**
	 * Sticky delivery means the event is received even if it was posted before this activity
	 * subscribed; it is handled on the main thread.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEvent(event: Event.AdsInitConfig) {
		initUMP(event)
	}

	@Subscribe
	fun onEvent(event: Event.OnSetWidget) {
		Log.e(TAG, "finish OnSetWidget")

		// Returns RESULT_OK with the widget id, as a widget configuration activity must, so the
		// host keeps the widget.
		val resultValue = Intent()
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, App.appWidgetId)
		setResult(RESULT_OK, resultValue);
		finish()
	}

	@Subscribe
	fun onEvent(event: Event.OnCloseApp) {
		Log.e(TAG, "OnCloseApp -> " + this.javaClass.simpleName)
		// Comparing simple names makes subclasses ignore this event; only a plain
		// SplashScreenActivity exits.
		if (this.javaClass.simpleName.equals(SplashScreenActivity::class.java.simpleName)) {
			finish()
			exitProcess(0)
		}
	}

	@Subscribe
	fun onEvent(event: Event.OnQueryPurchaseResponse) {
		// Acts only after purchases have been queried. VIP can be switched on here but is never
		// cleared.
		val isRespone = PurchaseManager.getInstance().isPurchaseRespone()
		if (isRespone) {
			val isRemovedAds = PurchaseManager.getInstance().isRemovedAds(this)

			if(!DataPref.isVip(this) ) {
				DataPref.setIsVip(this, isRemovedAds)
			}
		}
	}

	/**
	 * Private preferences file that key_time_loading is read from.
	 */
	private fun sharedPreferences(): SharedPreferences {
		return getSharedPreferences("photo_wg_db", Context.MODE_PRIVATE)
	}

	override fun getViewModelClass(): Class<BaseViewModel> {
		return BaseViewModel::class.java
	}

	override fun isFinishActivityReceiver(): Boolean {
		return true
	}

	/**
	 * Subclasses return false to stay alive after starting the first screen.
	 */
	open fun isOnlySplash(): Boolean {
		return true
	}

}
