/*
 * Defines a WorkManager worker whose run reports success at once.
 */
package com.evmero.secureme_enterprise.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    // Does no work and returns a fixed result
    @NonNull
    @Override
    public final Result doWork() {
        // Returning success marks the work finished, so WorkManager does not retry it.
        return Result.success();
    }
}
