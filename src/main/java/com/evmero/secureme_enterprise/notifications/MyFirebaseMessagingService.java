/*
 * Receives Firebase Cloud Messaging callbacks. Data messages are rebroadcast inside the app as a
 * NotificationReceived intent, and new registration tokens are stored under FCM_Token in secondary
 * preferences, the key TokenCallback reads during sign-in. The preference store is created in
 * onCreate, which Android runs before the message and token callbacks, so those callbacks depend
 * on it.
 */
package com.evmero.secureme_enterprise.notifications;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evmero.secureme_enterprise.constants.PreferenceStore;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public PreferenceStore sessionPrefs;
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data payloads are forwarded; a message with an empty data map sends no broadcast.
        if (remoteMessage.getData().size() > 0) {
            try {
                Intent intentNoti = new Intent("NotificationReceived");
                try {
                    // Each key is read with Map.get, so a key missing from the payload yields a
                    // null extra rather than an error.
                    intentNoti.putExtra("data", remoteMessage.getData().get("data"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("title", remoteMessage.getData().get("title"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("type", remoteMessage.getData().get("type"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("msg", remoteMessage.getData().get("msg"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("customerName", remoteMessage.getData().get("customerName"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("mangerName", remoteMessage.getData().get("mangerName"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Setting the package limits delivery to receivers inside this app.
                intentNoti.setPackage(getPackageName());
                sendBroadcast(intentNoti);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        if (notification != null) {
            String title1 = notification.getTitle();
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is written only when it differs from the stored one, and an empty stored value
        // counts as different from any non-empty token.
        if(!sessionPrefs.secondaryPrefs.getString("FCM_Token", "").equals(token)) {
            sessionPrefs.saveSecondaryString("FCM_Token", token);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        sessionPrefs = new PreferenceStore(this);
    }

}
