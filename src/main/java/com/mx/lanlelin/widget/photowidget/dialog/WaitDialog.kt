/*
 * Shows a waiting dialog that cannot be cancelled. After a fixed delay posted to the main looper,
 * it runs onNext and then dismisses itself.
 */
package com.mx.lanlelin.widget.photowidget.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mx.lanlelin.widget.photowidget.base.BaseDialog
import com.mx.lanlelin.widget.photowidget.databinding.DialogWaitingBinding

class WaitDialog (context: Context, var onNext: () -> Unit) : BaseDialog<DialogWaitingBinding>(context) {

    override fun binding(): DialogWaitingBinding {
        return DialogWaitingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setCancelable(false)
        // Posting to the main looper runs onNext on the UI thread. The delay is 1200 milliseconds
        // after initView.
        Handler(Looper.getMainLooper()).postDelayed({
            onNext()
            dismiss()
        }, 1200)
    }

    /**
     * Only delegates to super, so cancelling adds nothing to the base behaviour.
     */
    override fun cancel() {
        super.cancel()
    }
}
