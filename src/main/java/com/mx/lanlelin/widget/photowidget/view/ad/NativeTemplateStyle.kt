package com.mx.lanlelin.widget.photowidget.view.ad

/**
 * Styles a [TemplateView] applies to its native ad; the builder's defaults keep the template's own
 * colours.
 */
class NativeTemplateStyle private constructor() {

    class Builder {
        /**
         * The builder takes no options, so every build gives the same empty style.
         */
        fun build(): NativeTemplateStyle = NativeTemplateStyle()
    }
}
