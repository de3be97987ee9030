/*
 * Inflates the sheet's content through binding() in onCreateView and returns its root as the
 * fragment's view. onViewCreated then calls initView(), so subclasses set up views only after
 * binding is assigned. The sheet takes the R.style.BottomSheetDialog theme.
 */
package com.mx.lanlelin.widget.photowidget.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mx.lanlelin.widget.photowidget.R

/**
 * Bottom sheet on a view binding: binding() inflates the content and initView() runs once the
 * view exists.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment()
{
    lateinit var binding: VB

    var TAG = this::class.java.simpleName

    abstract fun binding(parent: ViewGroup?, attachToParent: Boolean): VB

    abstract fun initView()

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Attach is false because the fragment manager adds the returned view itself.
        binding = binding(container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, so binding is already set when initView() runs.
        initView()
    }
}
