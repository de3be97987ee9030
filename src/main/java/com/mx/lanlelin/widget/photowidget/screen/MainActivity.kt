/*
 * Hosts the app's main screen, where a single container swaps between the home, settings and
 * album-detail fragments as MainViewModel's current-fragment value changes. Photos reach the
 * selected album by two paths: an image picked through onActivityForResult, and an EventBus
 * OnChoosePhoto event. Both paths run the same duplicate check through the view model before
 * adding the photo. Storage permission results are routed by API level to the view model, and
 * click lets callers put an interstitial ad in front of an action. The view model's albumModel
 * must be set before either photo path runs.
 */
package com.mx.lanlelin.widget.photowidget.screen

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AbsInterstitialAd
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.AdNetwork
import com.mx.lanlelin.widget.photowidget.ads.new_.interstitial.InterstitialAdManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityMainBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.model.Photo
import com.mx.lanlelin.widget.photowidget.screen.detail.DetailAlbumFragment
import com.mx.lanlelin.widget.photowidget.screen.main.HomeFragment
import com.mx.lanlelin.widget.photowidget.screen.setting.SettingFragment
import com.mx.lanlelin.widget.photowidget.util.PermissionUtil
import org.greenrobot.eventbus.Subscribe

open class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    private var appWidgetId = 0

    private val fragmentHome: HomeFragment by lazy { HomeFragment.newInstance() }
    private val fragmentSetting: SettingFragment by lazy { SettingFragment.newInstance() }
    /**
     * Set in getData and refreshed in click from the manager's shared instance; a null value means
     * no ad is shown and actions run directly.
     */
    private var absInterstitialAd: AbsInterstitialAd? = null

    override fun binding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getData() {
        // The ad unit ID follows the manager's selected network: the AdMob ID when it is admob,
        // and the AppLovin ID for any other value.
        val id = if (InterstitialAdManager.network == AdNetwork.admob) {
            IDConfig.idInterstitial
        } else {
            IDConfig.idInterstitialApplovin
        }
        absInterstitialAd = InterstitialAdManager.getInstance(this, id, false) as AbsInterstitialAd?
    }

    override fun initView() {
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)

        // Home is shown first, before the observer below delivers any value.
        replaceFragment(binding.frameContainer, fragmentHome)
        // Home and Settings reuse their single lazily created instances and replace the container.
        // Each DetailAlbumFragment tag adds a new fragment on top, so Home stays underneath. Any
        // other tag is ignored.
        viewModel.getCurrentFragment().observe(this) {
            if (it == HomeFragment.TAG_) replaceFragment(binding.frameContainer, fragmentHome)
            else if (it == SettingFragment.TAG_) replaceFragment(binding.frameContainer, fragmentSetting)
            else if (it == DetailAlbumFragment.TAG_) addFragment(binding.frameContainer, DetailAlbumFragment())
        }

        // Because a detail is added over Home rather than replacing it, Home keeps its lifecycle
        // state. This listener calls its onResume or onPause by hand so it acts as resumed only
        // while it is the top fragment. For example, pushing a detail pauses Home, and popping the
        // detail resumes it.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragments = supportFragmentManager.fragments
            if (fragments.size > 0 && fragments[fragments.size - 1] is HomeFragment) {
                fragmentHome.onResume()
            } else {
                fragmentHome.onPause()
            }
        }

    }

    override fun onPause() {
        super.onPause()
    }

    fun showSnackbar(message: String) {
        showSnackbar(binding.statusbar, message)
    }

    override fun onActivityForResult(intent: Intent?) {
        super.onActivityForResult(intent)

        if (intent == null) return
        val uri = intent.data

        // Only the DATA column is requested; it holds the image's file path used to build the
        // Photo.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        if (uri != null) {
            val cursor: Cursor?
            cursor = try {
                contentResolver.query(uri, projection, null, null, null)
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
                null
            }
            // A null cursor, whether from the query itself or from a thrown exception, shows the
            // pick-image error.
            if (cursor != null) {
                try {
                    cursor.moveToFirst()
                    // If the column is missing, the index is -1 and getString throws. That case,
                    // an empty cursor and a null albumModel all end in the catch below with the
                    // same error message.
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    val fileUri = cursor.getString(columnIndex)

                    val photo = Photo(fileUri)

                    val albumModel = viewModel.albumModel!!
                    // checkList answers through the callback; false means the photo is already in
                    // the album, so nothing is added and a message is shown.
                    viewModel.checkList(albumModel, photo) { isSuccess ->
                        if (isSuccess) {
                            albumModel.list.add(photo)

                            // The same album object, now holding the photo, is stored back and
                            // passed to setCurrentAlbum and to updateAlbum with an empty callback.
                            viewModel.albumModel = albumModel
                            viewModel.setCurrentAlbum(albumModel)
                            viewModel.updateAlbum(albumModel) {}
                        } else {
                            showSnackbar(
                                binding.statusbar,
                                getString(R.string.photo_already_exists_in_album)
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

        // Clear the pick-file flag after a short delay
        Handler(Looper.myLooper()!!).postDelayed({ App.isPickFile = false }, 2000)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE is handled. The
        // permission checked depends on the API level: WRITE_EXTERNAL_STORAGE below 30,
        // READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE for 30 to 32.
        if (requestCode == PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            // For example, on API 31 neither this branch nor the TIRAMISU one matches, so
            // READ_EXTERNAL_STORAGE is checked and "R" is passed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                PermissionUtil.checkPermissionRunTimeResult(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    // The label passed identifies which API branch ran; its meaning is decided by
                    // the view model.
                    viewModel.setGrantPermision("<R")
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtil.checkPermissionRunTimeResult(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) {
                    viewModel.setGrantPermision(">=TIRAMISU")
                }
            } else {
                PermissionUtil.checkPermissionRunTimeResult(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) {
                    viewModel.setGrantPermision("R")
                }
            }
        }
    }

    /**
     * Runs onNext at once for VIP users or when the manager returns no instance. Otherwise the
     * action waits until the ad flow calls the listener's onNext.
     */
    fun click(onNext: () -> Unit) {
        absInterstitialAd = InterstitialAdManager.getInstance() as AbsInterstitialAd?
        if (absInterstitialAd == null || DataPref.isVip(this)) {
            onNext.invoke()
            return
        }

        absInterstitialAd?.requestAds(object : AbsInterstitialAd.ShowInterstitialListener {
            override fun onNext() {
                Log.e(TAG, "onNext()")
                onNext.invoke()
            }
        }, this)
    }

    /**
     * Receives EventBus events and uses the same duplicate check and update steps as the
     * picked-image path, but outside any try block.
     */
    @Subscribe
    fun onChoosePhoto(event: Event.OnChoosePhoto) {
        // A new Photo is built from the event's path rather than reusing the event's own object.
        val photo = Photo(event.photo.path)

        val albumModel = viewModel.albumModel!!
        viewModel.checkList(albumModel, photo) { isSuccess ->
            if (isSuccess) {
                albumModel.list.add(photo)

                viewModel.albumModel = albumModel
                viewModel.setCurrentAlbum(albumModel)
                viewModel.updateAlbum(albumModel) {}
            } else {
                showSnackbar(
                    binding.statusbar,
                    getString(R.string.photo_already_exists_in_album)
                )
            }
        }


    }

}
