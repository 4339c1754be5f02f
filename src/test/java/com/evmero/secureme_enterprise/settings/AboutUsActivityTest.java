/*
 * Checks which page the about screen loads from its "title" extra and saved preferences. The
 * about-us title loads the saved contact URL. The terms title loads a fixed terms page. A missing
 * title loads the saved terms URL. With nothing saved, or with the text "null", the product page
 * is loaded instead. It also checks the title text, the empty toolbar title and the mixed-content
 * setting, and that redirects leave no loading dialog showing.
 */
package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evmero.mysecureme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private static final String DEFAULT_PAGE = "https://www.product.example/";
    private static final String CONTACT = "https://northwind.example/contact";
    private static final String TERMS = "https://northwind.example/terms";

    /**
     * Preferences written through this application are the ones the activity reads when opened.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void titlePicksThePageAndTheSavedUrls() {
        // Before any login nothing is saved: the customer pages fall back to the product page.
        assertEquals(DEFAULT_PAGE, loadedUrl(app.getString(R.string.about_us)));
        // With no title extra and nothing saved, the activity also falls back to the product page.
        assertEquals(DEFAULT_PAGE, loadedUrl(null));

        // As the login saves them from the customer's info.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("contact_details", CONTACT).putString("terms_conditions", TERMS).commit();
        // With both URLs saved, the about-us title loads the contact URL and a missing title loads
        // the terms URL.
        assertEquals(CONTACT, loadedUrl(app.getString(R.string.about_us)));
        assertEquals(TERMS, loadedUrl(null));
        // The terms title loads a fixed terms page rather than the saved terms URL.
        AboutUsActivity terms = open(app.getString(R.string.terms_conditions));
        assertEquals("https://company.example/products/termsofservice.html", shadowOf(terms.webView).getLastLoadedUrl());
        // The title extra is shown in the aboutUs text view.
        assertEquals(app.getString(R.string.terms_conditions),
                ((TextView) terms.findViewById(R.id.aboutUs)).getText().toString());
        // The toolbar shows its own title view only, not the activity's label as well.
        assertEquals("", ((Toolbar) terms.findViewById(R.id.toolbar)).getTitle().toString());
        // A secure page loads nothing over plain HTTP.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, terms.webView.getSettings().getMixedContentMode());

        // The text "null" counts as no URL.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("contact_details", "null").commit();
        // Only contact_details was overwritten, and the about-us title now falls back.
        assertEquals(DEFAULT_PAGE, loadedUrl(app.getString(R.string.about_us)));
    }

    @Test
    public void aRedirectedPageLeavesNoLoadingDialogBehind() {
        AboutUsActivity about = open(app.getString(R.string.about_us));
        // The client is read back from the WebView so page callbacks can be driven directly,
        // without any network load.
        WebViewClient client = shadowOf(about.webView).getWebViewClient();
        // A redirect starts the next page before the first one finishes.
        client.onPageStarted(about.webView, DEFAULT_PAGE, null);
        client.onPageStarted(about.webView, DEFAULT_PAGE + "home", null);
        client.onPageFinished(about.webView, DEFAULT_PAGE + "home");
        // After two starts and one finish, any loading dialog shown for either start must be
        // closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    private String loadedUrl(String title) {
        // Opens a fresh activity on each call, so each result reflects the preferences as they are
        // at that moment.
        return shadowOf(open(title).webView).getLastLoadedUrl();
    }

    private AboutUsActivity open(String title) {
        Intent intent = new Intent(app, AboutUsActivity.class);
        // A null title leaves the extra out rather than putting a null string.
        if (title != null) {
            intent.putExtra("title", title);
        }
        // setup runs create through resume, so the WebView has already been told which URL to
        // load.
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
    }
}
