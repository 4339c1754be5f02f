/*
 * Reacts to the system broadcast that closes system dialogs, which carries a "reason" extra. When
 * the reason is "recentapps", this app is in the foreground and the "Locked" preference is false,
 * it shows a toast and relaunches MainActivity through a PendingIntent that clears the task. If
 * the "Login" preference is also true, it then opens the home screen. HomeWatcher creates and
 * registers it.
 */
package com.evmero.secureme_enterprise.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evmero.secureme_enterprise.home.ActivityListenerHolder;
import com.evmero.secureme_enterprise.home.MainActivity;

import java.util.Objects;

import utils.DeviceUtils;

public final class HomeKeyReceiver extends BroadcastReceiver{
    /**
     * Source of the listener; the listener is read on every broadcast, so a listener set later on
     * the same watcher is seen at once.
     */
    public final HomeWatcher watcher;

    public HomeKeyReceiver(HomeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            // A missing reason or no listener ends handling silently.
            if (reason != null && HomeWatcher.getListener(watcher) != null) {
                if (reason.equals("homekey")) {
                    // For the "homekey" reason nothing happens beyond reading the listener.
                    HomeWatcher.getListener(watcher).getClass();
                } else if (reason.equals("recentapps")) {
                    // The listener must be an ActivityListenerHolder, or this cast throws
                    // ClassCastException.
                    MainActivity activity =
                            ((ActivityListenerHolder) HomeWatcher.getListener(watcher)).activity;
                    String packageName = DeviceUtils.getForegroundPackageName(activity);
                    // Throws NullPointerException when the foreground package cannot be
                    // determined.
                    Objects.requireNonNull(packageName);
                    // Case-insensitive match against this app's package, so presses made while
                    // another app is in front are ignored.
                    if (packageName.equalsIgnoreCase(activity.getPackageName())) {
                        if (!activity.preferences.defaultPrefs.getBoolean("Locked", false)) {
                            Toast.makeText(activity,
                                    "Recent apps has been disabled", Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent(activity, MainActivity.class);
                            // Starts a fresh task holding only MainActivity, which replaces the
                            // recents screen with the app.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivity(activity, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            try {
                                pendingIntent.send();
                                // The home intent is started after the relaunch, so with "Login"
                                // set the device lands on the launcher.
                                if (activity.preferences.defaultPrefs.getBoolean("Login", false)) {
                                    Intent homeIntent = new Intent("android.intent.action.MAIN");
                                    homeIntent.addCategory("android.intent.category.HOME");
                                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(homeIntent);
                                }
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
