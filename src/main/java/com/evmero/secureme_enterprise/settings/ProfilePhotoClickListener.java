/*
 * Handles a tap in the profile-photo dialog by the tapped item's text. Taking a photo first checks
 * the camera permission, then either requests it or starts the system capture activity. Choosing
 * from the gallery launches the activity's cameraLauncher for any image type, and cancel dismisses
 * the dialog.
 */
package com.evmero.secureme_enterprise.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class ProfilePhotoClickListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;
    public final CharSequence[] items;

    public ProfilePhotoClickListener(ProfileActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Items are matched by exact label, so any other text falls through every branch and the
        // tap does nothing.
        if (items[which].equals("Take Photo")) {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[] { android.Manifest.permission.CAMERA }, 101);
            } else {
                activity.startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            }
        } else if (items[which].equals("Choose from Gallery")) {
            activity.cameraLauncher.launch("image/*");
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
