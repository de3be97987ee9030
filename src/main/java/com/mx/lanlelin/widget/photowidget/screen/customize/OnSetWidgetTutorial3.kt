/*
 * Opens SetWidgetTutorialLower26Dialog for the customize activity, the same as
 * OnSetWidgetTutorial1.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.dialog.SetWidgetTutorialLower26Dialog

internal class OnSetWidgetTutorial3(private val activity: CustomizeActivity) : Function0<Unit> {
    override fun invoke() {
        SetWidgetTutorialLower26Dialog(activity).show()
    }
}
