/*
 * Shows the photos of the album held by MainActivity's MainViewModel, and lets the user add photos
 * (after a runtime permission check and a chooser dialog) or switch to a delete mode and remove
 * selected photos. initView reads the album from the view model and observes two streams: album
 * changes rebuild the list, and a non-empty permission-grant value opens the chooser. The shared
 * isDelete flag is set only by showLayoutAdd and showLayoutDelete, and is then passed to the
 * adapter, so those calls must come before setIsDelete. Deleting rewrites album.list from the
 * photos the adapter keeps, saves it through updateAlbum, and publishes it as the current album.
 */
package com.mx.lanlelin.widget.photowidget.screen.detail

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.App
import com.mx.lanlelin.widget.photowidget.base.BaseFragment
import com.mx.lanlelin.widget.photowidget.databinding.FragmentDetailAlbumBinding
import com.mx.lanlelin.widget.photowidget.dialog.AskUserSimpleDialog
import com.mx.lanlelin.widget.photowidget.dialog.bts.ChoosePhotoDialog
import com.mx.lanlelin.widget.photowidget.extension.gone
import com.mx.lanlelin.widget.photowidget.extension.visiable
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.model.PhotoModel
import com.mx.lanlelin.widget.photowidget.screen.MainActivity
import com.mx.lanlelin.widget.photowidget.screen.MainViewModel
import com.mx.lanlelin.widget.photowidget.screen.customize.CustomizeActivity
import com.mx.lanlelin.widget.photowidget.screen.photo.ChoosePhotoActivity
import com.mx.lanlelin.widget.photowidget.util.PermissionUtil
import java.util.ArrayList

class DetailAlbumFragment : BaseFragment<FragmentDetailAlbumBinding>() {

    /**
     * Replaced from mainViewModel.albumModel each time the current-album stream emits, so later
     * reads see the newest album.
     */
    internal var album: AlbumModel? = null
    private var adapter: PhotoAdapter? = null
    /**
     * True only while the delete buttons are shown; the adapter receives its value at creation and
     * on every mode switch.
     */
    private var isDelete = false
    private lateinit var mainViewModel: MainViewModel

    companion object {
        val TAG_ = "DetailAlbumFragment"

        @JvmStatic
        fun newInstance(): DetailAlbumFragment {
            return DetailAlbumFragment()
        }
    }

