/*
 * Schedules runs of WidgetJobService through Android's JobScheduler and checks which of this app's
 * jobs are pending. Each scheduling method builds a JobInfo that targets the service, attaches a
 * PersistableBundle of extras, sets a latency window and submits it. The service can read the
 * extras to tell a per-widget job, the fixed 1012 job and the save job apart. Scheduler exceptions
 * are printed rather than thrown, so callers never learn whether scheduling failed.
 */
package com.mx.lanlelin.widget.photowidget.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.mx.lanlelin.widget.photowidget.service.WidgetJobService;

import java.util.List;

public class JobUtil {

    public static void schedulerJob(final Context context, int idWidget, int width , int height) {

        PersistableBundle bundle= new PersistableBundle();
        bundle.putInt("id_widget", idWidget);
        bundle.putInt("width_widget", width);
        bundle.putInt("height_widget", height);

        ComponentName serviceName = new ComponentName(context, WidgetJobService.class);

        // The widget id doubles as the job id, so scheduling again for the same widget replaces
        // its pending job instead of adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(idWidget, serviceName);
        builder.setExtras(bundle);
        builder.setMinimumLatency(200);
        // The override deadline makes the job run by 800 ms even if the idle requirement below is
        // still unmet.
        builder.setOverrideDeadline(800);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(true);
        System.out.println("(scheduler Job");
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        if (jobScheduler != null) {
            try {
                 jobScheduler.schedule(builder.build());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException  e) {
                e.printStackTrace();
                // cancelAll drops every job of this app, including other widgets' jobs and the
                // 1012 job.
                jobScheduler.cancelAll();
            }
        }
    }

    /**
     * The delay is in milliseconds and only sets the deadline: for example, a delay of 5000 gives
     * a window from 1000 to 4000 ms after scheduling.
     */
    public static void schedulerJob(final Context context , Long delay) {
        ComponentName serviceName = new ComponentName(context, WidgetJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(1012, serviceName);
        builder.setMinimumLatency(1 * 1000);
        builder.setOverrideDeadline(delay- (1 * 1000));
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt( "job_id",1012);
        builder.setExtras(bundle);
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        if (jobScheduler != null) {
            try {
                // A pending 1012 job is removed before the new one is submitted, so only one job
                // with this id is ever pending.
                if (isJobIdRunning(context, 1012))
                    jobScheduler.cancel(1012);
                jobScheduler.schedule(builder.build());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException  e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("jobScheduler= Null");
        }
    }

    public static void schedulerSaveJob(Context context , int idWidget) {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("id_widget", idWidget);
        ComponentName serviceName = new ComponentName(context, WidgetJobService.class);
        // The fixed id 0 means each save request replaces any pending save job, whatever widget it
        // was for.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
        builder.setExtras(bundle);
        builder.setMinimumLatency(1 * 1000);
        // Minimum latency and deadline are both 1000 ms, so the job is due at about one second.
        builder.setOverrideDeadline(1 * 1000);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(true);
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        if (jobScheduler != null) {
            try {
                jobScheduler.schedule(builder.build());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException  e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("jobScheduler= Null");
        }
    }

    public static boolean isJobSchedulerRunning(final Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> allJobs = scheduler.getAllPendingJobs();
        // Jobs with any id count, not just the ones this class schedules.
        return allJobs.size() > 0;
    }

    public static boolean isJobIdRunning(Context context, int JobId) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // This is a linear scan of the pending list; an id that is not found gives false.
        List<JobInfo> jobs = scheduler.getAllPendingJobs();

        for (JobInfo job : jobs) {
            if (job.getId() == JobId)
                return true;
        }
        return false;
    }

}
