/*
 * Lists the files inside one subfolder of the app folder, named by the floderName intent extra.
 * onCreate binds the layout, observes fileLiveData with observer type 2 and loads that folder at
 * once, with no login check. A RefreshReceiver listens for local newFileAdded broadcasts from
 * resume until destroy, and each resume and pause logs a screen enter or exit event.
 */
package com.evmero.secureme_enterprise.filesfolder;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.ScreenEventLog;

import app.databinding.FilesBinding;

import listeners.SimpleClickListener;

public class FilesViewActivity extends AppCompatActivity {

    public ContentViewModel viewModel;

    public final RefreshReceiver refreshReceiver = new RefreshReceiver(6, this);

    public String folderName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FilesBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_files_view);
        viewModel = new ViewModelProvider(this, new AppViewModelFactory()).get(ContentViewModel.class);
        // Type 2 selects FileListObserver's third branch, which expects
        // a FilesBinding and a FilesViewActivity.
        viewModel.fileLiveData.observe(this, new FileListObserver(this, binding, 2));

        setSupportActionBar(binding.toolbar);

        // Without extras, folderName stays null, and that null is passed on to the placeholder
        // text and the folder lookup.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null)
        {
            folderName=bundle.getString("floderName");
        }
        // noDataView takes the folder name as its text; for the empty case, FileListObserver's
        // third branch toggles descriptionView instead.
        binding.noDataView.setText(folderName);
        // Loads into the same fileLiveData the observer above watches, so the list appears once
        // the activity is started.
        viewModel.getFloderFileData(folderName);

        binding.backArrowView.setOnClickListener(new SimpleClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver stays registered while the screen is paused and is removed only here.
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
                )
                .registerReceiver(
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
