/*
 * Lists albums in a RecyclerView and picks one row layout for the whole list from type: the medium
 * layout for SizeType.medium and the standard one otherwise. setData copies new albums into a
 * private list and redraws everything. Each holder then reads its album by layoutPosition and
 * shows its name, its item count and a cover from its first item. Row taps go to the onClick
 * callback and menu taps go to onMenuClick.
 */
package com.mx.lanlelin.widget.photowidget.screen.main

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.widget.photowidget.databinding.ItemAlbumBinding
import com.mx.lanlelin.widget.photowidget.databinding.ItemAlbumMediumBinding
import com.mx.lanlelin.widget.photowidget.model.AlbumModel
import com.mx.lanlelin.widget.photowidget.type.SizeType
import com.mx.lanlelin.widget.photowidget.util.ImageUtils

class AlbumAdapter(var type: SizeType, var onClick: (item: AlbumModel) -> Unit, var onMenuClick: (item: AlbumModel, view: View) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list. setData copies entries in, so later changes to the caller's list
     * are not seen until setData runs again.
     */
    private val list = arrayListOf<AlbumModel>()

    fun setData(data: List<AlbumModel>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row gets the layout that matches the current type.
        return when (type) {
            SizeType.medium -> {
                val binding = ItemAlbumMediumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AlbumMediumViewHolder(binding)
            }
            else -> {
                val binding = ItemAlbumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AlbumViewHolder(binding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having used the same type branch.
        when (type) {
            SizeType.medium -> {
                (holder as AlbumMediumViewHolder).onBind()
            }
            else -> {
                (holder as AlbumViewHolder).onBind()
            }
        }


    }

    inner class AlbumMediumViewHolder(var binding: ItemAlbumMediumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind() {
            binding.name.text = list[layoutPosition].name
            // Shows how many items the album holds, for example 3 for a three-item album.
            binding.size.text = list[layoutPosition].list.size.toString()
            if (list[layoutPosition].list.isNotEmpty()) {
                // Only the first item supplies the cover. isLocal picks its idLocalRes resource,
                // otherwise its path is used, and an empty album skips loading.
                if (list[layoutPosition].list[0].isLocal) {
                    ImageUtils.loadImage(
                        binding.root.context,
                        list[layoutPosition].list[0].idLocalRes,
                        binding.ivBackground
                    )
                } else {
                    ImageUtils.loadImage(
                        binding.root.context,
                        list[layoutPosition].list[0].path,
                        binding.ivBackground
                    )
                }

            }
            // layoutPosition is read at tap time, so the callback gets the album currently shown
            // in this row.
            binding.parent.setOnClickListener {
                onClick(list[layoutPosition])
            }
            binding.menu.setOnClickListener {
                onMenuClick(list[layoutPosition], it)
            }
        }
    }

    /**
     * Binds the same way as AlbumMediumViewHolder but on the standard layout. It is inner so it
     * can reach the adapter's list and callbacks.
     */
    inner class AlbumViewHolder(var binding: ItemAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind() {
            binding.name.text = list[layoutPosition].name
            binding.size.text = list[layoutPosition].list.size.toString()
            if (list[layoutPosition].list.isNotEmpty()) {
                Log.e("-----", "size= ${list[layoutPosition].list.size}")
                if (list[layoutPosition].list[0].isLocal) {
                    ImageUtils.loadImage(
                        binding.root.context,
                        list[layoutPosition].list[0].idLocalRes,
                        binding.ivBackground
                    )
                } else {
                    ImageUtils.loadImage(
                        binding.root.context,
                        list[layoutPosition].list[0].path,
                        binding.ivBackground
                    )
                }

            }
            binding.parent.setOnClickListener {
                onClick(list[layoutPosition])
            }
            binding.menu.setOnClickListener {
                onMenuClick(list[layoutPosition], it)
            }
        }
    }
}
