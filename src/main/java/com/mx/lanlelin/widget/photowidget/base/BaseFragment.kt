/*
 * Provides a fragment base that builds its view through a subclass-supplied view binding and
 * offers helpers for starting activities. The lifecycle drives the calls: onCreate runs getData
 * and registers a broadcast receiver, onCreateView inflates the binding, onViewCreated runs
 * initView then initToolbar, and onDestroy unregisters the receiver. The receiver calls the
 * overridable goneAds hook for the action_puchased action. A shared isClicked flag debounces the
 * single-click launchers for one second, while EventBus registration is left to subclasses calling
 * registerEvent and unregisterEvent.
 */
package com.mx.lanlelin.widget.photowidget.base

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB : ViewBinding>() : Fragment()
{
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    var TAG = this::class.java.simpleName
    private var isClicked = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        getData()
        // Registers against requireActivity(), so the fragment must already be attached; onDestroy
        // unregisters from that same activity.
        registerReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = binding(container, false)
        return binding.root
    }

    abstract fun binding(parent: ViewGroup?, attachToParent: Boolean): VB
    abstract fun getData()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        initView()
        initToolbar()
    }

    open fun initToolbar()
    {

    }

    abstract fun initView();


    fun startActivityWithAnimation(intent: Intent)
    {
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(this.getActivity())
                .toBundle()
        )
    }

    fun startActivity(clazz: Class<*>)
    {
        val intent = Intent(requireContext(), clazz)
        startActivity(intent)
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle)
    {
        val intent = Intent(requireContext(), clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun startActivitySingleClick(clazz: Class<*>)
    {
        // A second call within one second is dropped: isClicked stays true until the posted reset
        // runs on the main looper, and the flag is shared with the Intent overload.
        if (isClicked) return

        isClicked = true

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            isClicked = false
        }, 1_000)

        val intent = Intent(requireContext(), clazz)
        startActivity(intent)
    }

    fun startActivitySingleClick(intent: Intent)
    {
        if (isClicked) return

        isClicked = true

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            isClicked = false
        }, 1_000)

        startActivity(intent)
    }

    open fun goneAds()
    {

    }

    /**
     * Logs every intent it receives but calls goneAds only for action_puchased; goneAds does
     * nothing here until a subclass overrides it.
     */
    private val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context?, intent: Intent?)
        {
            Log.e(TAG, "onReceive -> ${javaClass.simpleName} intent= $intent")
            if (intent?.action == "action_puchased")
                goneAds()
        }
    }

    private fun registerReceiver()
    {
        val filter = IntentFilter().apply {
            addAction("action_puchased")
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(
            requireActivity(),
            purchaseReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterReceiver()
    {
        requireActivity().unregisterReceiver(purchaseReceiver)
    }

    fun registerEvent()
    {
        try
        {
            // Checking isRegistered first keeps repeated calls from making EventBus throw for a
            // double registration.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    fun unregisterEvent()
    {
        try
        {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
    }


    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onDestroy()
    {
        // Runs before super.onDestroy, while requireActivity() still returns the host.
        unregisterReceiver()
        super.onDestroy()
    }


}
