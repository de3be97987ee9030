/*
 * Shows SetWidgetTutorialLower26Dialog over the customize activity; OldStyleSetWidgetCallback
 * passes it to setWidget.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize

import com.mx.lanlelin.widget.photowidget.dialog.SetWidgetTutorialLower26Dialog

internal class OldStyleTutorial(private val activity: CustomizeActivity) : Function0<Unit> {
    override fun invoke() {
        SetWidgetTutorialLower26Dialog(activity).show()
    }
}
