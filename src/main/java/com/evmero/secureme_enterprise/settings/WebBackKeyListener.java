/*
 * Makes Back walk the WebView's history. On key down, a Back press with history behind it goes
 * back one page and is consumed; any other key or state returns false so the event is handled
 * normally.
 */
package com.evmero.secureme_enterprise.settings;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebBackKeyListener implements View.OnKeyListener
{
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            WebView webView = (WebView) v;
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
            {
                webView.goBack();
                return true;
            }
        }

        return false;
    }
}
