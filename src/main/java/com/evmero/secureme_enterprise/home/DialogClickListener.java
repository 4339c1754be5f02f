/*
 * One object serves both as the icon's click listener and as the dialog's positive-button
 * listener. A tap builds the confirmation dialog and passes this object as the Yes handler. The
 * stored activity, model and binding go unchanged to NotificationActivity.clearNotifications.
 */
package com.evmero.secureme_enterprise.home;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.databinding.ListToolbarBinding;

import com.evmero.secureme_enterprise.settings.NotificationActivity;
import com.evmero.secureme_enterprise.settings.NotificationModel;

/**
 * Delete icon of the notifications screen (id 1): asks for confirmation, then clears all
 * notifications.
 */
public final class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final NotificationActivity activity;
    public final NotificationModel model;
    public final ListToolbarBinding binding;
    public final int id;

    public DialogClickListener(NotificationActivity activity, NotificationModel model, ListToolbarBinding binding, int id) {
        this.activity = activity;
        this.model = model;
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // The activity is the dialog's context, so the dialog shows over the notifications screen.
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to clear all notifications?")
                .setPositiveButton("Yes", this)
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * The dialog's Yes button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored; No gets a null listener and only dismisses.
        NotificationActivity.clearNotifications(activity, model, binding);
    }
}
