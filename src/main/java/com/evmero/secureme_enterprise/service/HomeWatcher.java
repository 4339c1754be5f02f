/*
 * Watches for the broadcast that closes system dialogs and routes it through a HomeKeyReceiver to
 * an OnHomePressedListener. setOnHomePressedListener must run before startWatch, because it
 * creates the receiver and startWatch registers nothing while none exists.
 */
package com.evmero.secureme_enterprise.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Keep;

import compat.ReceiverCompat;

import listener.OnHomePressedListener;

@Keep
public class HomeWatcher
{
    static final String TAG = "hg";
    private Context mContext;
    private OnHomePressedListener mListener;
    private HomeKeyReceiver mReceiver;
    private IntentFilter mFilter;
    private Button button;
    private View mView;
    private WindowManager mWindowManager;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Creates a new receiver on each call, so calling it again after startWatch leaves stopWatch
     * pointing at the new, unregistered receiver.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        mReceiver = new HomeKeyReceiver(this);
    }

    public void startWatch() {
        if (mReceiver != null) {
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= 26) {
                ReceiverCompat.registerReceiver(mContext, mReceiver,mFilter);
            } else {
                mContext.registerReceiver(mReceiver, mFilter);
            }
        }
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that was never
     * registered, so this must follow startWatch.
     */
    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public static OnHomePressedListener getListener(HomeWatcher watcher) {
        return watcher.mListener;
    }
}
