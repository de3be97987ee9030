package com.mx.lanlelin.widget.photowidget.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import androidx.viewbinding.ViewBinding

/**
 * Dialog on a view binding: the content is the binding's root on a transparent window as wide as
 * the screen, and initView() runs once the views exist (on the first show). onCancel() runs when
 * the dialog is cancelled, and subclasses call it from their own cancel buttons.
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context),
    DialogInterface.OnCancelListener
{
    lateinit var binding: VB

    val TAG = this::class.java.simpleName

    abstract fun binding(): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or the window throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = binding()
        setContentView(binding.root)
        // The transparent window lets the root's own background and corners show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Set before initView, so cancels that initView triggers already reach onCancel.
        setOnCancelListener(this)
        initView()
    }

    // Does nothing by default; subclasses override it to react to cancel.
    override fun onCancel(dialog: DialogInterface?)
    {
    }
}
