package com.mx.lanlelin.widget.photowidget.model

/**
 * Size in pixels of one cell of a calendar grid.
 */
class Cell(val width: Int, val height: Int)
