/*
 * Runs PurchaseManager against the billing client in two cases: a new user whose purchase is
 * cancelled, and a store-reported lifetime purchase. Each test clears the singleton first. It then
 * connects billing, sets a callback that records outcomes in order, and launches the purchase from
 * a bare Activity. The main looper is idled after each step so the billing callbacks arrive.
 */
package com.mx.lanlelin.widget.photowidget.screen.premium

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.PurchaseCallback
import com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5.PurchaseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Callback outcomes in arrival order, as "success" or "fail" plus the response code.
     */
    private val reported = mutableListOf<String>()
    private lateinit var manager: PurchaseManager

    @Before
    fun freshManager() {
        // The singleton outlives a test; each test starts as a new install would.
        PurchaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        manager = PurchaseManager.getInstance()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** As App starts billing and PremiumActivity buys the lifetime product. */
    private fun startAndBuyPremium() {
        // Billing setup answers on the main looper, so it is idled before a purchase is launched.
        manager.connectBilling(app)
        idle()
        manager.setCallback(object : PurchaseCallback {
            override fun purchaseSucess() {
                reported += "success"
            }

            override fun purchaseFail(responCode: Int?, message: String?) {
                reported += "fail $responCode"
            }
        })
        // A plain Activity is enough to start the purchase flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.purchase(activity, PurchaseManager.PRODUCT_LIFETIME)
        idle()
    }

    @Test
    fun aNewUsersPurchaseStaysUnpaid() {
        startAndBuyPremium()

        // Without a stored purchase the flow reports USER_CANCELED once, and neither ads removal
        // nor VIP is granted.
        assertEquals(listOf("fail ${BillingClient.BillingResponseCode.USER_CANCELED}"), reported)
        // A response has still been received, so this flag is set even though nothing was bought.
        assertTrue(manager.isPurchaseRespone())
        assertFalse(manager.isRemovedAds(app))
        assertFalse(DataPref.isVip(app))
    }

    @Test
    fun aPurchaseTheStoreReportsIsAcknowledgedThenOwnedAndMakesVip() {
        BillingClient.testPurchase(PurchaseManager.PRODUCT_LIFETIME)
        startAndBuyPremium()
        assertEquals(listOf("success"), reported)

        // The owned purchase comes with the next purchases query. A setup sets VIP from the
        // purchases held before its own queries answer, so the setup after that query does.
        manager.connectBilling(app)
        idle()
        // After the first reconnect ads are removed but VIP is not yet set; the second reconnect
        // sets it.
        assertTrue(manager.isRemovedAds(app))
        manager.connectBilling(app)
        idle()
        assertTrue(DataPref.isVip(app))
    }
}
