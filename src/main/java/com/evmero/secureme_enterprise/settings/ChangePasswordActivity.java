/*
 * Hosts the change-password screen. Injection fills apiInterface and sharedPrefManager, and these
 * feed an AppViewModelFactory that builds the ChangePasswordViewModel, which is then bound to the
 * layout as its click-event target. The back arrow and the submit button each get their own
 * ChangePasswordClickListener, told apart by an integer argument. changePasswordResult is observed
 * with a ScreenStateObserver tied to this activity's lifecycle.
 */
package com.evmero.secureme_enterprise.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.databinding.ResetPasswordBase;

public class ChangePasswordActivity extends AppCompatActivity {
    public ResetPasswordBase binding;
    public ChangePasswordViewModel viewModel;
    public APIInterface apiInterface;
    public PreferenceStore sharedPrefManager;
    public CustomLoading loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecureMEApplication app = (SecureMEApplication) getApplication();
        // Nothing in this class assigns apiInterface or sharedPrefManager, yet the factory below
        // reads both, so injection has to run before the factory is built.
        app.appComponent.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.change_password);
        setSupportActionBar(binding.toolbar);
        AppViewModelFactory factory = new AppViewModelFactory(apiInterface, sharedPrefManager);
        // A ViewModelProvider scoped to this activity hands back the same ChangePasswordViewModel
        // after a configuration change instead of making a new one on every onCreate.
        viewModel = new ViewModelProvider(this, factory).get(ChangePasswordViewModel.class);
        binding.setClickEvent(viewModel);
        binding.backArrow.setOnClickListener(new ChangePasswordClickListener(this, 0));
        binding.submitBtn.setOnClickListener(new ChangePasswordClickListener(this, 1));
        viewModel.changePasswordResult.observe(this, new ScreenStateObserver(this, 0));
    }
}
