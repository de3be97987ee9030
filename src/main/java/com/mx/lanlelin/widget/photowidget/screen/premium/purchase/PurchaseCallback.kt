package com.mx.lanlelin.widget.photowidget.screen.premium.purchase

/**
 * What PurchaseManager reports of a billing flow: an acknowledged purchase, or the store's
 * response code and message when the flow ended unpaid.
 */
interface PurchaseCallback {
    fun purchaseSucess()
    /**
     * Either argument may be null.
     */
    fun purchaseFail(responCode: Int?, message: String?)
}
