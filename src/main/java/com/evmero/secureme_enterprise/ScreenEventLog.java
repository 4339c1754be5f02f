package com.evmero.secureme_enterprise;

import android.content.Context;
import android.util.Log;

/**
 * The app's user-activity event log: one line per screen event in the Android log.
 */
public final class ScreenEventLog {
    static final String TAG = "ScreenEvent";

    public static void log(String screenName, String eventName, Context context) {
        Log.i(TAG, screenName + ": " + eventName);
    }
}
