/*
 * Lets the user pick a photo, crop it to a chosen widget shape, preview it with optional rounded
 * corners, and apply it as a widget. A photo comes from the system photo picker or, where that is
 * not available, from an ACTION_PICK intent whose result is handled in onActivityForResult. Both
 * paths end in gotoUCropActivity, which writes the crop into a file under filesDir/crop named from
 * App.time. The returned crop is decoded and handed to the view model, which holds the bitmap,
 * path, crop type and corner state; its bitmap LiveData drives the preview. The banner ad is
 * created only when online and follows the activity's resume, pause and destroy calls.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_crop

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.AbsBannerAd
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.BannerAdmobManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityCustomizeCropBinding
import com.mx.lanlelin.widget.photowidget.dialog.bts.ChooseStyleCropBts
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.glideLoad
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.screen.htu.HowToUseActivity
import com.mx.lanlelin.widget.photowidget.type.SizeCropType
import com.mx.lanlelin.widget.photowidget.util.AppUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File

class CustomizeWidgetActivity : BaseActivity<ActivityCustomizeCropBinding, CustomizeWidgetViewModel>() {

    /**
     * A null uri means the picker closed without a choice, so nothing happens.
     */
    private val pickMedia = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null)
            gotoUCropActivity(uri)
    }

    /**
     * Starts on, so the seek bar is visible when the screen opens; every toggle is pushed to the
     * view model.
     */
    private var isCorner = true
    /**
     * Set only when initBannerAds creates a banner; it stays null offline or for VIP users, and
     * the lifecycle methods skip it through ?.
     */
    private var absBannerAd: AbsBannerAd? = null



    override fun getViewModelClass(): Class<CustomizeWidgetViewModel> {
        return CustomizeWidgetViewModel::class.java
    }

    override fun binding(): ActivityCustomizeCropBinding {
        return ActivityCustomizeCropBinding.inflate(layoutInflater)
    }

    override fun isFinishActivityReceiver()=true

    override fun getData() {

    }

    override fun initView() {
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)
        // gotoUCropActivity builds the crop file name from this value and only replaces it when it
        // is 0.
        App.time = System.currentTimeMillis()

        viewModel.bitmap.observe(this) {
            // A null bitmap leaves the current preview unchanged.
            binding.ivPreview.glideLoad(this, it ?: return@observe)
        }
        binding.btnSelectPhoto.setOnClickListener {
            // The crop shape is chosen before picking because gotoUCropActivity reads
            // viewModel.sizeCropType to set the aspect ratio.
            val bts = ChooseStyleCropBts().init {
                viewModel.sizeCropType = it
                pickPhoto()
            }
            bts.show(supportFragmentManager, bts.tag)
        }
        setOnOff(binding.swCorner, isCorner)
        binding.swCorner.setOnClickListener {
            isCorner = !isCorner
            setOnOff(binding.swCorner, isCorner)
            // Only the flag is sent here; the seek bar keeps its progress while hidden and is not
            // read again on toggle.
            viewModel.refreshCornerBitmap(isCorner)
            refreshStateSeekbar()
        }
        binding.btnSetWg.setOnClickListener {
            // path is assigned in onActivityForResult once a cropped file decodes, so null means
            // no usable photo yet.
            if (viewModel.path != null)
                viewModel.onSetWidget(this)
            else Toast.makeText(
                this,
                getString(R.string.you_haven_t_selected_any_photos_yet),
                Toast.LENGTH_SHORT
            ).show()
        }
        // The how-to-use button is shown only when App.appWidgetId is 0.
        if (App.appWidgetId == 0) {
            binding.btnHtu.visiable()
        } else binding.btnHtu.gone()

        binding.btnHtu.setOnClickListener {
            if (networkAvaiable()) {
                AppUtils.watchYoutubeVideo(this, "NESLZc5J-_0",{
                    startActivity(HowToUseActivity::class.java)
                })
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_the_network_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        refreshStateSeekbar()

        binding.sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Only the position on release is applied, so dragging does not redraw at every step.
            // For example, 0 gives setRound(0) and refreshCornerBitmap(false), while 12 gives
            // setRound(12) and refreshCornerBitmap(true); isCorner and the switch icon are left as
            // they are.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let {
                    viewModel.setRound(it)
                    if (it == 0)
                        viewModel.refreshCornerBitmap(false)
                    else viewModel.refreshCornerBitmap(true)
                }
            }
        })
        // Offline, the shimmer placeholder is stopped and the whole banner area hidden instead of
        // loading an ad.
        if (this.networkAvaiable()) {
            initBannerAds()
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun refreshStateSeekbar() {
        if (isCorner) {
            binding.sb.visiable()
        } else {
            binding.sb.gone()
        }
    }

    fun pickPhoto() {
        // Uses the photo picker when the device supports it, otherwise the gallery pick intent.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this))
            pickMedia.launch(PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly).build())
        else choosePhotoFromDevice()
    }

    private fun choosePhotoFromDevice() {
        val pickIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // If launching the pick intent throws, the error is logged and shown as a toast instead of
        // ending the activity.
        try {
            startActivityForResult(pickIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this,
                getString(R.string.no_activity_pick_file),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun gotoUCropActivity(inputUri: Uri) {

        val sizeCrop = viewModel.sizeCropType

        // Falls back to the current time so the file name never comes from a 0 timestamp.
        if (App.time == 0L)
            App.time = System.currentTimeMillis()

        // The output stays in app-private storage as crop/<App.time>.png, so each crop made on
        // this screen targets the same file name.
        val folder = filesDir.toString() + File.separator + "crop/"

        val currentFile = File(folder + App.time + ".png")

        // Makes sure the folder and target file exist before their Uri is handed to UCrop.
        if (!currentFile.parentFile.exists()) {
            currentFile.parentFile.mkdirs()
        }

        if (!currentFile.exists()) {
            currentFile.createNewFile()
        }
        val uCrop = UCrop.of(
            inputUri,
            Uri.fromFile(currentFile)
        )

        // Each crop type fixes the frame ratio and caps the output size; for example, _3x4 gives a
        // 3:4 frame limited to 525x700. _free_style starts at 4:4 and 700x700, but the frame is
        // unlocked below.
        when (sizeCrop) {
            SizeCropType._2x2 -> {
                uCrop.withAspectRatio(2f, 2f)
                uCrop.withMaxResultSize(350, 350)
            }

            SizeCropType._3x4 -> {
                uCrop.withAspectRatio(3f, 4f)
                uCrop.withMaxResultSize(525, 700)
            }

            SizeCropType._4x2 -> {
                uCrop.withAspectRatio(4.2f, 2f)
                uCrop.withMaxResultSize(700, 350)
            }

            SizeCropType._4x4 -> {
                uCrop.withAspectRatio(4f, 4f)
                uCrop.withMaxResultSize(700, 700)
            }
            SizeCropType._free_style -> {
                uCrop.withAspectRatio(4f, 4f)
                uCrop.withMaxResultSize(700, 700)
            }
        }

        val option = UCrop.Options()
        option.setAllowedGestures(
            UCropActivity.SCALE,
            UCropActivity.ROTATE,
            UCropActivity.SCALE
        )

        // Only free style lets the user resize the frame away from the preset ratio.
        if (sizeCrop == SizeCropType._free_style){
            option.setFreeStyleCropEnabled(true)
        }else{
            option.setFreeStyleCropEnabled(false)
        }

        option.setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        option.setToolbarColor(ContextCompat.getColor(this, R.color.white))
        uCrop.withOptions(option)
        // The cropped image is read back in onActivityForResult through UCrop.getOutput.
        uCrop.start(this, launchSomeActivity)
    }

    /**
     * Handles two kinds of result. A gallery pick has no UCrop output and carries the image Uri in
     * data.data, so it is sent on to cropping. A finished crop has an output file, which is
     * decoded. A null intent is ignored.
     */
    override fun onActivityForResult(data: Intent?) {
        super.onActivityForResult(data)

        data ?: return
        val resultUri: Uri? = data.let { UCrop.getOutput(it) }
        val imageUri = data.data

        Log.e(
            TAG,
            "onActivityForResult -> resultUri= $resultUri, selectedImage= $imageUri"
        )
        if (resultUri == null) {
            // case chọn ảnh từ device xong => nhảy tới UCropActivity
            if (imageUri == null) return
            try {
                // Failures while preparing the crop file or starting UCrop are caught and reported
                // with a long toast.
                gotoUCropActivity(imageUri)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, getString(R.string.error_pick_image), Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            // case crop xong ảnh lấy ảnh
            val result = data.let { UCrop.getOutput(it) }

            result?.path?.let {
                // A file that cannot be decoded leaves the previous path and bitmap unchanged.
                val source = BitmapFactory.decodeFile(it) ?: return@let
                viewModel.path = it
                viewModel.setCurrentBitmap(source, false)
                // Reapplies the current corner flag to the new image so the preview matches the
                // switch.
                viewModel.refreshCornerBitmap(isCorner)
            }
        }
    }

    private fun initAdapterIconViewPager2(fragments: java.util.ArrayList<Fragment>) {

    }

    private fun initBannerAds() {
        // Ads load only when App.isGG is true and the user is not VIP; otherwise the placeholder
        // is stopped and hidden.
        if (App.isGG && !DataPref.isVip(this)) {
            // An empty crop-specific ad ID falls back to the general customize banner ID.
            val id = if (TextUtils.isEmpty(IDConfig.idBannerCustomizeCrop)) {
                IDConfig.idBannerCustomize
            } else IDConfig.idBannerCustomizeCrop
            val bannerAd = BannerAdmobManager()
            absBannerAd = bannerAd
            bannerAd.initBannerAd(
                this,
                id,
                binding.bannerDefault.smallShimmer,
                binding.layoutBanner
            )
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        absBannerAd?.apply {
            resume()
        }
    }

    override fun onPause() {
        // The banner is paused and destroyed before the superclass call, and resumed after it.
        absBannerAd?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        absBannerAd?.destroy()
        super.onDestroy()
    }

    /**
     * Only swaps the drawable; the on/off state itself is kept by the caller.
     */
    private fun setOnOff(imageView: ImageView, on: Boolean) {
        if (on) imageView.setImageResource(com.mx.lanlelin.widget.photowidget.R.drawable.ic_sw_on)
        else imageView.setImageResource(com.mx.lanlelin.widget.photowidget.R.drawable.ic_sw_off)
    }
}
