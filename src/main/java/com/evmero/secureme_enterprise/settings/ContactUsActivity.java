/*
 * Shows the contact-us screen and wires the logo and the submit button to separate
 * ContactUsClickListener instances, told apart by an integer argument. ScreenEventLog records an
 * enter event on each resume and an exit event on each pause. No injection or view model is used
 * here.
 */
package com.evmero.secureme_enterprise.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.ChangeSecurityBase;

public class ContactUsActivity extends AppCompatActivity {
    public ChangeSecurityBase binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        setSupportActionBar(binding.toolbar);

        binding.logoIV.setOnClickListener(new ContactUsClickListener(this, 0));
        binding.submitBtn.setOnClickListener(new ContactUsClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause and resume come in pairs, so each time the screen is visible it logs one enter
        // entry and one exit entry.
        ScreenEventLog.log(getString(R.string.contactus_screen), getString(R.string.contactus_screen_exit), this);
    }
    @Override
    public final void onResume() {
        super.onResume();
        ScreenEventLog.log(getString(R.string.contactus_screen), getString(R.string.contactus_screen_enter), this);
    }
}
