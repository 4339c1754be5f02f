/*
 * Displays the notification list. onCreate injects dependencies, builds a NotificationModel, shows
 * a loading dialog, starts the fetch and observes NotificationModel's static list stream with a
 * NotificationObserver that holds the binding. Clearing goes through the static
 * clearNotifications, which starts a delete request and attaches an observer to the static delete
 * stream. Both streams are static fields, so they outlive this activity, and onDestroy removes the
 * list observer explicitly. Each type list below is paired by index with the label list after it.
 */
package com.evmero.secureme_enterprise.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.DialogClickListener;
import com.evmero.secureme_enterprise.network.APIInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.databinding.ListToolbarBinding;
import listeners.SimpleClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class NotificationActivity extends AppCompatActivity {
    public final ArrayList notificationsList = new ArrayList<>();

    /**
     * Paired by index with blockedAppLabels, so index 2 maps "install" to "installed". Both lists
     * in a pair must keep the same length and order.
     */
    public final ArrayList<String> blockedAppTypes = new ArrayList<>(Arrays.asList("block", "unblock", "install", "uninstall", "update"));
    public final ArrayList<String> blockedAppLabels = new ArrayList<>(Arrays.asList("blocked", "unblocked", "installed", "uninstalled", "updated"));
    /**
     * Six types map to six labels at the same index; for example, index 4 maps "ringAlaram",
     * matched exactly as spelled, to "Alarm".
     */
    public final ArrayList<String> lockTypes = new ArrayList<>(Arrays.asList("lock", "unlock", "wipe", "reboot", "ringAlaram", "exitKioskMode"));
    public final ArrayList<String> lockActionLabels = new ArrayList<>(Arrays.asList("Locked", "Unlocked", "Wiped", "Rebooted", "Alarm", "Exited"));
    /**
     * Index 0 maps "publish" to "published" and index 1 maps "unpublish" to "unpublished".
     */
    public final ArrayList<String> publishActionTypes = new ArrayList<>(Arrays.asList("publish", "unpublish"));
    public final ArrayList<String> publishActionResults = new ArrayList<>(Arrays.asList("published", "unpublished"));
    /**
     * Index 0 maps "weburlblock" to "Web url's blocked" and index 1 maps "weburlunblock" to "Web
     * url's unblocked".
     */
    public final ArrayList<String> allowedTypes = new ArrayList<>(Arrays.asList("weburlblock", "weburlunblock"));
    public final ArrayList<String> allowedActionLabels = new ArrayList<>(Arrays.asList("Web url's blocked", "Web url's unblocked"));
    public PreferenceStore sharedPrefManager;

    public APIInterface apiInterface;
    public CustomLoading loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecureMEApplication app = (SecureMEApplication) getApplication();
        // Injection fills apiInterface, sharedPrefManager and loadingDialog, which the factory and
        // the progress call below read, so it must come first.
        app.appComponent.inject(this);

        ListToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        AppViewModelFactory factory = new AppViewModelFactory(apiInterface, sharedPrefManager);
        NotificationModel model = new ViewModelProvider(this, factory).get(NotificationModel.class);

        setSupportActionBar(binding.toolbar);
        binding.backArrowView.setOnClickListener(new SimpleClickListener(this, 6));
        binding.profileView.setOnClickListener(new DialogClickListener(this, model, binding, 1));
        // The dialog is shown before the asynchronous fetch is queued, and nothing in onCreate
        // hides it again.
        loadingDialog.showProgress(NotificationActivity.this, "Loading", true);
        model.getNotifications();
        // LiveData delivers its latest value to an observer once it becomes active. A response
        // posted before this line is therefore not lost, and a value left from an earlier visit is
        // delivered again straight away.
        NotificationModel.notificationLiveData.observe(this, new NotificationObserver(this, binding, 0));


    }

    /**
     * Static, so the activity is passed in explicitly. The first call registers an observer on the
     * shared delete stream, bound to this activity's lifecycle; later calls reuse it.
     */
    public static void clearNotifications(final NotificationActivity activity, NotificationModel model, ListToolbarBinding binding) {
        activity.loadingDialog.showProgress(activity, "Loading", true);
        model.deleteNotifications();
        if (!NotificationModel.notificationDeleteLiveData.hasActiveObservers())
            NotificationModel.notificationDeleteLiveData.observe(activity, new NotificationObserver(activity, binding, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Lifecycle-bound observers are dropped automatically at DESTROYED; this call clears
            // them explicitly from the static stream as well, and the catch only prints any
            // exception.
            NotificationModel.notificationLiveData.removeObservers(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume, so each visible period logs one exit entry and one enter entry.
        ScreenEventLog.log(getString(R.string.notification_screen), getString(R.string.notification_screen_exit), this);
    }
    @Override
    public final void onResume() {
        super.onResume();
        ScreenEventLog.log(getString(R.string.notification_screen), getString(R.string.notification_screen_enter), this);
    }
}
