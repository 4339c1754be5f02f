package com.evmero.secureme_enterprise.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import p1.h_2;
import p1.n_2;

public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    // Does no work and returns a fixed result
    @NonNull
    @Override
    public final n_2 g() {
        return new n_2(h_2.b);
    }
}
