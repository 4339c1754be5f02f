/*
 * Shows a web page inside a WebView under a toolbar, with the page chosen by the intent's "title"
 * extra. onCreate first injects preferences and binds the layout. It then picks the address from
 * the title and stored preferences, and configures the WebView's settings and clients. onPause and
 * onResume log matching exit and enter screen events, and onDestroy hides the loading dialog if
 * one was set and drops the WebView references.
 */
package com.evmero.secureme_enterprise.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.AboutBase;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.constants.PreferenceStore;

import javax.inject.Inject;

import listeners.SimpleClickListener;

public class AboutUsActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Starts empty so that, when the intent has no extras, neither title comparison in onCreate
     * matches and the final else branch runs.
     */
    public String pageTitle = "";
    public CustomLoading loadingDialog;
    public AboutWebViewClient webViewClient;
    public WebChromeClient chromeClient;
    @Inject
    public PreferenceStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SecureMEApplication) getApplication()).appComponent.inject(this);

        AboutBase binding = DataBindingUtil.setContentView(AboutUsActivity.this, R.layout.activity_about_us);

        setSupportActionBar(binding.toolbar);

        binding.backArrow.setOnClickListener(new SimpleClickListener(this, 4));

        // If extras exist but carry no "title", getString returns null, so pageTitle becomes null
        // and the first equalsIgnoreCase below throws; the catch then loads the fixed fallback
        // address.
        if (getIntent().getExtras() != null) {
            pageTitle = getIntent().getExtras().getString("title");
            binding.aboutUs.setText(pageTitle);
        }

        webView = binding.aboutWebView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        try {
            // Three-way choice by title: the about-us title loads the stored "contact_details"
            // address, the terms title loads a fixed address, and any other title, including the
            // empty default, loads the stored "terms_conditions" address.
            if (pageTitle.equalsIgnoreCase(getString(R.string.about_us))) {

                // A missing preference reads as "", and a stored literal "null" string is handled
                // the same way; both fall back to the fixed home address.
                if (preferences.defaultPrefs.getString("contact_details", "")
                        .equalsIgnoreCase("") || preferences.defaultPrefs.getString("contact_details", "")
                        .equals("null")) {
                    webView.loadUrl("https://www.product.example/");
                } else {
                    webView.loadUrl(preferences.defaultPrefs.getString("contact_details", ""));
                }

            } else if (pageTitle.equalsIgnoreCase(getString(R.string.terms_conditions))) {
                webView.loadUrl("https://company.example/products/termsofservice.html");
            } else {
                if (preferences.defaultPrefs.getString("terms_conditions", "")
                        .equalsIgnoreCase("") || preferences.defaultPrefs.getString("terms_conditions", "")
                        .equals("null")) {
                    webView.loadUrl("https://www.product.example/");
                } else {
                    webView.loadUrl(preferences.defaultPrefs.getString("terms_conditions", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            webView.loadUrl("https://www.product.example/");
        }

        webViewClient = new AboutWebViewClient(AboutUsActivity.this);
        webView.setWebViewClient(webViewClient);

        // With the cache disabled, each visit fetches the page from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, the WebView refuses to load http resources inside an https page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setOnKeyListener(new WebBackKeyListener());
        webView.setOnLongClickListener(new ConsumeLongClickListener());

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check covers the case where no loading dialog was ever set on this activity.
        if (loadingDialog != null) {
            loadingDialog.hideProgress();
        }
        // Clearing these fields means the destroyed activity no longer references the WebView or
        // its clients.
        if (webView != null) webView = null;
        if (webViewClient != null) webViewClient = null;
        if (chromeClient != null) chromeClient = null;

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the enter event logged in onResume, so each period in the foreground yields
        // one enter and one exit event.
        ScreenEventLog.log(getString(R.string.aboutus_screen),
                getString(R.string.aboutus_exit), AboutUsActivity.this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScreenEventLog.log(getString(R.string.aboutus_screen),
                getString(R.string.aboutus_enter), AboutUsActivity.this);
    }
}
