/*
 * Drives the screen-recording service through start commands as the app would send them. Creating
 * the service puts it in the foreground. "startrecording" with a capture-consent result records to
 * a timestamped file and saves its path. "pauserecording" and "resumerecording" swap the buttons
 * on notification 5001. "stoprecording" releases the recorder, stops the projection, leaves the
 * foreground and hands the file to the media scanner, whose callback shows the saved toast and
 * stops the service. Without consent the start fails and the recorder ends up released.
 */
package com.evmero.secureme_enterprise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.PermissionEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingServiceTest {
    /**
     * Prefix of every action the service handles; the command name is appended, e.g. ACTION +
     * "pauserecording".
     */
    private static final String ACTION = "com.confusedbox.screenrecorder.services.action.";

    @Test
    public void theServiceRecordsPausesResumesAndStopsAsAsked() {
        ServiceController<RecordingService> controller = Robolectric.buildService(RecordingService.class).create();
        RecordingService service = controller.get();
        // Creating the service alone puts it in the foreground, with notification id 2 on this
        // channel, before any recording starts.
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("com.confusedbox.screenrecorder", shadowOf(service).getLastForegroundNotification().getChannelId());

        // Started as the app would after the user's screen-capture consent: the consent's result.
        GrantedProjection projection = new GrantedProjection();
        // The binder goes under the key the system's consent result uses, in a data intent sent
        // together with RESULT_OK; these are the two values the service needs to obtain a
        // projection.
        Bundle token = new Bundle();
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection);
        controller.withIntent(new Intent(ACTION + "startrecording")
                .putExtra("recorder_intent_data", new Intent().putExtras(token))
                .putExtra("recorder_intent_result", Activity.RESULT_OK)).startCommand(0, 1);
        // The service must start the projection through the binder before recording.
        assertTrue(projection.started);
        assertTrue(service.isRecording);
        ShadowMediaRecorder recorder = shadowOf(service.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The file lands in the recordings folder, named from the start time as eight date digits
        // and six time digits joined by an underscore.
        assertTrue(recorder.getOutputPath().matches(".*/SecureME-EnterpriseRecordings/recording_\\d{8}_\\d{6}\\.mp4"));
        // The path saved in "RecordingPref" under "screenRecordFilePath" must match the recorder's
        // output exactly.
        assertEquals(recorder.getOutputPath(), service.getSharedPreferences("RecordingPref", 0).getString("screenRecordFilePath", ""));
        assertEquals("Recording Started", ShadowToast.getTextOfLatestToast());

        controller.withIntent(new Intent(ACTION + "pauserecording")).startCommand(0, 2);
        // While paused the notification offers Stop and Resume; the helper also checks that each
        // button sends the matching action.
        assertEquals(Arrays.asList("Stop", "Resume"), actionsOfTheRecordingNotification(service));
        assertEquals("Recording Paused", ShadowToast.getTextOfLatestToast());

        controller.withIntent(new Intent(ACTION + "resumerecording")).startCommand(0, 3);
        assertEquals(Arrays.asList("Stop", "Pause"), actionsOfTheRecordingNotification(service));
        assertEquals("Recording Resumed", ShadowToast.getTextOfLatestToast());
        // The resumed chronometer goes on from the time recorded so far, here well under a minute.
        long shown = System.currentTimeMillis() - recordingNotification(service).when;
        assertTrue(String.valueOf(shown), shown >= 0 && shown < 60_000);
        // One broadcast per command so far, in order: start and resume send SHOWTOUCH, pause sends
        // DISABLETOUCH.
        assertEquals(Arrays.asList("com.app.kk.screenrecorder.SHOWTOUCH", "com.app.kk.screenrecorder.DISABLETOUCH",
                "com.app.kk.screenrecorder.SHOWTOUCH"), broadcastActions());

        controller.withIntent(new Intent(ACTION + "stoprecording")).startCommand(0, 4);
        assertFalse(service.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(projection.stopped);
        // Stopping also takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(recorder.getOutputPath()));
        // The media scanner calls back once it has indexed the file (Robolectric's only records the path).
        new MediaScanListener(service).onScanCompleted(recorder.getOutputPath(), null);
        // Idling the main looper runs whatever the listener posted before the toast and the stop
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Recording Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The pause / resume notification goes with the recording, and Stop once more does nothing.
        assertNull(recordingNotification(service));
        // Clearing the saved paths lets the check after the repeated stop show that nothing new
        // was scanned.
        ShadowMediaScannerConnection.reset();
        controller.withIntent(new Intent(ACTION + "stoprecording")).startCommand(0, 5);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void withoutCaptureConsentTheStartFailsAndARepeatedStopDoesNothing() {
        ServiceController<RecordingService> controller = Robolectric.buildService(RecordingService.class).create();
        RecordingService service = controller.get();
        // No consent data or result extras are given, so the service has no projection to record
        // from.
        controller.withIntent(new Intent(ACTION + "startrecording")).startCommand(0, 1);
        assertEquals("Recording Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(service.mediaRecorder).getState());

        // A stop while nothing is recording leaves the recorder released and scans nothing.
        controller.withIntent(new Intent(ACTION + "stoprecording")).startCommand(0, 2);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(service.mediaRecorder).getState());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // A null intent, as the system passes when restarting a sticky service, still returns
        // START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 3));
    }

    /** The titles of the actions of the recording notification (id 5001) the service posted last. */
    private static List<String> actionsOfTheRecordingNotification(RecordingService service) {
        Notification notification = recordingNotification(service);
        List<String> titles = new ArrayList<>();
        // Each button's pending intent must carry ACTION + the lower-cased title + "recording";
        // e.g. "Resume" sends ACTION + "resumerecording", so a title and its command stay paired.
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
            String sent = shadowOf(action.actionIntent).getSavedIntent().getAction();
            assertEquals(ACTION + action.title.toString().toLowerCase() + "recording", sent);
        }
        return titles;
    }

    private static Notification recordingNotification(RecordingService service) {
        // Returns null when no notification with that id is posted, which the check after the stop
        // relies on.
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(5001);
    }

    private static List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        // Every broadcast the application sent during the test, in send order.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** The projection token the system's capture consent hands out, recording what is asked of it. */
    private static final class GrantedProjection extends IMediaProjection.Stub {
        /**
         * Set by start and stop, which the service calls through the binder.
         */
        boolean started;
        boolean stopped;

        GrantedProjection() {
            // The generated stub's constructor takes a PermissionEnforcer; one built on the test
            // application satisfies it.
            super(new PermissionEnforcer(RuntimeEnvironment.getApplication()));
        }

        @Override public void start(IMediaProjectionCallback callback) { started = true; }
        @Override public void stop() { stopped = true; }
        /**
         * Audio and video capture are reported as allowed, secure video as not, and flags pass
         * through unchanged, so the service sees an ordinary consented projection.
         */
        @Override public boolean canProjectAudio() { return true; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        /**
         * Reporting the token as valid keeps the service from treating the consent as expired.
         */
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }
}
