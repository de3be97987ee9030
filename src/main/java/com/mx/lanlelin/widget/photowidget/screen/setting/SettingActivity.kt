/*
 * Builds the settings screen: it sizes two spacer views to the system bar heights and gives each
 * button its action (back, album preview, share, rate, other apps, feedback email, update check,
 * premium). The premium button is shown only to users who are not VIP. goneAds can hide it again
 * later. The private helpers each ask AppWidgetManager for the placed instances of one widget
 * provider. When any exist, the helper broadcasts an update to them and records the largest
 * instance count seen so far in id.
 */
package com.mx.lanlelin.widget.photowidget.screen.setting

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.app_widget.FreeStyleWidget
import com.mx.lanlelin.widget.photowidget.app_widget.LargeWidget
import com.mx.lanlelin.widget.photowidget.app_widget.MediumWidget
import com.mx.lanlelin.widget.photowidget.app_widget.SmallWidget
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivitySettingBinding
import com.mx.lanlelin.widget.photowidget.dialog.SendFeedbackDialog
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.screen.premium.PremiumActivity
import com.mx.lanlelin.widget.photowidget.type.AlignType
import com.mx.lanlelin.widget.photowidget.util.AppUtils

class SettingActivity : BaseActivity<ActivitySettingBinding, SettingViewModel>() {
    private var alignType: AlignType = AlignType.top
    /**
     * Starts at 0. Only the widget helpers change it: updateWidgetSmall overwrites it, and the
     * other three only raise it, so after a run of all four it holds the largest count found.
     */
    var id = 0

    override fun binding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The spacer heights are set in code from the runtime bar sizes, because these differ
        // between devices.
        binding.statusbar.layoutParams.height = getStatusBarHeight(this)
        binding.navigation.layoutParams.height = getNavigationBarHeight(this)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnChangeAlbumPreview.setOnClickListener {
            startActivity(Intent(this, ChangeAlbumPreviewActivity::class.java))
        }
        binding.btnShare.setOnClickListener {
            AppUtils.shareApp(this)
        }
        binding.btnRate.setOnClickListener {
            AppUtils.goToPlayStore(this, "com.mx.lanlelin.widget.photowidget")
        }
        binding.btnOtherApp.setOnClickListener {
            AppUtils.moreApp(this)
        }
        binding.btnSupport.setOnClickListener {
            // The dialog calls this lambda with the user's text. A header with the app name,
            // device name, Android release and app version is placed before that text to form the
            // email body.
            val dialog = SendFeedbackDialog(this) { text ->
                val appVersion = "App Version: 1.7.9"
                val phoneInfo =
                    "##" + getString(R.string.app_name) + "\n" + "Device: " + AppUtils.getDeviceName() + "\nAndroid: " + Build.VERSION.RELEASE + "\n${appVersion}"
                AppUtils.sendEmail(
                    this,
                    getString(R.string.email_),
                    getString(R.string.app_name),
                    "$phoneInfo\n$text"
                )
            }
            // The dialog is shown only while the activity is alive. Showing a window for a
            // finishing or destroyed activity can throw, so that case opens an email directly.
            if (!isFinishing && !isDestroyed) {
                try {
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The fallback email passes only the address and subject, with no body, so the
                    // device header and the user's text are not sent.
                    AppUtils.sendEmail(
                        this,
                        getString(R.string.email_),
                        getString(R.string.app_name)
                    )
                }
            } else {
                AppUtils.sendEmail(
                    this,
                    getString(R.string.email_),
                    getString(R.string.app_name)
                )
            }
        }
        binding.btnCheckForUpdate.setOnClickListener {
            AppUtils.goToPlayStore(this, "com.mx.lanlelin.widget.photowidget")
        }
        // Visibility is read from the VIP flag once, when the view is set up. goneAds below can
        // hide the button later, but nothing here shows it again.
        if (DataPref.isVip(this)) {
            binding.btnGetPremium.gone()
        } else {
            binding.btnGetPremium.visiable()
        }
        binding.btnGetPremium.setOnClickListener {
            startActivity(PremiumActivity::class.java)
        }
        // version_name is a format template, and the version string fills its placeholder.
        binding.versionName.text = String.format(
            getString(R.string.version_name),
            "1.7.9"
        )
    }

    /**
     * An explicit ACTION_APPWIDGET_UPDATE broadcast with EXTRA_APPWIDGET_IDS asks SmallWidget to
     * refresh just those ids. With no placed instances nothing is sent. This helper assigns id
     * outright, so with 3 small widgets id becomes 3 whatever it held before.
     */
    private fun updateWidgetSmall() {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(application)
        val smallWidget = ComponentName(application, SmallWidget::class.java)
        val smallWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(smallWidget)
        if (smallWidgetIds.size > 0) {
            val smallWidget = Intent(this, SmallWidget::class.java)
            smallWidget.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            smallWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, smallWidgetIds)
            this.sendBroadcast(smallWidget)
            id = smallWidgetIds.size
        }
    }

    /**
     * Same flow for MediumWidget, except id only grows. For example, with id 3 and 5 medium
     * widgets id becomes 5, and with 2 medium widgets it stays 3.
     */
    private fun updateWidgetMedium() {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(application)
        val mediumWidget = ComponentName(application, MediumWidget::class.java)
        val mediumWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(mediumWidget)
        if (mediumWidgetIds.size > 0) {
            val largeWidget = Intent(this, MediumWidget::class.java)
            largeWidget.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            largeWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mediumWidgetIds)
            this.sendBroadcast(largeWidget)
            if (id < mediumWidgetIds.size) {
                id = mediumWidgetIds.size
            }
        }
    }

    /**
     * Same flow for LargeWidget, again raising id only when this provider has more instances than
     * the current value.
     */
    private fun updateWidgetLarge() {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(application)
        val largeWidget = ComponentName(application, LargeWidget::class.java)
        val largeWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(largeWidget)
        if (largeWidgetIds.size > 0) {
            val largeWidget = Intent(this, LargeWidget::class.java)
            largeWidget.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            largeWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, largeWidgetIds)
            this.sendBroadcast(largeWidget)
            if (id < largeWidgetIds.size) {
                id = largeWidgetIds.size
            }
        }
    }

    /**
     * Same flow for FreeStyleWidget. With zero instances, both the broadcast and the id update are
     * skipped.
     */
    private fun updateWidgetFreestyle() {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(application)
        val freestyleWidget = ComponentName(application, FreeStyleWidget::class.java)
        val freestyleWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(freestyleWidget)
        if (freestyleWidgetIds.size > 0) {
            val freestyleWidget = Intent(this, FreeStyleWidget::class.java)
            freestyleWidget.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            freestyleWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, freestyleWidgetIds)
            this.sendBroadcast(freestyleWidget)
            if (id < freestyleWidgetIds.size) {
                id = freestyleWidgetIds.size
            }
        }
    }

    override fun getViewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    /**
     * Left empty: this screen loads no data when the base class asks for it.
     */
    override fun getData() {

    }

    /**
     * Only hides the button. A user who is not VIP keeps whatever visibility initView set.
     */
    override fun goneAds() {
        if (DataPref.isVip(this)) {
            binding.btnGetPremium.gone()
        }
    }
}
