/*
 * Checks the two callbacks of the messaging service under Robolectric. A received message whose
 * payload has plain data keys is re-sent as one app-local broadcast with those keys copied as
 * string extras. A message carrying only a notification title is not broadcast. Each new token is
 * written to the secondary preferences under "FCM_Token", and a later token overwrites the earlier
 * one.
 */
package com.evmero.secureme_enterprise.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aMessageIsBroadcastWithItsDataAndANewTokenIsKept() {
        // setupService runs the service's create step, so the callbacks below run on a service in
        // the state the system would leave it in.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // RemoteMessage reads its fields from this bundle; the plain keys form its data payload,
        // while "from" and the "google." key are message metadata.
        Bundle message = new Bundle();
        message.putString("from", "841390045123");
        message.putString("google.message_id", "0:1717398000000%abc");
        message.putString("data", "2 files were published to your device");
        message.putString("title", "Files published");
        message.putString("type", "publish");
        message.putString("msg", "Handbook.pdf , Shift-plan.xlsx published by Maria Lopez");
        message.putString("customerName", "Northwind Demo Ltd");
        message.putString("mangerName", "Maria Lopez");
        service.onMessageReceived(new RemoteMessage(message));

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent broadcast = sent.get(0);
        assertEquals("NotificationReceived", broadcast.getAction());
        // The broadcast is addressed to this app's own package, so only this app's receivers get
        // it.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), broadcast.getPackage());
        // Every data key must arrive unchanged as a string extra; passing the key as the assertion
        // message makes a failure name the extra that differed.
        for (String key : new String[] {"data", "title", "type", "msg", "customerName", "mangerName"}) {
            assertEquals(key, message.getString(key), broadcast.getStringExtra(key));
        }

        service.onNewToken("fcm-token-1");
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // A fresh PreferenceStore reads what the service wrote, so the token must have been
        // persisted rather than held in the service.
        assertEquals("fcm-token-1", prefs.secondaryPrefs.getString("FCM_Token", ""));
    }

    @Test
    public void aMessageWithoutDataIsNotBroadcastAndARotatedTokenReplacesTheOldOne() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("from", "841390045123");
        // Only the sender and a notification field are present, so the message has no data
        // payload.
        message.putString("gcm.notification.title", "Files published");
        service.onMessageReceived(new RemoteMessage(message));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        service.onNewToken("fcm-token-1");
        // The second token replaces the first under the same key rather than being kept beside it.
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", new PreferenceStore(RuntimeEnvironment.getApplication())
                .secondaryPrefs.getString("FCM_Token", ""));
    }
}
