package com.evmero.secureme_enterprise.filesfolder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads a files screen on the local "newFileAdded" broadcast; id picks the screen: 5 is
 * FilesFoldersActivity, any other value is FilesViewActivity.
 */
public final class RefreshReceiver extends BroadcastReceiver {
    public final int id;
    public final Activity activity;

    public RefreshReceiver(int id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (id) {
            case 5: {
                // Same loading as onCreate: only with the Login flag set.
                FilesFoldersActivity filesFoldersActivity = (FilesFoldersActivity) activity;
                if (filesFoldersActivity.prefs.defaultPrefs.getBoolean("Login", false)) {
                    filesFoldersActivity.viewModel.getFileData();
                    filesFoldersActivity.viewModel.getFloderdata();
                }
                break;
            }
            default: {
                FilesViewActivity filesViewActivity = (FilesViewActivity) activity;
                filesViewActivity.viewModel.getFloderFileData(filesViewActivity.folderName);
                break;
            }
        }
    }
}
