/*
 * Declares two private string keys that are visible only in this file.
 */
package com.mx.lanlelin.widget.photowidget.screen.main

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
