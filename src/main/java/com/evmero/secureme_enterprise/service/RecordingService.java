/*
 * Records the screen, with microphone audio, to an MP4 file as a foreground service controlled by
 * intent actions. A start action reads screen metrics and an output path through
 * initRecordingConfig, prepares a MediaRecorder, builds a MediaProjection from the consent result
 * passed in the intent, and feeds a virtual display into the recorder's surface. Pause and resume
 * actions toggle the recorder and repost notification 5001, whose chronometer tracks recorded
 * time. A stop action, or the projection ending through ProjectionCallback, frees everything in
 * stopRecording, which queues the file for the media scanner; MediaScanListener then stops the
 * service.
 */
package com.evmero.secureme_enterprise.service;

import capture.ScreenCaptureUtils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.WindowManager;
import android.widget.Toast;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.home.MainActivity;

import messaging.MessageHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import androidx.core.app.NotificationCompat;

public class RecordingService extends Service {
    public MediaProjection mediaProjection;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public ProjectionCallback projectionCallback;
    public WindowManager windowManager;
    /**
     * Read with rotation + 90 as the key; SparseIntArray.get returns 0 for a key that was never
     * put.
     */
    public static final SparseIntArray orientationHints = new SparseIntArray();
    /**
     * These static fields are rewritten by initRecordingConfig on every start and read by the
     * start branch, so every instance shares the last values.
     */
    public static int bitRate;
    public static int frameRate;
    public static int screenHeight;
    public static int screenDensity;
    public static int screenWidth;
    public static String outputFilePath;
    public boolean isRecording;
    public boolean showTouches;
    /**
     * Time the current run began, set when recording starts and when it resumes.
     */
    public long pauseTimestamp;
    /**
     * Adds up the running time of every finished run, not the paused time; for example, a start at
     * 0 s and a pause at 30 s leave 30 000 ms here.
     */
    public long totalPausedTime = 0;
    public final Handler handler = new Handler();
    public final MessageHandler scanHandler = new MessageHandler(this, Looper.getMainLooper(), 2);
    /**
     * Posted once from onCreate, so it runs on this handler's thread after onCreate returns.
     */
    public final runnables.DelegatingRunnable startTask = new runnables.DelegatingRunnable(25, this);

