/*
 * Shows the app folder's files and subfolders, but only after the user has logged in. onCreate
 * injects dependencies, binds the layout, attaches two FileListObserver instances to the ViewModel
 * and, when the Login flag is set, loads both lists. A RefreshReceiver listens for local
 * newFileAdded broadcasts from resume until destroy, and each resume and pause logs a screen enter
 * or exit event.
 */
package com.evmero.secureme_enterprise.filesfolder;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.constants.PreferenceStore;

import javax.inject.Inject;

import app.databinding.FilesAndFoldersBinding;

import listeners.SimpleClickListener;

public class FilesFoldersActivity extends AppCompatActivity {

    @Inject
    public PreferenceStore prefs;

    public ContentViewModel viewModel;

    public final RefreshReceiver refreshReceiver = new RefreshReceiver(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SecureMEApplication)getApplication()).appComponent.inject(this);
        FilesAndFoldersBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_files_folders);
        // ViewModelProvider keeps the same ContentViewModel across configuration changes, while
        // the observers are added again for each new activity instance.
        viewModel = new ViewModelProvider(this, new AppViewModelFactory()).get(ContentViewModel.class);
        // Observer type 0 drives the files list and type 1 the folders list. Both share titleView,
        // which shows only while neither list does.
        viewModel.fileLiveData.observe(this, new FileListObserver(this, binding, 0));
        viewModel.floderLiveData.observe(this,new FileListObserver(this, binding, 1));

        setSupportActionBar(binding.toolbar);

        // Injection must come before this read, because prefs is null until appComponent.inject
        // runs.
        if (prefs.defaultPrefs.getBoolean(
                "Login",
                false)
        ) {
            // Files are loaded before folders; each observer checks the other list's visibility,
            // so whether the placeholder shows depends on both lists.
            viewModel.getFileData();
            viewModel.getFloderdata();
        } else {
            // Without a login nothing is read from storage; both lists are hidden and only the
            // placeholder shows.
            binding.foldersRecyclerView.setVisibility(View.GONE);
            binding.filesRecyclerView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.VISIBLE);
        }

        binding.backArrowView.setOnClickListener(new SimpleClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // LocalBroadcastManager does nothing when asked to unregister a receiver that is not
        // registered, which the unregister-first step in onResume relies on.
        LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(
                        refreshReceiver
                );
    }

    @Override
    public final void onPause() {
        super.onPause();

        ScreenEventLog.log(
                getString(R.string.files_screen),
                getString(R.string.files_screen_exit),
                this
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered once however often the screen resumes; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

        LocalBroadcastManager.getInstance(
                        this
                ).registerReceiver(
                        refreshReceiver,
                        new IntentFilter("newFileAdded")
                );

        ScreenEventLog.log(
                getString(R.string.files_screen),
                getString(R.string.files_screen_enter),
                this
        );
    }
}
