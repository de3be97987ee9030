/*
 * Provides a fragment base that pairs a view binding with a view model obtained from
 * ViewModelProvider. onCreate resolves the view model unless one was set through setViewModel,
 * then calls getData. onCreateView stores the binding, and onViewCreated runs initView then
 * initToolbar. The binding is dropped in onDestroyView, and the view model reference is dropped in
 * onDestroy after its job is cancelled, unless the activity is changing configuration.
 */
package com.mx.lanlelin.widget.photowidget.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import org.greenrobot.eventbus.EventBus

abstract class BaseFragmentOld<VB: ViewBinding, VM: BaseViewModel>() : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding returns null outside that
     * window.
     */
    private var binding: VB? = null
    private var viewModel: VM? = null

    var TAG = this::class.java.simpleName

    fun getBinding(): VB? {
        return binding
    }

    fun setBinding(binding: VB?) {
        this.binding = binding
    }

    fun getViewModel(): VM? {
        return viewModel
    }

    fun setViewModel(viewModel: VM?) {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "viewModel= ${viewModel}")
        // A view model injected through setViewModel before onCreate is kept; otherwise
        // ViewModelProvider returns the instance scoped to this fragment, creating it on first
        // request.
        if (viewModel == null)
            viewModel = ViewModelProvider(this).get(getViewModelClass())
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = binding(container, false)
        // The field was just assigned the non-null result of binding(), so the !! does not fail
        // here.
        return binding!!.root
    }

    abstract fun binding(viewGroup: ViewGroup?, attachToRoot: Boolean): VB
    abstract fun getData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initToolbar()
    }

    open fun initToolbar()
    {

    }

    abstract fun initView();
    abstract fun getViewModelClass(): Class<VM>


    fun startActivityWithAnimation(intent: Intent)
    {
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this.getActivity()).toBundle())
    }

    fun registerEvent()
    {
        try
        {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    fun unregisterEvent()
    {
        try
        {
            EventBus.getDefault().unregister(this)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
    }


    override fun onDestroyView() {
        // Releases the binding along with the view, so a fragment that outlives its view holds no
        // reference to destroyed views.
        binding = null
        super.onDestroyView()
    }
    override fun onDestroy() {
        Log.e(TAG, "onDestroy")
        // Cancels the view model's coroutine job before dropping the reference, unless the view
        // model is kept across a configuration change.
        if (activity?.isChangingConfigurations != true && viewModel != null) viewModel!!.detachView()
        viewModel = null
        super.onDestroy()

    }
}
