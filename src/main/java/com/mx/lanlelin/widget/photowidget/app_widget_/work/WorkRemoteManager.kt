/*
 * Schedules UpdateWidgetsWorker with no constraints, either once after a delay in seconds or every
 * 15 minutes. Each scheduling call cancels earlier work with its tag, then enqueues under a unique
 * name with REPLACE. This leaves at most one pending job of each kind. A shared instance comes
 * from getInstance.
 */
package com.mx.lanlelin.widget.photowidget.app_widget_.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class WorkRemoteManager {
    private var UPDATE_WIDGET_ONE_TIME = "UPDATE_WIDGET_ONE_TIME"
    private var UPDATE_WIDGET_PERIODIC = "UPDATE_WIDGET_PERIODIC"


    /**
     * second is the initial delay. Calling again cancels the pending run and restarts the
     * countdown; for example, calls at 0 s and 5 s with a delay of 10 leave one run due near 15 s.
     */
    fun onUpdateWidgetOneTime(context: Context, second: Long) {
        val constraints = Constraints.Builder()
            .build()
        val updateWorkRequest =
            OneTimeWorkRequestBuilder<UpdateWidgetsWorker>()
                .setConstraints(constraints)
                .setInitialDelay(second, TimeUnit.SECONDS)
                .addTag(UPDATE_WIDGET_ONE_TIME)
                .build()
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag(UPDATE_WIDGET_ONE_TIME)
        workManager.enqueueUniqueWork(
            UPDATE_WIDGET_ONE_TIME,
            ExistingWorkPolicy.REPLACE,
            updateWorkRequest
        )
    }

    fun onUpdateWidget(context: Context) {
        val constraints = Constraints.Builder()
            .build()
        // 15 minutes is WorkManager's minimum repeat interval, and each call restarts the
        // schedule.
        val updateWorkRequest =
            PeriodicWorkRequestBuilder<UpdateWidgetsWorker>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(UPDATE_WIDGET_PERIODIC)
                .build()
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag(UPDATE_WIDGET_PERIODIC)
        workManager.enqueueUniquePeriodicWork(
            UPDATE_WIDGET_PERIODIC,
            ExistingPeriodicWorkPolicy.REPLACE,
            updateWorkRequest
        )
    }

    companion object {
        private var instance: WorkRemoteManager? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): WorkRemoteManager {
            if (instance == null) {
                instance = WorkRemoteManager()
            }
            return instance!!
        }
    }

}
