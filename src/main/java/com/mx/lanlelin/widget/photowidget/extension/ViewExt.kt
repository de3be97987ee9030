/*
 * Sets view visibility, shows and hides the soft keyboard through InputMethodManager, and loads
 * images into an ImageView with Glide from a resource id or a Bitmap. Resource loads either use
 * Glide's resource disk cache or skip both the disk and memory caches. Each Glide call is wrapped
 * so an exception is printed and not passed to the caller.
 */
package com.mx.lanlelin.widget.photowidget.extension

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * visibility
 */
fun View.visiable(){
    this.visibility = View.VISIBLE
}

fun View.invisiable(){
    // Visibility is written only when it actually changes.
    if (this.visibility!=View.INVISIBLE){
        this.visibility = View.INVISIBLE
    }
}

fun View.gone(){
    this.visibility = View.GONE
}

/**
 * 显示系统键盘
 */
fun EditText.showKeyBoard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the keyboard state, so calling it while the keyboard is shown hides
    // it.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

/**
 * 隐藏系统键盘
 */
fun EditText.hideKeyBoard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the root view's window token; flags 0 hide the keyboard without toggling it.
    imm.hideSoftInputFromWindow(
        this.rootView.windowToken,
        0
    )
}

/**
 * 加载图片(diskCache)
 */
fun ImageView.glideLoad(context: Context, id: Int, isDiskCache: Boolean = true) {
    // Glide.with throws for a destroyed activity context, and this catch keeps that from reaching
    // the caller.
    try {
        if (isDiskCache) {
            // RESOURCE stores the decoded, transformed result on disk, so reloading the same id
            // can skip decoding.
            Glide.with(context).load(id).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(this)
        } else {
            // With both caches off, each call decodes the resource again.
            Glide.with(context).load(id).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 加载图片(diskCache)
 */
fun ImageView.glideLoadCenterCrop(context: Context, id: Int, isDiskCache: Boolean = true) {
    try {
        if (isDiskCache) {
            // centerCrop scales the image to fill the view and crops the overflow. Caching follows
            // the same choice as glideLoad.
            Glide.with(context).load(id).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(this)
        } else {
            Glide.with(context).load(id).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 加载图片(Bitmap)
 */
fun ImageView.glideLoad(context: Context, bm: Bitmap) {
    try {
        // Bitmap loads use Glide's default caching, and no cache option is offered here.
        Glide.with(context).load(bm).into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
