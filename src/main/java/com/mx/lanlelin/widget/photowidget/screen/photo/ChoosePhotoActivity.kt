/*
 * Shows the device's images in a grid and lets the user pick one, then hands the pick back over
 * EventBus and closes. The view model's LiveData feeds the list. Each non-empty list builds an
 * adapter whose click callback stores the chosen Photo and shows the Done button. Done posts one
 * of two event types, picked by the intent flag read in getData, and then finishes. A banner ad is
 * created only when there is network, App.isGG holds and the user is not VIP. The pause, resume
 * and destroy lifecycle calls are forwarded to that ad.
 */
package com.mx.lanlelin.widget.photowidget.screen.photo

import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.AbsBannerAd
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.BannerAdmobManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.config.Event
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityChoosePhotoBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.invisiable
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.visiable
import android.util.Log
import org.greenrobot.eventbus.EventBus

class ChoosePhotoActivity :
    BaseActivity<ActivityChoosePhotoBinding, ChoosePhotoViewModel>() {


    private lateinit var adapter: ChoosePhotoAdapter
    private var photoChoose: Photo? = null
    private var absBannerAd: AbsBannerAd? = null

    private var isChooseFromCustomize = false

    override fun isFinishActivityReceiver(): Boolean {
        return true
    }

    override fun binding(): ActivityChoosePhotoBinding {
        return ActivityChoosePhotoBinding.inflate(layoutInflater)
    }

    override fun getData() {
        // A missing extra reads as false, so Done then posts OnChoosePhoto rather than
        // OnChoosePhotoCustomize.
        isChooseFromCustomize = intent.getBooleanExtra("is_choose_from_customize", false)
    }

    override fun initView() {
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)

        // The observer runs each time the view model posts a list, and each non-empty list
        // replaces the adapter, which resets any earlier selection.
        viewModel.getAllPhotoFromDevice(this).observe(this) {
            // A null or empty result shows the no-data layout in place of the grid.
            if (it == null || it.isEmpty() == true) {
                binding.layoutNoData.visiable()
                binding.rcvPhoto.gone()
            } else {
                binding.layoutNoData.gone()
                binding.rcvPhoto.visiable()
                initAdapter(it)
            }

        }

        binding.btnDone.setOnClickListener {
            Log.e(TAG, "photoChoose= ${photoChoose!!.path}")

            // The flag from getData decides the event type, so only receivers for that event type
            // get the photo.
            if (isChooseFromCustomize) {
                EventBus.getDefault()
                    .post(Event.OnChoosePhotoCustomize(photoChoose!!))
            } else {
                EventBus.getDefault()
                    .post(Event.OnChoosePhoto(photoChoose!!))
            }
            // Finish only after the event is posted, so the chosen photo has already been sent
            // when the screen closes.
            finish()
        }


        // Without network no ad is requested; the loading shimmer is stopped and the whole banner
        // area is hidden.
        if (networkAvaiable(this)) {
            initBannerAds()
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }

    }

    private fun initAdapter(listPhoto: ArrayList<Photo>) {
        // The list is reversed in place. The view model sorts oldest first, so dates 10, 20, 30
        // display as 30, 20, 10, newest first.
        listPhoto.reverse()
        adapter = ChoosePhotoAdapter(listPhoto) { photo, position ->
            photoChoose = photo
            if (photoChoose != null) {
                binding.btnDone.visiable()
            } else {
                binding.btnDone.invisiable()
            }
        }
        binding.rcvPhoto.setHasFixedSize(true)
        binding.rcvPhoto.adapter = adapter
    }

    private fun initBannerAds() {
        // An ad is requested only when both conditions hold; otherwise the banner area is
        // collapsed exactly as in the no-network case.
        if (App.isGG && !DataPref.isVip(this)) {
            absBannerAd = BannerAdmobManager()


            absBannerAd?.initBannerAd(
                this,
                IDConfig.idBannerChoosePhoto,
                binding.bannerDefault.smallShimmer,
                binding.layoutBanner
            )
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()

        }
    }

    /**
     * Leaves the screen in the same no-ad state as the other branches: the ad is released, the
     * shimmer is stopped and the banner is hidden.
     */
    override fun goneAds() {
        absBannerAd?.destroy()
        binding.bannerDefault.smallShimmer.stopShimmer()
        binding.layoutBannerRoot.gone()
    }

    override fun onResume() {
        super.onResume()
        absBannerAd?.resume()
    }

    override fun onPause() {
        super.onPause()
        absBannerAd?.pause()
    }

    /**
     * The ad is released before super.onDestroy() runs.
     */
    override fun onDestroy() {
        absBannerAd?.destroy()
        super.onDestroy()

    }

    override fun getViewModelClass(): Class<ChoosePhotoViewModel> {
        return ChoosePhotoViewModel::class.java
    }
}
