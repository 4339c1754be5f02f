/*
 * Sets up the reset-password screen: injects dependencies, binds the layout, makes the bound
 * toolbar the action bar and attaches one ResetPasswordClickListener per button.
 */
package com.evmero.secureme_enterprise.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.ForgotPasswordBindingBase;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.network.APIInterface;

public class ResetPasswordActivity extends AppCompatActivity
{
    public ForgotPasswordBindingBase binding;

    public APIInterface apiInterface;
    public CustomLoading loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SecureMEApplication secureMEApplication = (SecureMEApplication) getApplication();
        // Injection runs before the layout is bound and the listeners are attached, so injected
        // fields are set before any click can use them.
        secureMEApplication.appComponent.inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);

        setSupportActionBar(binding.toolbar);

        // The same listener class is built with 0 for the back arrow and 1 for the submit button.
        binding.backArrow.setOnClickListener(new ResetPasswordClickListener(this, 0));
        binding.submitButton.setOnClickListener(new ResetPasswordClickListener(this, 1));
    }
}
