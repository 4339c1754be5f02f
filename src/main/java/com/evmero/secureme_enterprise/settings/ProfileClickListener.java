package com.evmero.secureme_enterprise.settings;

import android.app.AlertDialog;
import android.view.View;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;

// Click listener for the Profile screen: back (0), profile photo (1), edit (2) and update (any other action).
public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The action is fixed at construction: 0 back, 1 photo, 2 edit, and any other value
        // update.
        switch (action) {
            case 0: {
                // finishing Current Activity
                activity.finish();
                ScreenEventLog.log(activity.getString(R.string.profile_screen), activity.getString(R.string.backbutton_clicked), activity);
                break;
            }
            case 1: {
                // The photo picker opens only after Edit (case 2) has set isCapturePending. Before
                // that, tapping the photo does nothing.
                if (activity.isCapturePending) {
                    final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Add Photo!");
                    // The item listener receives the same options array the dialog shows.
                    builder.setItems(options, new ProfilePhotoClickListener(activity, options));
                    builder.show();
                }
                break;
            }
            case 2: {
                // This method is called to initiate the edit process when Edit Button is clicked.
                // Edit enables the form and arms the photo picker. A successful update clears both
                // again.
                activity.setFormEnabled(true);
                activity.isCapturePending = true;
                ScreenEventLog.log(activity.getString(R.string.profile_screen), activity.getString(R.string.profile_screen_edit_clicked), activity);
                break;
            }
            default: {
                // This method is called to initiate the update process when Update Button is clicked.
                // Submit runs first and the update click is logged afterwards.
                activity.submitProfile();
                ScreenEventLog.log(activity.getString(R.string.profile_screen), activity.getString(R.string.profile_screen_update_clicked), activity);
                break;
            }
        }
    }
}
