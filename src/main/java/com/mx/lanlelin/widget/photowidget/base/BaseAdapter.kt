/*
 * Ties a list to a RecyclerView through view bindings. onCreateViewHolder wraps each binding()
 * result in a BindingHolder, and onBindViewHolder hands that binding and the position to
 * onBindData(). The row count is read from the data field itself, so changes to the list need a
 * notify call before they show.
 */
package com.mx.lanlelin.widget.photowidget.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list, one view binding per row: subclasses inflate the row in
 * binding() and fill it in onBindData().
 */
abstract class BaseAdapter<VB : ViewBinding, T>(@JvmField var data: ArrayList<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    val TAG = this::class.java.simpleName

    /**
     * Holds the row's binding so onBindData can reach the views without looking them up.
     */
    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB

    abstract fun onBindData(binding: VB, position: Int)

    fun getData(): ArrayList<T> = data

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return BindingHolder(binding(LayoutInflater.from(parent.context), parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The cast holds because onCreateViewHolder makes a BindingHolder<VB> for every row.
        onBindData((holder as BindingHolder<VB>).binding, position)
    }
}
