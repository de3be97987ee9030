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



    override fun onDestroy()
    {
        // Cancels work started in viewModel's scope when the fragment goes away for good; a
        // retained view model keeps its job across configuration changes.
        if (activity?.isChangingConfigurations != true) viewModel.detachView()
        super.onDestroy()
    }

}
