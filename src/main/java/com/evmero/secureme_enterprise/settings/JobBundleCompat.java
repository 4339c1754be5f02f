/*
 * Static helpers that read job fields from a PersistableBundle, end jobs on two JobService types,
 * set a WebView mixed-content mode and save a canvas layer. Each one passes its arguments to a
 * single platform call.
 */
package com.evmero.secureme_enterprise.settings;

import android.app.job.JobParameters;
import android.graphics.Canvas;
import android.os.PersistableBundle;
import android.webkit.WebSettings;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.measurement.AppMeasurementJobService;

public abstract class JobBundleCompat
{
    /**
     * getString yields null when the key is absent.
     */
    public static String getBackendName(PersistableBundle bundle)
    {
        String backendName = bundle.getString("backendName");
        return backendName;
    }

    public static String getExtras(PersistableBundle bundle)
    {
        String extras = bundle.getString("extras");
        return extras;
    }

    /**
     * getInt returns 0 when the key is absent, so a missing priority or attempt number reads as 0.
     */
    public static int getPriority(PersistableBundle bundle)
    {
        int priority = bundle.getInt("priority");
        return priority;
    }

    public static int getAttemptNumber(PersistableBundle bundle)
    {
        int attemptNumber = bundle.getInt("attemptNumber");
        return attemptNumber;
    }

    public static String getAction(PersistableBundle bundle)
    {
        String action = bundle.getString("action");
        return action;
    }

    public static void finishJob(JobInfoSchedulerService jobService, JobParameters jobParameters)
    {
        // Passing false tells the scheduler the job is done and should not be rescheduled.
        boolean needsReschedule = false;
        jobService.jobFinished(jobParameters, needsReschedule);
    }

    public static void finishJob(AppMeasurementJobService jobService, JobParameters jobParameters)
    {
        boolean needsReschedule = false;
        jobService.jobFinished(jobParameters, needsReschedule);
    }

    public static void allowMixedContent(WebSettings webSettings)
    {
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public static int saveLayerFromOrigin(Canvas canvas, float right, float bottom)
    {
        // Saves an offscreen layer covering the rectangle from (0, 0) to (right, bottom); the
        // returned save count is the value restoreToCount expects.
        int layer = canvas.saveLayer(0.0F, 0.0F, right, bottom, null);
        return layer;
    }
}
