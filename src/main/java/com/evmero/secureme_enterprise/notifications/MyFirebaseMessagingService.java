package com.evmero.secureme_enterprise.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.evmero.secureme_enterprise.constants.PreferenceStore;

import java.util.Objects;

import o.k_2;

import s3.u_2;

import x7.e_2;

import z5.o_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public PreferenceStore sessionPrefs;
    @Override
    public final void c(o_2 remoteMessage) {
        Objects.toString(remoteMessage.b());
        String msg = (String) ((k_2)remoteMessage.b()).getOrDefault("data", null);
        String title = (String) ((k_2)remoteMessage.b()).getOrDefault("title", null);
        String type = (String) ((k_2)remoteMessage.b()).getOrDefault("type", null);
        String customerName = (String) ((k_2)remoteMessage.b()).getOrDefault("customerName", null);;
        String mgrName = (String) ((k_2)remoteMessage.b()).getOrDefault("mangerName", null);;
        if (((k_2)remoteMessage.b()).p > 0) {
            try {
                Intent intentNoti = new Intent("NotificationReceived");
                try {
                    intentNoti.putExtra("data", (String)((k_2)remoteMessage.b()).getOrDefault("data", null));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("title", (String)((k_2)remoteMessage.b()).getOrDefault("title", null));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("type", (String)((k_2)remoteMessage.b()).getOrDefault("type", null));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("msg", (String)((k_2)remoteMessage.b()).getOrDefault("msg", null));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("customerName", (String)((k_2)remoteMessage.b()).getOrDefault("customerName", null));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    intentNoti.putExtra("mangerName", (String)((k_2)remoteMessage.b()).getOrDefault("mangerName", null));
                }catch (Exception e){
                    e.printStackTrace();
                }
                sendBroadcast(intentNoti);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (remoteMessage.p == null) {
            Bundle bundle = remoteMessage.n;
            if (u_2.p(bundle)) {
                remoteMessage.p = new e_2(new u_2(bundle));
            }
        }
        e_2 notification = remoteMessage.p;

        if (notification != null) {
            if (notification == null) {
                Bundle bundle = remoteMessage.n;
                if (u_2.p(bundle)) {
                    remoteMessage.p = new e_2(new u_2(bundle));
                }
            }
            e_2 notifications = remoteMessage.p;
            String title1 = notifications.a;
        }
    }

    @Override
    public final void d(String token) {
        if(sessionPrefs.preferences.getString("FCM_Token", "").equalsIgnoreCase("")) {
            sessionPrefs.saveSecondaryString("FCM_Token", token);
            sessionPrefs.preferences.getString("FCM_Token", "");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        sessionPrefs = new PreferenceStore(this);
    }

}
