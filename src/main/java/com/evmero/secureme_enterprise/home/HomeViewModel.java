package com.evmero.secureme_enterprise.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.secureme_enterprise.constants.InstalledAppsLoader;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

import java.util.ArrayList;

/**
 * Loads the launchable apps for the home screen and posts them, sorted by name, to appsLiveData.
 */
public class HomeViewModel extends ViewModel implements Runnable {
    public final APIInterface apiInterface;
    public final InstalledAppsLoader appsLoader;
    public final PreferenceStore preferences;
    public final LocalBroadcastManager broadcastManager;
    public final MutableLiveData<ArrayList<AppsInfo>> appsLiveData = new MutableLiveData<>();

    public HomeViewModel(APIInterface apiInterface, InstalledAppsLoader appsLoader, PreferenceStore preferences, LocalBroadcastManager broadcastManager) {
        this.apiInterface = apiInterface;
        this.appsLoader = appsLoader;
        this.preferences = preferences;
        this.broadcastManager = broadcastManager;
    }

    /**
     * The loader queries the package manager on the calling thread, so it runs on a thread of its own.
     */
    public final void loadApps() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        ArrayList<AppsInfo> apps;
        // The loader is shared (SecureMEIntentService fills it too); appInfos is its list sorted by name.
        synchronized (appsLoader) {
            appsLoader.loadLaunchableApps();
            apps = new ArrayList<>(appsLoader.appInfos);
        }
        appsLiveData.postValue(apps);
    }
}
