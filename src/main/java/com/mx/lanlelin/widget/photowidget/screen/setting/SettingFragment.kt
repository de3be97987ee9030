/*
 * A settings fragment hosted by MainActivity. It inflates its layout into the given container and
 * borrows MainActivity's shared view model. Its back button asks that view model to switch to the
 * home fragment instead of popping a back stack.
 */
package com.mx.lanlelin.widget.photowidget.screen.setting

import android.view.ViewGroup
import com.mx.lanlelin.widget.photowidget.base.BaseFragment
import com.mx.lanlelin.widget.photowidget.databinding.FragmentSettingBinding
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.screen.MainActivity
import com.mx.lanlelin.widget.photowidget.screen.MainViewModel
import com.mx.lanlelin.widget.photowidget.screen.main.HomeFragment

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Assigned in initView, so reading it before initView runs throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: MainViewModel
    private var listAlbum = ArrayList<AlbumModel>()

    override fun binding(container: ViewGroup?, add: Boolean): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(layoutInflater, container, add)
    }

    override fun initView() {
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainViewModel = (requireActivity() as MainActivity).viewModel
        binding.btnBack.setOnClickListener {
            // Navigation goes through the shared view model by tag, so MainActivity decides which
            // fragment to show.
            mainViewModel.setCurrentFragment(HomeFragment.TAG_)
        }

    }

    override fun getData() {
    }

    companion object {
        /**
         * A string key naming this fragment, of the same kind as HomeFragment.TAG_, which is
         * passed to setCurrentFragment.
         */
        val TAG_ = "SettingFragment"

        @JvmStatic
        fun newInstance() = SettingFragment()
    }
}
