/*
 * init posts state 0 and schedules a DelegatingRunnable on a main-thread handler after 3000 ms.
 * The private onTimeout, reached through the static notifyTimeout, sets state 3. Observers read
 * the states through the read-only mutableLiveData.
 */
package com.evmero.secureme_enterprise.splash;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import runnables.DelegatingRunnable;

@Keep
public class SplashViewModel extends ViewModel {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new DelegatingRunnable(4, this);
    private final MutableLiveData _mutableLiveData = new MutableLiveData();
    final LiveData mutableLiveData = _mutableLiveData;

    private void onTimeout() {
        _mutableLiveData.setValue(3);
    }

    public void init() {
        _mutableLiveData.postValue(0);
        // Removing the pending runnable first means calling init again restarts the 3000 ms delay
        // instead of scheduling it twice.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    public static void notifyTimeout(SplashViewModel splashViewModel) {
        splashViewModel.onTimeout();
    }
}
