// A plain stand-in for Google Play services' measurement job service (play-services-measurement is
// not served here). Only its type is needed: JobBundleCompat.finishJob takes one and calls the
// platform's JobService.jobFinished on it.
package com.google.android.gms.measurement;

import android.app.job.JobService;

public abstract class AppMeasurementJobService extends JobService {
}
