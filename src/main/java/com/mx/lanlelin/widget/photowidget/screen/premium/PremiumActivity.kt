/*
 * Runs the premium purchase screen. initView sizes the status and navigation spacers to the system
 * bars, the close button finishes, and the get-premium button calls buyProduct. That method asks
 * the shared PurchaseManager whether ads are already removed, and if not starts the
 * "widget_premium" purchase with this activity as the callback. Three outcomes end the same way:
 * purchase success, already owned before buying, and failure code 7 each set the VIP flag in
 * DataPref, show a long toast, call sendBroadcastPuchase and finish.
 */
package com.mx.lanlelin.widget.photowidget.screen.premium

import android.widget.Toast
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseActivity
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.ActivityPremiumBinding
import com.mx.lanlelin.widget.photowidget.extension.getNavigationBarHeight
import com.mx.lanlelin.widget.photowidget.extension.getStatusBarHeight
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.PurchaseCallback
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5.PurchaseManager

class PremiumActivity : BaseActivity<ActivityPremiumBinding, BaseViewModel>(),
    PurchaseCallback {

    override fun binding(): ActivityPremiumBinding {
        return ActivityPremiumBinding.inflate(layoutInflater)
    }

    override fun getData() {

    }

    override fun initView() {
        binding.apply {
            statusbar.layoutParams.height = getStatusBarHeight(this@PremiumActivity)
            navigation.layoutParams.height = getNavigationBarHeight(this@PremiumActivity)

            btnClose.setOnClickListener {
                finish()
            }

            btnGetPremium.setOnClickListener {
                buyProduct()
            }
        }
    }

    private fun buyProduct() {
        // When the manager already reports ads removed, no billing flow starts; the VIP flag is
        // restored locally and the screen closes with the already-owned message.
        if (!PurchaseManager.getInstance().isRemovedAds(this)) {
            // The callback is set before purchase starts, so the manager has this activity to
            // report purchaseSucess or purchaseFail to.
            PurchaseManager.getInstance().setCallback(this)
            PurchaseManager.getInstance().purchase(this, "widget_premium")
        } else {
            DataPref.setIsVip(this, true)
            Toast.makeText(
                this,
                getString(R.string.content_item_already_owned),
                Toast.LENGTH_LONG
            ).show()
            sendBroadcastPuchase()
            finish()
        }
    }

    /**
     * Follows the same sequence as the already-owned paths (flag, toast, broadcast, finish) and
     * differs only in the message string.
     */
    override fun purchaseSucess() {
        DataPref.setIsVip(this, true)
        Toast.makeText(
            this,
            getString(R.string.successful_purchase),
            Toast.LENGTH_LONG
        ).show()
        sendBroadcastPuchase()
        finish()
    }

    override fun purchaseFail(responCode: Int?, message: String?) {
        // A null code returns at once, and any code other than 7 matches no branch. In both cases
        // the screen stays open and the VIP flag is untouched, so the user can retry or close.
        when (responCode ?: return) {
            // Item already owned
            7 -> {
                DataPref.setIsVip(this, true)
                Toast.makeText(
                    this,
                    getString(R.string.content_item_already_owned),
                    Toast.LENGTH_LONG
                ).show()
                sendBroadcastPuchase()
                finish()
            }
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun isFinishActivityReceiver(): Boolean {
        return true
    }
}