    override fun binding(parent: ViewGroup?, attachToParent: Boolean): FragmentDetailAlbumBinding {
        return FragmentDetailAlbumBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initView() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainViewModel = (requireActivity() as MainActivity).viewModel
        album = mainViewModel.albumModel

        binding.title.isSelected = true

        binding.title.text = album?.name

        mainViewModel.getCurrentAlbumChange().observe(this, Observer {
            album = mainViewModel.albumModel
            binding.title.text = album?.name
            setupAdapter()
        })

        // An empty string means "nothing pending": resetting it after opening the chooser stops a
        // later re-delivery of the same value from opening it again.
        mainViewModel.getGrantPermisionChange().observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                choosePhoto()
                mainViewModel.setGrantPermision("")
            }
        })

        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.btnAddPhoto.setOnClickListener {
            onPickPhoto()
        }

        setupAdapter()

        binding.btnDeletePhoto.setOnClickListener {
            AskUserSimpleDialog(requireContext(), getString(R.string.content_ask_delete_photo)) {
                if (it) {
                    deletePhoto()
                }
            }.show()
        }
        // Start in add mode, which sets isDelete to false before the adapter is built.
        showLayoutAdd(true)
        showLayoutDelete(false)
        // The order matters: showLayoutAdd(false) leaves isDelete unchanged, then
        // showLayoutDelete(true) sets it to true, so the adapter is given true.
        binding.btnDelete.setOnClickListener {
            showLayoutAdd(false)
            showLayoutDelete(true)
            adapter?.also {
                it.setIsDelete(isDelete)
                it.resetList()
                it.notifyDataSetChanged()
            }
        }
        // showLayoutDelete(false) does not touch isDelete; showLayoutAdd(true) then sets it to
        // false before it is passed to the adapter.
        binding.btnCancel.setOnClickListener {
            showLayoutAdd(true)
            showLayoutDelete(false)
            adapter?.apply {
                setIsDelete(this@DetailAlbumFragment.isDelete)
                resetList()
                notifyDataSetChanged()
            }
        }
    }

    internal fun deletePhoto() {
        adapter?.apply {
            // Keeps only the photos the adapter reports as remaining after deletion
            delete { validate, datas ->
                if (!validate) {
                    // Posted to the main looper so the toast appears on the UI thread whichever
                    // thread runs the callback; returning here keeps delete mode open.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.need_select_photo),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@delete
                }

                // The album's list is cleared and refilled in place with the remaining photos, so
                // every holder of this same album object sees the change.
                album!!.list.clear()
                for (d in datas) {
                    album!!.list.add(d.photo)
                }

                // Returning to add mode sets isDelete to false before it is handed to the adapter
                // just below.
                showLayoutAdd(true)
                showLayoutDelete(false)

                setIsDelete(this@DetailAlbumFragment.isDelete)
                resetList()
                adapter!!.notifyDataSetChanged()
                val viewModel = (requireActivity() as MainActivity).viewModel
                // The confirmation toast is shown only from updateAlbum's completion callback,
                // posted to the main thread.
                viewModel.updateAlbum(album!!) {
                    val strDelete =
                        String.format(getString(R.string.delete_from_album), album!!.name)
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(requireContext(), strDelete, Toast.LENGTH_SHORT).show()
                    }
                }
                val viewModelNew = (requireActivity() as MainActivity).viewModel
                // Publishes the edited album as the current album in the view model.
                viewModelNew.setCurrentAlbum(album!!)
            }
        }
    }

    private fun showLayoutAdd(show: Boolean) {
        if (show) {
            isDelete = false
            binding.btnDelete.visiable()
            binding.btnAddPhoto.visiable()
        } else {
            binding.btnDelete.gone()
            binding.btnAddPhoto.gone()
        }
    }

    private fun showLayoutDelete(show: Boolean) {
        if (show) {
            isDelete = true
            binding.btnCancel.visiable()
            binding.btnDeletePhoto.visiable()
        } else {
            binding.btnCancel.gone()
            binding.btnDeletePhoto.gone()
        }
    }

    private fun setupAdapter() {
        album?.let {
            // Each stored photo is wrapped in a new PhotoModel with false as its first argument,
            // so every rebuild starts from a fresh set of wrappers.
            var listModel = ArrayList<PhotoModel>()
            for (photo in it.list) {
                listModel.add(PhotoModel(false, photo))
            }

            // An empty album shows the no-data layout and hides the list, but the empty list is
            // still handed to the adapter so no stale photos remain.
            if (listModel.isEmpty()) {
                binding.layoutNoData.visiable()
                binding.rcvPhoto.gone()
            } else {
                binding.layoutNoData.gone()
                binding.rcvPhoto.visiable()
            }
            initAdapter(listModel)
        }
    }

    private fun initAdapter(list: ArrayList<PhotoModel>) {
        // The adapter is created only once; later calls only swap its data. The click lambda reads
        // the album property when clicked, so it always uses the latest album.
        if (adapter != null) {
            adapter?.setNewData(list)
        } else {
            adapter = PhotoAdapter(list, isDelete, { _: PhotoModel, i: Int ->
                Log.e(TAG, "click 1")
                (requireActivity() as MainActivity).click {
                    Log.e(TAG, "click 2")
                    val bundle = Bundle()
                    // CustomizeActivity receives the clicked position and the whole album as
                    // extras.
                    bundle.putInt("extra_position", i)
                    bundle.putParcelable("extra_album", album)

                    val intent = Intent(requireContext(), CustomizeActivity::class.java)
                        .putExtras(bundle)

                    startActivityWithAnimation(intent)
                    // If App.appWidgetId is non-zero, this activity is finished after
                    // CustomizeActivity is launched.
                    if (App.appWidgetId != 0) {
                        requireActivity().finish()
                    }
                }
            }, {

            })
            binding.rcvPhoto.setHasFixedSize(true)
            binding.rcvPhoto.adapter = adapter
        }
    }

    override fun getData() {

    }

    // The storage permission needed to read images depends on the API level
    private fun onPickPhoto() {
        // Up to Android 11 (R) the write-storage permission is requested; Android 13 (TIRAMISU)
        // and later use READ_MEDIA_IMAGES; Android 12 falls between and uses
        // READ_EXTERNAL_STORAGE. All three branches share request code
        // PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE and open the same chooser once granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            PermissionUtil.checkPermissionRunTime(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                { choosePhoto() },
                PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtil.checkPermissionRunTime(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES,
                { choosePhoto() },
                PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE
            )
        } else {
            PermissionUtil.checkPermissionRunTime(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                { choosePhoto() },
                PermissionUtil.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Option 0 opens the in-app ChoosePhotoActivity and option 1 opens the device gallery; any
     * other value does nothing.
     */
    private fun choosePhoto() {
        ChoosePhotoDialog().init {
            when (it) {
                0 -> {
                    chooseAvailablePhotos()
                }

                1 -> {
                    choosePhotoFromDevice()
                }
            }
        }.apply {
            // Shown on the activity's fragment manager, not the fragment's child manager, using
            // the dialog's own tag.
            show(this@DetailAlbumFragment.requireActivity().supportFragmentManager, tag)
        }
    }

    private fun chooseAvailablePhotos() {
        val intent = Intent(requireContext(), ChoosePhotoActivity::class.java)
        startActivitySingleClick(intent)
    }

    private fun choosePhotoFromDevice() {
        // The flag is set before the picker starts and stays set even if starting the picker fails
        // below.
        App.isPickFile = true
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // If no installed app can handle ACTION_PICK for images, the exception is caught and a
        // toast is shown instead of crashing.
        try {
            (requireActivity() as MainActivity).startActivityForResult(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.no_activity_pick_file),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
