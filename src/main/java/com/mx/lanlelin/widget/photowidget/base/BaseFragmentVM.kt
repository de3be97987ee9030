package com.mx.lanlelin.widget.photowidget.base

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentVM<VB: ViewBinding, VM: BaseViewModel>() : BaseFragment<VB>()
{

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Creates the view model only once, so a later onCreate on the same instance keeps the
        // existing one.
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    abstract fun getViewModelClass(): Class<VM>



    override fun onDestroyView()
    {
        // Cancels work started in viewModel's scope when the view goes away; onAttach makes a new
        // job for later use.
        viewModel.detachView()
        super.onDestroyView()
    }

}
