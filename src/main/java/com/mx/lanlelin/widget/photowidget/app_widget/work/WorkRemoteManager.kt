/*
 * Schedules one-off UpdateWidgetWork runs and keeps at most one queued per widget. onUpdateWidget
 * packs the id and size under the keys the worker reads. It uses UPDATE_WIDGET plus the id as both
 * tag and unique work name, so a newer request for a widget supersedes the earlier one.
 */
package com.mx.lanlelin.widget.photowidget.app_widget.work

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class WorkRemoteManager {
    companion object {
        private var instance: WorkRemoteManager ?= null
        fun getInstance() : WorkRemoteManager {
            if (instance == null) {
                instance = WorkRemoteManager();
            }
            return instance!!
        }
    }

    private var updateWidget = "UPDATE_WIDGET"

    fun onUpdateWidget(context: Context, idWidget : Int, width : Int = 0, height : Int = 0){

        val data = Data.Builder();
        data.putInt("id_widget", idWidget);
        data.putInt("width_widget", width);
        data.putInt("height_widget", height);
        val workRequest = OneTimeWorkRequest.Builder(UpdateWidgetWork::class.java)
            .addTag(updateWidget+idWidget)
            .setInputData(data.build())
            .build()
        val manager = WorkManager.getInstance(context)
        manager.cancelAllWorkByTag(updateWidget+idWidget)
        // For widget 7 the name is UPDATE_WIDGET7. REPLACE swaps out any unfinished work under
        // that name for this request.
        manager.enqueueUniqueWork(updateWidget+idWidget, ExistingWorkPolicy.REPLACE, workRequest)
    }
}
