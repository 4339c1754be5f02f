package com.evmero.secureme_enterprise.splash;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.y_2;

import runnables.DelegatingRunnable;

@Keep
public class SplashViewModel extends n0_2 {

    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new DelegatingRunnable(4, this);
    private final a0_2 _mutableLiveData = new a0_2();
    final y_2 mutableLiveData = _mutableLiveData;

    private void onTimeout() {
        _mutableLiveData.i(3);
    }

    /**
     * Removing pending callbacks first makes a repeat init restart the 3000 ms delay instead of
     * queuing a second one.
     */
    public void init() {
        _mutableLiveData.j(0);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    public static void notifyTimeout(SplashViewModel splashViewModel) {
        splashViewModel.onTimeout();
    }
}
