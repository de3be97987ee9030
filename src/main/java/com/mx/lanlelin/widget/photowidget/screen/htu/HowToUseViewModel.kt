/*
 * Builds the fixed how-to-use step list inside a coroutine and publishes it through LiveData. The
 * list holds six text and drawable pairs in display order.
 */
package com.mx.lanlelin.widget.photowidget.screen.htu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mx.lanlelin.widget.photowidget.R
import com.mx.lanlelin.widget.photowidget.base.BaseViewModel
import com.mx.lanlelin.widget.photowidget.model.ItemHTU
import kotlinx.coroutines.launch

class HowToUseViewModel : BaseViewModel() {
    private val mutableLiveDataHTU = MutableLiveData<ArrayList<ItemHTU>>()
    fun getDataHTU(context: Context): LiveData<ArrayList<ItemHTU>> {
        launch {
            val list = arrayListOf<ItemHTU>()
            list.add(ItemHTU(context.getString(R.string.content_intro_1), R.drawable.htu_1))
            list.add(ItemHTU(context.getString(R.string.content_intro_2), R.drawable.htu_2))
            list.add(ItemHTU(context.getString(R.string.content_intro_3_), R.drawable.htu_3_new))
            list.add(ItemHTU(context.getString(R.string.content_intro_4_), R.drawable.htu_5))
            list.add(ItemHTU(context.getString(R.string.content_intro_5), R.drawable.htu_6))
            list.add(ItemHTU(context.getString(R.string.content_intro_6), R.drawable.htu_7))
            // Unlike setValue, postValue may be called off the main thread; observers receive the
            // value later on the main thread.
            mutableLiveDataHTU.postValue(list)
        }
        // Returns before the list is posted. Each call relaunches the build into this same
        // LiveData.
        return mutableLiveDataHTU
    }
}
