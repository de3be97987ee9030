/*
 * Shows the user's albums in a grid whose layout follows a saved size setting, with controls to
 * change that size, create, open, rename and delete albums, plus a banner ad area. initView wires
 * the buttons, reads the stored size and subscribes to the shared MainViewModel's album list. Each
 * emission stores the list and rebuilds the grid through initAdapter. Album changes and screen
 * switches by tag go through that view model. The lifecycle callbacks and goneAds pause, resume or
 * destroy the banner created in initBannerAds.
 */
package com.mx.lanlelin.widget.photowidget.screen.main

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.mx.lanlelin.widget.photowidget.ads.IDConfig
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.AbsBannerAd
import com.mx.lanlelin.widget.photowidget.ads.new_.banner.BannerAdmobManager
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseFragment
import com.mx.lanlelin.widget.photowidget.data.pref.DataPref
import com.mx.lanlelin.widget.photowidget.databinding.FragmentHomeBinding
import com.mx.lanlelin.widget.photowidget.dialog.CreateAlbumDialog
import com.mx.lanlelin.widget.photowidget.dialog.RenameAlbumDialog
import com.mx.lanlelin.widget.photowidget.dialog.AskUserSimpleDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.MenuAlbumDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.MenuChooseSizeDialog
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.networkAvaiable
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.screen.MainActivity
import com.mx.lanlelin.widget.photowidget.screen.MainViewModel
import com.mx.lanlelin.widget.photowidget.screen.detail.DetailAlbumFragment
import com.mx.lanlelin.widget.photowidget.screen.setting.SettingFragment
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.R
import android.view.View
import java.util.ArrayList

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Holds the current album size. initView replaces it with the stored value before any grid is
     * built, and the span lookup reads it on every call.
     */
    var type = SizeType.small
    /**
     * Assigned in initView by casting the host activity, so the host must be a MainActivity. Using
     * it before initView throws.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * Created on the first initAdapter call and reused; later calls only push new data into it.
     */
    var adapter: AlbumAdapter? = null
    /**
     * Stays null until the first album emission. initAdapter dereferences it with !!, so it must
     * have been set first.
     */
    private var listAlbum: List<AlbumModel>? = null
    /**
     * Stays null when offline or when the ad conditions fail. The null-safe calls then make every
     * banner lifecycle call a no-op.
     */
    private var absBannerAd: AbsBannerAd? = null
    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
        val TAG_ = "HomeFragment"
    }

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun getData() {
    }

    /**
     * Tears down the banner and hides its area, the same hiding used when there is no network.
     */
    override fun goneAds() {
        absBannerAd?.destroy()
        binding.bannerDefault.smallShimmer.stopShimmer()
        binding.layoutBannerRoot.gone()
    }

    override fun initView() {
        // Network is checked only here. If it is absent, the banner area is hidden and no banner
        // is created for this view.
        if (requireContext().networkAvaiable())
            initBannerAds()
        else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
        type = DataPref.getSize(requireContext())
        mainViewModel = (requireActivity() as MainActivity).viewModel
        setTextSizeMode(type)
        binding.btnDisplayMode.setOnClickListener {
            val dialog = MenuChooseSizeDialog().init { item ->
                if (type != SizeType.valueOf(item)) {
                    type = SizeType.valueOf(item)
                    DataPref.setSize(requireContext(), type)
                    adapter?.type = type
                    // Rebuilds the layout manager so the new span sizes take effect on the reused
                    // adapter.
                    initAdapter()
                    setTextSizeMode(type)
                }
            }
            dialog.show(this@HomeFragment.parentFragmentManager, dialog.tag)
        }
        binding.btnAddAlbum.setOnClickListener {
            val dialog = CreateAlbumDialog(requireContext()) {
                // The album starts with an empty list. The grid picks it up through the album
                // observer, not here.
                val album = AlbumModel(it, ArrayList())
                mainViewModel.insertAlbum(album)
            }
            dialog.show()
        }
        binding.btnSetting.setOnClickListener {
            mainViewModel.setCurrentFragment(SettingFragment.TAG_)
        }
        // Each emission replaces the list and rebuilds the grid, including the empty-state toggle.
        mainViewModel.getAlbums().observe(this) {
            listAlbum = it
            initAdapter()
        }
    }

    /**
     * Maps the size to its label; any other SizeType value falls back to the small label.
     */
    fun setTextSizeMode(type: SizeType) {
        when (type) {
            SizeType.small -> {
                binding.tvSize.text = getString(R.string.small)
            }

            SizeType.medium -> {
                binding.tvSize.text = getString(R.string.medium)

            }

            SizeType.large -> {
                binding.tvSize.text = getString(R.string.large)

            }

            else -> {
                binding.tvSize.text = getString(R.string.small)
            }

        }
    }

    fun initAdapter() {
        // A new manager is built on every call. With 2 spans, small gives span 1 (two per row) and
        // any other size gives span 2 (one per row).
        val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        // Small albums sit two per row; other sizes take the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (type == SizeType.small) 1 else 2
            }
        }
        binding.rcvAlbum.setHasFixedSize(true)
        binding.rcvAlbum.layoutManager = layoutManager

        if (adapter == null) {
            // The first callback opens an album. The second receives the album and a view and
            // opens a menu with rename and delete actions.
            adapter = AlbumAdapter(type, {
                // The chosen album is stored on the view model before switching to the detail
                // screen.
                mainViewModel.albumModel = it
                mainViewModel.setCurrentFragment(DetailAlbumFragment.TAG_)
            }, { model: AlbumModel, view: View ->
                val dialog = MenuAlbumDialog().init(
                    {
                        RenameAlbumDialog(requireContext(), model.name)
                        {
                            // The model is renamed in place before the update. The update
                            // callback's boolean selects the success or failure snackbar.
                            model.name = it
                            mainViewModel.updateAlbum(model) {
                                if (it) {
                                    (requireContext() as MainActivity).showSnackbar(getString(R.string.successfully_renamed))
                                } else {
                                    (requireContext() as MainActivity).showSnackbar(getString(R.string.rename_failed))
                                }
                            }
                        }.show()
                    }, {
                        AskUserSimpleDialog(
                            requireContext(),
                            getString(R.string.content_ask_delete_album)
                        ) {
                            // The boolean is the user's answer; deletion runs only on
                            // confirmation, and a failed delete shows nothing.
                            if (it) {
                                mainViewModel.deleteAlbum(model) {
                                    if (it) {
                                        (requireContext() as MainActivity).showSnackbar(getString(R.string.delete_album_successfully))
                                    }
                                }
                            }
                        }.show()
                    }
                )
                dialog.show(this@HomeFragment.parentFragmentManager, dialog.tag)

            })
            adapter?.setData(listAlbum!!)
        } else {
            adapter?.setData(listAlbum!!)
        }
        binding.rcvAlbum.adapter = adapter
        // An empty list shows the no-data layout and hides the grid.
        if (listAlbum!!.isEmpty()) {
            binding.layoutNoData.visiable()
            binding.rcvAlbum.gone()
        } else {
            binding.layoutNoData.gone()
            binding.rcvAlbum.visiable()
        }
    }

    private fun initBannerAds() {
        // The banner loads only when App.isGG is true and the user is not VIP; otherwise the
        // shimmer placeholder is stopped and the whole banner area hidden.
        if (App.isGG && !DataPref.isVip(requireContext())) {
            absBannerAd = BannerAdmobManager().also { item ->
                item.initBannerAd(
                    requireActivity(),
                    IDConfig.getIdBanner(),
                    binding.bannerDefault.smallShimmer,
                    binding.layoutBanner
                )
            }
        } else {
            binding.bannerDefault.smallShimmer.stopShimmer()
            binding.layoutBannerRoot.gone()
        }
    }


    override fun onResume() {
        super.onResume()
        // The last entry in the activity's fragment list is treated as the visible one.
        val currentFragment = requireActivity().supportFragmentManager.fragments
        // Only touch the banner while this fragment is the top one
        if (currentFragment.size > 0 && currentFragment[currentFragment.size - 1] is HomeFragment) {
            // VIP status is read on every resume, so a user who has become VIP gets the banner
            // destroyed and hidden here.
            if (!DataPref.isVip(requireContext())) {
                absBannerAd?.resume()
            } else {
                absBannerAd?.destroy()
                binding.bannerDefault.smallShimmer.stopShimmer()
                binding.layoutBannerRoot.gone()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing is unconditional, unlike resuming, which depends on this fragment being on top.
        absBannerAd?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        // The banner is released before the fragment's own teardown.
        absBannerAd?.destroy()
        super.onDestroy()
    }

}
