/*
 * Has no code of its own and takes all its behaviour from Widget1Provider.
 */
package com.mx.lanlelin.widget.photowidget.app_widget_

class Widget6Provider : Widget1Provider() {}
