/*
 * Log class whose d and e methods accept arguments but do nothing.
 */
package com.mx.lanlelin.widget.photowidget.util

class Log {
    fun d(tag: String?, message: String) {
    }
    fun e(tag: String?, message: String) {
    }
}
