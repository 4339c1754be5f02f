/*
 * Handles the buttons of the background-location dialog in AppPermissionsActivity. Action type 0
 * dismisses the dialog and then, depending on the Android version, requests location permissions
 * or opens the app's system settings page. Any other action type dismisses the dialog and unchecks
 * the background-location switch, so the switch matches the declined state.
 */
package com.evmero.secureme_enterprise.settings;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

public final class PermissionDialogClickListener implements View.OnClickListener
{
    public final Dialog dialog;
    public final AppPermissionsActivity activity;
    public final int actionType;

    public PermissionDialogClickListener(AppPermissionsActivity activity, Dialog dialog, int actionType)
    {
        this.actionType = actionType;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionType)
        {

            case 0:
            {
                dialog.dismiss();

                if (Build.VERSION.SDK_INT >= 23)
                {
                    // On API 30 and above, only background location is requested, with request
                    // code 13, until the stored "permissionDenied" count reaches 2. For example, a
                    // count of 1 requests again, while a count of 2 opens the app details screen
                    // so the user can grant the permission there.
                    if (Build.VERSION.SDK_INT > 29)
                    {
                        int permissionDeniedCount = activity.preferences.defaultPrefs.getInt("permissionDenied", 0);
                        final int permissionDenied = 2;

                        if (permissionDeniedCount < permissionDenied)
                        {
                            final String[] backgroundLocations = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};
                            activity.locationPermissions = backgroundLocations;
                            activity.requestMissingPermissions(13, activity.locationPermissions);
                        } else
                        {
                            String string = "package";

                            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The "package" scheme plus this app's package name points the
                            // settings intent at this app's own details page.
                            Uri fromParts = Uri.fromParts(string, activity.getPackageName(), null);
                            intent.setData(fromParts);
                            activity.startActivity(intent);
                        }
                    } else if (Build.VERSION.SDK_INT > 28)
                    {
                        // On API 29, background, fine and coarse location are requested together
                        // with request code 14; on API 23 to 28 the tap only dismisses the dialog.
                        String[] allLocations = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                        activity.locationPermissions = allLocations;
                        activity.requestMissingPermissions(14, activity.locationPermissions);
                    }
                }
                break;
            }
            default:
            {
                dialog.dismiss();
                boolean checked = false;
                activity.binding.bgLocationSwitch.setChecked(checked);
                break;
            }
        }

    }
}
