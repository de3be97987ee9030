/*
 * Pairs a text content string with an integer resource id.
 */
package com.mx.lanlelin.widget.photowidget.model

class ItemHTU(
    var content: String,
    var idRes: Int
)
