/*
 * Drives the About screen's loading dialog from WebView page events: a page start shows the
 * activity's CustomLoading and a page finish hides it. Both callbacks read the dialog from the
 * activity passed at construction, so that activity must set loadingDialog before the WebView
 * loads a page.
 */
package com.evmero.secureme_enterprise.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmero.secureme_enterprise.CustomLoading;

public final class AboutWebViewClient extends WebViewClient
{
    public final AboutUsActivity activity;

    public AboutWebViewClient(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap)
    {
        final AboutUsActivity aboutUsActivity = activity;
        super.onPageStarted(webView, str, bitmap);
        try
        {
            // Showing a dialog for a destroyed activity fails, so page starts that arrive after
            // destruction are ignored.
            if (!aboutUsActivity.isDestroyed())
            {
                final CustomLoading customLoading = aboutUsActivity.loadingDialog;
                final String string = "";
                boolean dialogCancelable = true;
                customLoading.showProgress(aboutUsActivity, string, dialogCancelable);
            }
        }
        catch (Exception e)
        {
            // Any failure while showing the dialog is printed and swallowed, so it never
            // propagates out of the WebView callback.
            e.printStackTrace();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        WebView view = webView;
        String url = str;
        super.onPageFinished(view, url);
        CustomLoading customLoading = activity.loadingDialog;
        if (customLoading != null)
            customLoading.hideProgress();
    }
}
