/*
 * Runs each screen's setup in the order it needs. The binding is inflated and set as content
 * before the view model is made, and both exist before getData(), which runs before initView().
 * Every receiver and the EventBus registration made in onCreate is undone in onDestroy. The other
 * members are helpers for subclasses: launching screens, a one-second guard against double taps,
 * fragment transactions, a snackbar and hiding the keyboard.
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
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar
import com.mx.lanlelin.widget.photowidget.config.Param

import org.greenrobot.eventbus.EventBus

/**
 * Activity on a view binding and a view model: onCreate sets the binding's root as content and
 * makes the view model, then calls getData() and initView(). Subscribers to EventBus are
 * registered for the activity's life, the purchase broadcast hides ads (goneAds), and activities
 * whose isFinishActivityReceiver() is true close when another one sends the finish broadcast.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity()
{
    /**
     * Set in onCreate before getData() runs; reading it earlier throws, as with any unset
     * lateinit.
     */
    lateinit var binding: VB
    /**
     * Made through ViewModelProvider(this), so it is scoped to this activity and kept across
     * configuration changes.
     */
    lateinit var viewModel: VM

    val TAG: String = this::class.java.simpleName
    val tag: String = TAG

    /**
     * Set by onSingleClick and cleared one second later on the main looper.
     */
    private var isClicked = false

    /**
     * Results of startActivityForResult; a result other than RESULT_OK reaches
     * onActivityForResult as null.
     */
    val launchSomeActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityForResult(if (result.resultCode == RESULT_OK) result.data else null)
        }

    abstract fun binding(): VB
    abstract fun getViewModelClass(): Class<VM>
    abstract fun getData()
    abstract fun initView()

    open fun initOtherView()
    {
    }

    open fun onActivityForResult(data: Intent?)
    {
    }

    open fun goneAds()
    {
    }

    /**
     * Read in both onCreate and onDestroy, so it must give the same answer each time. Otherwise
     * the activity unregisters a receiver it never registered, which throws, or leaves one
     * registered.
     */
    open fun isFinishActivityReceiver(): Boolean = false

    /**
     * Runs only after registerOnBackPressedCallback() has hooked it to the back dispatcher.
     */
    open fun onBackPressedHandle()
    {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = binding()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        // Not exported, so only broadcasts from this app arrive; that is why the senders below set
        // the package.
        ContextCompat.registerReceiver(
            this, purchaseReceiver, IntentFilter(Param.ACTION_PUCHASED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        if (isFinishActivityReceiver())
        {
            ContextCompat.registerReceiver(
                this, finishReceiver, IntentFilter(Param.ACTION_FINISH_ACTIVITY),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // getData() comes before initView() so the views can be filled from what it read.
        getData()
        initView()
        initOtherView()
        // Registered last, after the views exist, so a subscriber method called on delivery can
        // use them.
        registerEvent()
    }

    override fun onDestroy()
    {
        // Undoes each registration from onCreate, under the same isFinishActivityReceiver() check.
        unregisterEvent()
        unregisterReceiver(purchaseReceiver)
        if (isFinishActivityReceiver()) unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    private val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context?, intent: Intent?)
        {
            Log.e(TAG, "onReceive -> ${javaClass.simpleName} intent= $intent")
            // Ads are hidden only for the purchase action; any other intent is ignored.
            if (intent?.action == Param.ACTION_PUCHASED) goneAds()
        }
    }

    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context?, intent: Intent?)
        {
            // The sender stays; every other listening activity closes.
            if (intent?.getIntExtra(EXTRA_SENDER, 0) != System.identityHashCode(this@BaseActivity))
                // Example: activities A and B both listen and A sends. B's identity hash differs
                // from A's, so B finishes, while A's compares equal and A stays.
                finish()
        }
    }

    /** Closes the other activities that listen for the finish broadcast. */
    fun onFinishActivityReceiver()
    {
        // The sender's identity hash goes along so that its own finishReceiver skips it.
        // setPackage keeps the broadcast inside this app, where the not-exported receivers are.
        sendBroadcast(
            Intent(Param.ACTION_FINISH_ACTIVITY).setPackage(packageName)
                .putExtra(EXTRA_SENDER, System.identityHashCode(this))
        )
    }

    /** Tells every screen that a purchase was made, so that each hides its ads. */
    fun sendBroadcastPuchase()
    {
        // The package is set for the same reason as above: the receivers are registered as not
        // exported.
        sendBroadcast(Intent(Param.ACTION_PUCHASED).setPackage(packageName))
    }

    fun registerOnBackPressedCallback()
    {
        // Tied to this activity's lifecycle and enabled at once, so the back action calls
        // onBackPressedHandle() instead of the default.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed()
            {
                onBackPressedHandle()
            }
        })
    }

    fun registerEvent()
    {
        try
        {
            // EventBus refuses a class without @Subscribe methods: those need no registration.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        } catch (e: Exception)
        {
            Log.e(TAG, "registerEvent -> ${e.message}")
        }
    }

    fun unregisterEvent()
    {
        // Guarded so that an activity that was never registered is left alone.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun startActivity(clazz: Class<*>)
    {
        startActivity(Intent(this, clazz))
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle)
    {
        startActivity(Intent(this, clazz).putExtras(bundle))
    }

    fun startActivityForResult(intent: Intent)
    {
        // The result comes back through launchSomeActivity to onActivityForResult().
        launchSomeActivity.launch(intent)
    }

    fun startActivityForResult(clazz: Class<*>)
    {
        launchSomeActivity.launch(Intent(this, clazz))
    }

    fun startActivityWithAnimation(intent: Intent)
    {
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
    }

    fun startActivitySingleClick(intent: Intent)
    {
        onSingleClick { startActivity(intent) }
    }

    /** Runs the action unless another one ran less than a second ago. */
    fun onSingleClick(action: () -> Unit)
    {
        // Example: with taps at 0 ms and 400 ms the action runs once. The flag clears 1000 ms
        // after the first tap, so a tap at 1100 ms runs it again.
        if (isClicked) return
        isClicked = true
        // The timer counts from the accepted tap, not from any later ignored one.
        Handler(Looper.getMainLooper()).postDelayed({ isClicked = false }, 1_000)
        action()
    }

    fun startActivitySingleClick(clazz: Class<*>)
    {
        startActivitySingleClick(Intent(this, clazz))
    }

    fun replaceFragment(container: View, fragment: Fragment)
    {
        // Replaces whatever the container holds without touching the back stack, so back does not
        // bring the old fragment back.
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }

    fun addFragment(container: View, fragment: Fragment)
    {
        // Added on top and put on the back stack under the fragment's class name, so back pops it.
        supportFragmentManager.beginTransaction().add(container.id, fragment)
            .addToBackStack(fragment::class.java.simpleName).commit()
    }

    fun showSnackbar(view: View, message: String)
    {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun hideKeyboard()
    {
        // Nothing to do when no view has focus.
        val view = currentFocus ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object
    {
        // Key under which the finish broadcast carries the sender's identity hash.
        private const val EXTRA_SENDER = "sender"
    }
}
