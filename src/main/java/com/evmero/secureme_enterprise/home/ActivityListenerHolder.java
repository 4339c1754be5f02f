package com.evmero.secureme_enterprise.home;

import listener.OnHomePressedListener;

/**
 * The listener MainActivity sets on HomeWatcher; HomeKeyReceiver reads the activity from it.
 */
public final class ActivityListenerHolder implements OnHomePressedListener {
    public final MainActivity activity;

    public ActivityListenerHolder(MainActivity activity) {
        this.activity = activity;
    }
}
