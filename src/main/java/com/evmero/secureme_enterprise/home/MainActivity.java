/*
 * After injection, onCreate builds the view model through the factory, observes its app list and
 * starts the background load; each list that arrives replaces the grid's adapter. All clicks come
 * to onClick and are told apart by view id. The options icon shows the popup menu directly, or
 * first a PIN dialog whose submit compares the entered value with the saved "PIN". The HomeWatcher
 * is active only while the activity is resumed.
 */
package com.evmero.secureme_enterprise.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.constants.InstalledAppsLoader;
import com.evmero.secureme_enterprise.constants.LocationService;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.filesfolder.FilesFoldersActivity;
import com.evmero.secureme_enterprise.network.APIInterface;
import com.evmero.secureme_enterprise.service.HomeWatcher;
import com.evmero.secureme_enterprise.settings.AboutUsActivity;
import com.evmero.secureme_enterprise.settings.ChangePasswordActivity;
import com.evmero.secureme_enterprise.settings.ContactUsActivity;
import com.evmero.secureme_enterprise.settings.NotificationActivity;
import com.evmero.secureme_enterprise.settings.ProfileActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import app.databinding.HomeBinding;
import app.databinding.PinDialogBinding;
import app.listing.ActionClickListener;
import app.listing.AppsAdapter;

/**
 * The home screen: launchable apps in a grid with search, the folder icon to the files screen and
 * the options menu of the settings screens, behind the PIN saved at login when there is one.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener,
        SearchView.OnQueryTextListener, Observer<ArrayList<AppsInfo>> {
    /**
     * The four injected fields are null until appComponent.inject runs at the top of onCreate.
     */
    @Inject
    public PreferenceStore preferences;
    @Inject
    public InstalledAppsLoader appsLoader;
    @Inject
    public APIInterface apiService;
    @Inject
    public CustomLoading loadingDialog;

    public HomeBinding binding;
    /**
     * ViewModelProvider hands a recreated activity, e.g. after rotation, the same HomeViewModel.
     */
    public HomeViewModel viewModel;
    /**
     * Null until the first list arrives, which is why onQueryTextChange checks it.
     */
    public AppsAdapter adapter;
    public HomeWatcher homeWatcher;
    /**
     * Set by showPinDialog and replaced on each call; the submit branch of onClick reads
     * pinBinding, so it relies on the dialog having been shown.
     */
    public Dialog pinDialog;
    public PinDialogBinding pinBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SecureMEApplication) getApplication()).appComponent.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Uses the fields injected just above, so it must come after inject; a new HomeViewModel
        // receives the API, the loader, the preferences and this context's LocalBroadcastManager.
        AppViewModelFactory factory = new AppViewModelFactory(apiService, appsLoader, preferences, LocalBroadcastManager.getInstance(this));
        viewModel = new ViewModelProvider(this, factory).get(HomeViewModel.class);
        // With this activity as owner, lists are delivered only while it is started, and the
        // observer is removed on destroy.
        viewModel.appsLiveData.observe(this, this);
        // Runs on every onCreate, rotation included; the result arrives later through onChanged.
        viewModel.loadApps();

        // The wallpaper and logo load only when a non-empty value was saved; otherwise the
        // layout's own images stay.
        String wallPaper = preferences.defaultPrefs.getString("MobileWallPaper", "");
        if (!wallPaper.isEmpty()) {
            Glide.with(this).load(wallPaper).into(binding.wallPaperView);
        }
        String logo = preferences.defaultPrefs.getString("MobileLogo", "");
        if (!logo.isEmpty()) {
            Glide.with(this).load(logo).into(binding.logoView);
        }

        binding.folderView.setOnClickListener(this);
        binding.optionsView.setOnClickListener(this);
        // HomeBinding keeps no field for the search view.
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(this);

        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new ActivityListenerHolder(this));

        // Reporting starts only for a logged-in user; each onCreate starts the service again, and
        // the service stops itself after one pass.
        if (preferences.defaultPrefs.getBoolean("Login", false)) {
            startService(new Intent(this, LocationService.class));
        }
    }

    /**
     * The loaded apps: the adapter shows a copy and filters from the full list.
     */
    @Override
    public final void onChanged(ArrayList<AppsInfo> apps) {
        // Each delivery builds a fresh adapter, so a filter applied to the previous adapter is not
        // carried over until the query text changes again.
        adapter = new AppsAdapter(new ArrayList<>(apps), apps, new ActivityReference(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter as typing.
        return onQueryTextChange(query);
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (adapter != null) {
            adapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.folderImageView:
                startActivity(new Intent(this, FilesFoldersActivity.class));
                break;
            case R.id.optionsMenuImageView:
                // With no saved PIN (the empty default), the menu opens without the dialog.
                if (preferences.defaultPrefs.getString("PIN", "").isEmpty()) {
                    showOptionsMenu();
                } else {
                    showPinDialog();
                }
                break;
            case R.id.submit:
                // Compares the joined text of the four boxes with the saved PIN; boxes 1, 2, 3, 4
                // give "1234", while a partly filled entry such as "123" fails against it.
                if (pinBinding.pinView.getValue().equals(preferences.defaultPrefs.getString("PIN", ""))) {
                    // Reuses the handler given to the dialog's icon, with the same id 3 and
                    // dialog, before the menu opens.
                    new ActionClickListener(3, this, pinDialog).onClick(view);
                    showOptionsMenu();
                } else {
                    Toast.makeText(this, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void showPinDialog() {
        // A new dialog and binding are made on each call, so no digits carry over from an earlier
        // attempt.
        pinDialog = new Dialog(this);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pin_screen, null, false);
        pinDialog.setContentView(pinBinding.getRoot());
        pinBinding.iconView.setOnClickListener(new ActionClickListener(3, this, pinDialog));
        // Submit comes back to this activity's onClick, where the entered PIN is checked.
        pinBinding.submitButton.setOnClickListener(this);
        pinDialog.show();
    }

    public final void showOptionsMenu() {
        PopupMenu popup = new PopupMenu(this, binding.optionsView);
        popup.inflate(R.menu.home_options);
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_profile:
                intent = new Intent(this, ProfileActivity.class);
                break;
            case R.id.menu_notifications:
                intent = new Intent(this, NotificationActivity.class);
                break;
            case R.id.menu_change_password:
                intent = new Intent(this, ChangePasswordActivity.class);
                break;
            case R.id.menu_contact_us:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            case R.id.menu_about_us:
                intent = new Intent(this, AboutUsActivity.class);
                // About us and terms share AboutUsActivity; only the "title" extra tells them
                // apart.
                intent.putExtra("title", getString(R.string.about_us));
                break;
            case R.id.menu_terms:
                intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("title", getString(R.string.terms_conditions));
                break;
            default:
                return false;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with stopWatch in onPause, so home-key presses are watched only while this screen
        // is in the foreground.
        homeWatcher.startWatch();
    }

    @Override
    public final void onPause() {
        super.onPause();
        homeWatcher.stopWatch();
    }
}
