/*
 * When invoked as a zero-argument callback, it opens HowToUseActivity from the given
 * CustomizeActivity, so a click can be wired straight to the how-to-use screen.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.screen.htu.HowToUseActivity

internal class InitViewHowToUse16(private val activity: CustomizeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(HowToUseActivity::class.java)
    }
}
