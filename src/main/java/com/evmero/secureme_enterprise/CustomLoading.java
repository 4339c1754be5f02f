/*
 * Shows and dismisses one modal progress dialog through a lazily created, shared instance.
 * showProgress first dismisses any dialog still showing, then inflates prograss_bar_dialog with an
 * indeterminate bar and the given message. hideProgress dismisses it and drops the reference.
 */
package com.evmero.secureme_enterprise;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.evmero.mysecureme.R;

@Keep
public class CustomLoading {
    private static CustomLoading customProgress = null;
    /**
     * Null before the first showProgress and after hideProgress dismisses a dialog. A dialog the
     * user cancelled stays referenced but is no longer showing.
     */
    private Dialog mDialog;

    public static CustomLoading getInstance() {
        if (customProgress == null) {
            customProgress = new CustomLoading();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Each call builds a new Dialog, so one still showing from an earlier call is dismissed
        // first.
        hideProgress();
        // The context must be able to host a window, such as an Activity; with an Application
        // context, show() fails.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.prograss_bar_dialog);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ProgressBar progressBar = mDialog.findViewById(R.id.progress_bar);
        TextView textView = mDialog.findViewById(R.id.progress_text);
        // The concatenation turns a null message into the text "null" rather than throwing.
        textView.setText("" + message);
        textView.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public void hideProgress() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