    /**
     * Builds a minimal ongoing notification with an empty title and makes the service foreground
     * under id 2; any exception is only logged, so onCreate carries on.
     */
    public final void startForegroundNotification() {
        try {
            String appName = getResources().getString(R.string.app_name);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = null;
            int SDK_INT = Build.VERSION.SDK_INT;
            // Notification channels exist only from API 26; the id must match the one passed to
            // NotificationCompat.Builder below.
            if (SDK_INT >= 26) {
                //create notification channel
                String id = "com.confusedbox.screenrecorder";
                notificationChannel = new NotificationChannel(id, appName, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new
                    NotificationCompat.Builder(this, "com.confusedbox.screenrecorder");
            // The two branches differ only in setting PRIORITY_HIGH on API 24 and above.
            if (SDK_INT >= 24) {
                builder.setOngoing(true);
                builder.setSmallIcon(R.drawable.ic_circle_app_logo);
                builder.setContentTitle("");
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            } else {
                builder.setOngoing(true);
                builder.setSmallIcon(R.drawable.ic_circle_app_logo);
                builder.setContentTitle("");
                builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            }
            Notification notification = builder.build();
            // Id 2 differs from the 5001 used by pause and resume, so stopRecording's cancel(5001)
            // leaves this notification up; the stop action removes it with stopForeground.
            startForeground(2, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through onStartCommand.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getApplicationContext();
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs startTask after the service has become foreground on API 26 and above.
        handler.post(startTask);
    }
    /**
     * On API 21 and above this walks the usage events of the last 10 seconds (10 * 1000 ms) for
     * MOVE_TO_FOREGROUND entries; on older versions it reads the top task from getRunningTasks(1).
     */
    public final void queryForegroundApp() {
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 21) {
            if (SDK_INT >= 21) {
                UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
                try {
                    long current_time = System.currentTimeMillis();
                    UsageEvents events = manager.queryEvents(current_time - 1000 * 10, current_time);
                    UsageEvents.Event e = new UsageEvents.Event();
                    while (events.hasNextEvent()) {
                        events.getNextEvent(e);
                        int eventType = e.getEventType();
                        if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            String packageName = e.getPackageName();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } else {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            if(runningTaskInfo != null) {
                ComponentName componentName = runningTaskInfo.get(0).topActivity;
                String packageName = componentName.getPackageName();
            };
        }
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which this check
        // ignores.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            Objects.requireNonNull(action);
            MediaProjectionManager mediaProjectionManager;

            switch (action) {
                case "com.confusedbox.screenrecorder.services.action.stoprecording":

                    stopRecording();
                    // Stopping the recorder first, then dropping foreground state, also removes
                    // the id-2 notification.
                    stopForeground(true);
                    break;

                case "com.confusedbox.screenrecorder.services.action.pauserecording":
                    int SDK_INT = Build.VERSION.SDK_INT;
                    // MediaRecorder.pause exists only from API 24, so on older versions the pause
                    // action does nothing.
                    if (SDK_INT >= 24) {
                        if (SDK_INT >= 24) {
                            mediaRecorder.pause();
                        }

                        // Adds the run that just ended; started at 0 s and paused at 30 s gives
                        // totalPausedTime 30 000 ms.
                        totalPausedTime = System.currentTimeMillis() - pauseTimestamp + totalPausedTime;

                        Intent resumeIntent = new Intent(this, RecordingService.class);
                        resumeIntent.setAction("com.confusedbox.screenrecorder.services.action.resumerecording");
                        NotificationCompat.Action notificationAction = new NotificationCompat.Action(
                                android.R.drawable.ic_media_play,
                                "Resume",
                                PendingIntent.getService(this, 0, resumeIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        );

                        NotificationCompat.Builder notificationBuilder =
                                buildNotification(notificationAction);

                        // The chronometer is frozen so the paused notification shows no running
                        // time.
                        notificationBuilder.setUsesChronometer(false);

                        Notification notification = notificationBuilder.build();
                        NotificationManager notificationManager =
                                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                        notificationManager.notify(5001, notification);
                        Toast.makeText(this, "Recording Paused", Toast.LENGTH_SHORT).show();
                        if (showTouches) {
                            Intent disabletouch = new Intent();
                            disabletouch.setAction("com.app.kk.screenrecorder.DISABLETOUCH");
                            disabletouch.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            sendBroadcast(disabletouch);
                        }
                    }

                    break;

                case "com.confusedbox.screenrecorder.services.action.resumerecording":

                    mediaRecorder.resume();

                    // Starts timing the new run that the next pause will add to totalPausedTime.
                    pauseTimestamp = System.currentTimeMillis();
                    Intent pauseIntent = new Intent(this, RecordingService.class);
                    pauseIntent.setAction("com.confusedbox.screenrecorder.services.action.pauserecording");
                    NotificationCompat.Action notificationAction = new NotificationCompat.Action(
                            android.R.drawable.ic_media_pause,
                            "Pause",
                            PendingIntent.getService(this, 0, pauseIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    );

                    NotificationCompat.Builder notificationBuilder =
                            buildNotification(notificationAction);

                    notificationBuilder.setUsesChronometer(true);

                    // Backdates the chronometer by the recorded time: resuming at 50 s after 30 s
                    // recorded sets when to 20 s, so it shows 30 s and counts on.
                    notificationBuilder.setWhen(System.currentTimeMillis() - totalPausedTime);

                    Notification notification = notificationBuilder.build();
                    NotificationManager notificationManager =
                            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                    notificationManager.notify(5001, notification);
                    Toast.makeText(this, "Recording Resumed", Toast.LENGTH_SHORT).show();
                    Intent tIntent = new Intent();
                    tIntent.setAction("com.app.kk.screenrecorder.SHOWTOUCH");
                    tIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    sendBroadcast(tIntent);

                    break;

                case "com.confusedbox.screenrecorder.services.action.startrecording":

                    // A second start while recording only shows a toast.
                    if (!isRecording) {
                        try {
                            // A failure here is only logged, and the recorder below then uses
                            // whatever static values remain.
                            initRecordingConfig();
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.getMessage();
                        }
                        Intent data = intent.getParcelableExtra("recorder_intent_data");
                        // The extras carry the screen-capture consent result; the result code is
                        // -1 when the extra is missing.
                        int resultCode = intent.getIntExtra("recorder_intent_result", -1);
                        mediaRecorder = new MediaRecorder();
                        try {
                            // MediaRecorder needs this order: sources, then output format, then
                            // file, size and encoders, then prepare; setting an encoder before the
                            // output format throws IllegalStateException.
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            mediaRecorder.setOutputFile(outputFilePath);
                            // Caps the height only: a 1080x2400 screen is recorded at 1080x2170.
                            if (screenHeight > 2170)
                                screenHeight = 2170;

                            mediaRecorder.setVideoSize(screenWidth, screenHeight);
                            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            mediaRecorder.setVideoEncodingBitRate(bitRate);
                            mediaRecorder.setVideoFrameRate(frameRate);
                            int rotation = windowManager.getDefaultDisplay().getRotation();
                            int orientation = orientationHints.get(rotation + 90);
                            mediaRecorder.setOrientationHint(orientation);
                            // Errors from prepare are caught and logged, and start below then
                            // throws IllegalStateException, which the catch after it handles.
                            mediaRecorder.prepare();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        projectionCallback = new ProjectionCallback(this);
                        mediaProjectionManager =
                                ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE));
                        // Without consent data, mediaProjection keeps its previous value.
                        if (data != null)
                        {
                            mediaProjection =
                                    mediaProjectionManager.getMediaProjection(resultCode, data);
                            mediaProjection.registerCallback(projectionCallback, new Handler());
                        }
                        try {

                            virtualDisplay = ScreenCaptureUtils.createVirtualDisplay
                                    (mediaProjection,
                                            screenWidth,
                                            screenHeight,
                                            screenDensity, mediaRecorder.getSurface());
                            mediaRecorder.start();
                            // isRecording is set only after start succeeds, so a failed start can
                            // be retried with the same action.
                            isRecording = true;
                            pauseTimestamp = System.currentTimeMillis();
                            if (showTouches) {
                                Intent showTouchIntent = new Intent();
                                showTouchIntent.setAction("com.app.kk.screenrecorder.SHOWTOUCH");
                                showTouchIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                sendBroadcast(showTouchIntent);
                            }
                            Toast.makeText(this, "Recording Started", Toast.LENGTH_SHORT).show();

                        } catch (IllegalStateException e) {
                            // The recorder, display and projection are all freed, and the fields
                            // are nulled so a later stopRecording returns at once.
                            Toast.makeText(this, "Recording Failed", Toast.LENGTH_SHORT).show();
                            isRecording = false;
                            mediaRecorder.release();
                            if (virtualDisplay != null) virtualDisplay.release();
                            virtualDisplay = null;
                            if (mediaProjection != null) mediaProjection.stop();
                            mediaProjection = null;
                        }
                    } else {
                        Toast.makeText(this, "Recording Running", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
        return START_STICKY;
    }
    /**
     * Builds the recording notification with a Stop action that sends the stoprecording action to
     * this service, followed by the given pause or resume action; tapping it opens MainActivity.
     * Its channel id is the package name, not the foreground channel's id. Callers set the
     * chronometer and post it as 5001.
     */
    public final NotificationCompat.Builder buildNotification(NotificationCompat.Action action) {
        Bitmap bitmap =
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Intent intent =
                new Intent(this, RecordingService.class);
        intent.setAction("com.confusedbox.screenrecorder.services.action.stoprecording");
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                new Intent(RecordingService.this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(this, getPackageName());

        builder.setContentTitle("Recording");
        builder.setTicker("Screen Recorder");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // The launcher icon is scaled to 128x128 pixels for the large icon.
        Bitmap smallBitmap =
                Bitmap.createScaledBitmap(bitmap, 128, 128, false);
        builder.setLargeIcon(smallBitmap);
        builder.setUsesChronometer(true);
        builder.setOngoing(true);
        builder.setContentIntent(pIntent);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        // Add the NotificationCompat.Action
        builder.addAction(new NotificationCompat.Action(R.mipmap.ic_launcher, "Stop", pendingIntent));
        builder.addAction(action);
        return builder;
    }

    /**
     * Removes the pause / resume notification, and does nothing more unless a virtual display
     * exists. stop throws a RuntimeException when no usable data was recorded; resources are
     * released either way, reset before release.
     */
    public final void stopRecording()
    {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(5001);
        // virtualDisplay is set only by a start that reached createVirtualDisplay, so null means
        // no recorder needs stopping.
        if (virtualDisplay == null) {
            return;
        }
        try {
            mediaRecorder.stop();
            // The scan runs only when stop succeeds; its completion triggers MediaScanListener,
            // which stops the service.
            scanRecordingFile();
        } catch (RuntimeException exception) {
            exception.getMessage();
            // On this path no scan is queued, so the service is not stopped by MediaScanListener.
            Toast.makeText(this, "Delete Successfully", Toast.LENGTH_SHORT)
                    .show();
        } finally {
            mediaRecorder.reset();
            virtualDisplay.release();
            // Cleared so a later stop returns at once instead of resetting the released recorder.
            virtualDisplay = null;
            mediaRecorder.release();
            if (mediaProjection != null) {
                mediaProjection.unregisterCallback(projectionCallback);
                mediaProjection.stop();
                mediaProjection = null;
            }
        }
        // Reached after the finally block, so the flag clears on both the success and failure
        // paths.
        isRecording = false;
    }

    /**
     * Fills the static capture settings from the default display and picks a new output path for
     * every call.
     */
    public final void initRecordingConfig() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenDensity = metrics.densityDpi;
        // The pixel size goes through a string and back, so 1080 and 2400 become "1080x2400" and
        // parse back to 1080 and 2400.
        String[] resList = (metrics.widthPixels + "x" + metrics.heightPixels).split("x");
        screenWidth = Integer.parseInt(resList[0]);
        screenHeight = Integer.parseInt(resList[1]);


        // Fixed at 30 fps and 690 000 bits per second, and showTouches is turned on for every
        // start.
        frameRate = 30;
        bitRate = 690000;
        showTouches = true;
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The file name is "recording_" followed by the current time in the yyyyMMdd_HHmmss
        // pattern, so each start gets its own file.
        String format = "recording_" + sdf.format(date);
        // From API 30 the file goes under this app's external files directory for the Downloads
        // type.
        if (Build.VERSION.SDK_INT >= 30) {
            File appSpecificExternalDir1 = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "SecureME-EnterpriseRecordings");
            if (!appSpecificExternalDir1.exists()) {
                appSpecificExternalDir1.mkdirs();
            }

            File myFile1 = new File(appSpecificExternalDir1, format + ".mp4");
            outputFilePath = myFile1.getAbsolutePath();
        } else {
            String baseOutputFilePath =
                    Environment.getExternalStorageDirectory() +
                            File.separator + "SecureME-EnterpriseRecordings";
            File f = new File(baseOutputFilePath);
            // The directory is created only when storage is mounted, but the path is built either
            // way.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (!f.exists()) {
                    f.mkdirs();
                }
            }
            outputFilePath = baseOutputFilePath + File.separator + format + ".mp4";
        }
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences preferences1 = getSharedPreferences(getString(R.string.app_name2), MODE_PRIVATE);
        SharedPreferences sharedPreferences = getSharedPreferences("RecordingPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The chosen path is also stored in the "RecordingPref" file under the key
        // "screenRecordFilePath".
        editor.putString("screenRecordFilePath", outputFilePath);
        editor.apply();
        sharedPreferences.getString("screenRecordFilePath", "");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }
    /**
     * Hands the single output path to the media scanner with a null MIME type, so the scanner
     * infers the type from the file extension.
     */
    public final void scanRecordingFile() {
        List<String> paths = new ArrayList<>();
        paths.add(outputFilePath);
        String[] pathsArray = new String[paths.size()];
        paths.toArray(pathsArray);
        MediaScannerConnection.scanFile(
                this, pathsArray, null,
                new MediaScanListener(this)
        );
    }
}
