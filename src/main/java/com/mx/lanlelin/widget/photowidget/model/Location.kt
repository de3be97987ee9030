package com.mx.lanlelin.widget.photowidget.model

/**
 * Point in pixels where a text is drawn; y is the baseline.
 */
class Location(val x: Float, val y: Float)
