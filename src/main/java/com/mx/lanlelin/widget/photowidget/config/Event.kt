/*
 * Groups nested holder classes: three carry no data, while the others hold mutable fields such as
 * a chosen Photo, version code and name strings, or an ad-init flag with a delay.
 */
package com.mx.lanlelin.widget.photowidget.config

import com.mx.lanlelin.widget.photowidget.screen.photo.Photo

class Event {

    class OnCloseApp

    class OnSetWidget

    class OnQueryPurchaseResponse

    class AdsInitConfig(var isInit: Boolean = true, var delay: Long = 0L)

    class OnCheckInformationApplication(var versionCode: String, var versionName: String)

    class OnChoosePhoto(var photo: Photo)

    class OnChoosePhotoCustomize(var photo: Photo)
}
