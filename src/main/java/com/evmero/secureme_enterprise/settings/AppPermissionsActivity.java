/*
 * Runs a permission checklist screen whose switches each stand for a runtime permission group or a
 * special access, such as overlay drawing, usage access, all-files access or the voice assistant.
 * onResume reads the real grant state, shows granted items as checked and unclickable, and stores
 * a boolean flag per item in preferences. Turning a switch on either opens the matching system
 * settings page or requests runtime permissions, whose outcome returns through
 * onRequestPermissionsResult. The stored flags, plus "acceptedAllPermissions" set by the accept
 * button, form a gate: once all are true, onResume or the accept button moves on to the login or
 * main screen.
 */
package com.evmero.secureme_enterprise.settings;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.REQUEST_DELETE_PACKAGES;
import static android.Manifest.permission.REQUEST_INSTALL_PACKAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.PermissionsScreenBase;
import app.databinding.PrivacyDialogBase;

import androidx.core.content.ContextCompat;
import utils.DeviceUtils;
import listeners.SimpleClickListener;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

/**
 * The activity listens to its own switches and to both buttons; the same listener also receives
 * the programmatic setChecked calls made in onResume.
 */
public class AppPermissionsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Request codes are passed to requestPermissions and matched in onRequestPermissionsResult to
     * tell which switch started a request.
     */
    private static final int PERMISSIONS_SPLASH_CODE = 12;
    /**
     * Matched in onRequestPermissionsResult for the background-location dialog; a denial with this
     * code increments the stored "permissionDenied" counter.
     */
    private final int BACKGROUND_LOCATION_DIALOG_CODE = 13;
    private static final int BACKGROUND_LOCATION_PERMISSION_CODE = 14;

    public PermissionsScreenBase binding;
    /**
     * Holds the location permission set for the current check: onCreate sizes it by API level,
     * onCheckedChanged replaces it before each request, and onResume rebuilds it if it is still
     * null.
     */
    public String[] locationPermissions = null;
    @Inject
    public PreferenceStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ACCESS_BACKGROUND_LOCATION exists only from API 29, so API 28 and below check just fine
        // and coarse location.
        if (android.os.Build.VERSION.SDK_INT <= 28) {
            locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        } else {
            locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION};
        }

        ((SecureMEApplication) getApplication()).appComponent.inject(this);

        binding = DataBindingUtil.setContentView(AppPermissionsActivity.this, R.layout.activity_app_permissions);

        setSupportActionBar(binding.toolbar);

        // All switches share onCheckedChanged, which tells them apart by view id.
        binding.aspSwitch.setOnCheckedChangeListener(this);
        binding.allFileAccessSwitch.setOnCheckedChangeListener(this);
        binding.doaSwitch.setOnCheckedChangeListener(this);
        binding.vsSwitch.setOnCheckedChangeListener(this);
        binding.iuaSwitch.setOnCheckedChangeListener(this);
        binding.usaSwitch.setOnCheckedChangeListener(this);
        binding.blaSwitch.setOnCheckedChangeListener(this);
        binding.othersSwitch.setOnCheckedChangeListener(this);
        binding.bgLocationSwitch.setOnCheckedChangeListener(this);

        // The background-location row appears only on API 30 and above, and only once fine or
        // coarse location is granted, because on those versions background location is asked for
        // as a separate step.
        if (android.os.Build.VERSION.SDK_INT > 29) {
            if (ContextCompat.checkSelfPermission(AppPermissionsActivity.this, ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(AppPermissionsActivity.this, ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                binding.bgLocationRow.setVisibility(View.VISIBLE);
            } else {
                binding.bgLocationRow.setVisibility(View.GONE);
            }
        } else {
            binding.bgLocationRow.setVisibility(View.GONE);
        }

        binding.acceptBtn.setOnClickListener(this);
        binding.cancelBtn.setOnClickListener(this);
        // Stores whatever DeviceUtils.getImei returns under "imei" each time the screen is
        // created.
        preferences.saveString("imei", DeviceUtils.getImei(AppPermissionsActivity.this));

    }

    /**
     * Requests only the entries that are not yet granted, under requestCode, so no system dialog
     * appears when everything is already granted; below API 23 nothing is collected. Example: for
     * {FINE, COARSE} with FINE granted, only COARSE is requested, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public final void requestMissingPermissions(int requestCode, String[] permissions) {
        ArrayList<String> permissionsToBeAsked = new ArrayList<>();
        for (String p : permissions) {
            if ((ContextCompat.checkSelfPermission(AppPermissionsActivity.this, p) != PackageManager.PERMISSION_GRANTED)) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionsToBeAsked.add(p);
                }
            }
        }
        if (permissionsToBeAsked.size() > 0) {
            requestPermissions(permissionsToBeAsked.toArray(new String[permissionsToBeAsked.size()]), requestCode);
        }
    }

    /**
     * Only grantResults[0], the first permission actually requested, decides whether a branch
     * runs; the switch state is then rebuilt from a full recheck rather than from the individual
     * results.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_SPLASH_CODE) {
            // Example on API 33: the required list is phone state, camera, audio recording and
            // media audio. If the first prompted permission is granted but camera is denied,
            // hasUngrantedPermissions returns false, so the switch stays unchecked and clickable
            // and "op" is stored false.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] requiredPermissions;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requiredPermissions = new String[]{READ_PHONE_STATE, CAMERA, RECORD_AUDIO, READ_MEDIA_AUDIO};
                    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requiredPermissions = new String[]{READ_PHONE_STATE, READ_EXTERNAL_STORAGE, CAMERA,
                                WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES, REQUEST_DELETE_PACKAGES, RECORD_AUDIO};
                    } else {
                        requiredPermissions = new String[] {
                                READ_PHONE_STATE, CAMERA, READ_EXTERNAL_STORAGE,
                                WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES, RECORD_AUDIO};
                    }
                    if (hasUngrantedPermissions(requiredPermissions)) {
                        binding.othersSwitch.setChecked(true);
                        binding.othersSwitch.setClickable(false);
                        preferences.saveBoolean("op", true);
                    } else {
                        binding.othersSwitch.setChecked(false);
                        binding.othersSwitch.setClickable(true);
                        preferences.saveBoolean("op", false);
                    }
                }
            }
        } else if (requestCode == BACKGROUND_LOCATION_PERMISSION_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Here permissions is the subset that was requested. When all of it is granted, API
            // 30+ reveals the background-location row instead of setting "bla", since the
            // background permission still has to be obtained there.
            if (hasUngrantedPermissions(permissions)) {
                binding.blaSwitch.setChecked(true);
                binding.blaSwitch.setClickable(false);

                if (android.os.Build.VERSION.SDK_INT > 29) {
                    binding.bgLocationRow.setVisibility(View.VISIBLE);
                } else {
                    preferences.saveBoolean("bla", true);
                }
            } else {
                // Any remaining denial clears "bla" and, from API 28, hides the background row
                // again.
                binding.blaSwitch.setChecked(false);
                binding.blaSwitch.setClickable(true);
                preferences.saveBoolean("bla", false);
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    binding.bgLocationRow.setVisibility(View.GONE);
                }
            }

        } else if (requestCode == BACKGROUND_LOCATION_DIALOG_CODE
                && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.bgLocationSwitch.setChecked(true);
                binding.bgLocationSwitch.setClickable(false);
                preferences.saveBoolean("bla", true);
            } else {
                // Each denial adds one to "permissionDenied". Once the count reaches 2, for
                // example on the dialog shown after the second denial,
                // showBackgroundLocationDialog switches to the permission_denied message.
                int permissionDenied = preferences.defaultPrefs.getInt("permissionDenied", 0);
                permissionDenied++;
                preferences.defaultPrefs.edit()
                        .putInt("permissionDenied", permissionDenied)
                        .apply();
                binding.bgLocationSwitch.setChecked(false);
                binding.bgLocationSwitch.setClickable(true);
                preferences.saveBoolean("bla", false);
            }
        }
    }

    /**
     * Rebuilds every switch and flag from the live system state each time the screen returns,
     * which is how changes made on system settings pages reach this screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.canDrawOverlays exists from API 23; below that, the "doa" flag is not
            // written here.
            if (!Settings.canDrawOverlays(AppPermissionsActivity.this)) {
                binding.doaSwitch.setChecked(false);
                binding.doaSwitch.setClickable(true);
                preferences.saveBoolean("doa", false);
            } else {
                binding.doaSwitch.setChecked(true);
                binding.doaSwitch.setClickable(false);
                preferences.saveBoolean("doa", true);
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasUsageAccess()) {
                binding.usaSwitch.setChecked(false);
                binding.usaSwitch.setClickable(true);
                preferences.saveBoolean("usa", false);
            } else {
                binding.usaSwitch.setChecked(true);
                binding.usaSwitch.setClickable(false);
                preferences.saveBoolean("usa", true);
            }
        }

        // On the manufacturer matched here, API 30+ relies on the stored "voiceAssitance" string
        // and counts a missing value (default "None") or "None" as no assistant. Every other case
        // asks getAssistComponent, where a null component, which a reflection failure also
        // produces, counts as no assistant and marks the item satisfied.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OnePlus")) {
            if (android.os.Build.VERSION.SDK_INT > 29) {
                if (preferences.defaultPrefs.getString("voiceAssitance", "None")
                        .equalsIgnoreCase("None")) {
                    binding.vsSwitch.setChecked(true);
                    binding.vsSwitch.setClickable(false);
                    preferences.saveBoolean("vs", true);
                } else {
                    binding.vsSwitch.setChecked(false);
                    binding.vsSwitch.setClickable(true);
                    preferences.saveBoolean("vs", false);
                }
            } else {
                ComponentName component = getAssistComponent(AppPermissionsActivity.this);
                if (component == null) {
                    binding.vsSwitch.setChecked(true);
                    binding.vsSwitch.setClickable(false);
                    preferences.saveBoolean("vs", true);
                } else {
                    binding.vsSwitch.setChecked(false);
                    binding.vsSwitch.setClickable(true);
                    preferences.saveBoolean("vs", false);
                }
            }
        } else {
            ComponentName component = getAssistComponent(AppPermissionsActivity.this);
            if (component == null) {
                binding.vsSwitch.setChecked(true);
                binding.vsSwitch.setClickable(false);
                preferences.saveBoolean("vs", true);
            } else {
                binding.vsSwitch.setChecked(false);
                binding.vsSwitch.setClickable(true);
                preferences.saveBoolean("vs", false);
            }
        }

        // The "asp" flag is written true regardless of the switch, so it never blocks the gate
        // below; the same holds for "afap" and "iua" in the following lines.
        binding.aspSwitch.setChecked(false);
        binding.aspSwitch.setClickable(true);
        preferences.saveBoolean("asp", true);

        // Environment.isExternalStorageManager exists from API 30; earlier versions hide the
        // all-files row entirely.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                binding.allFileAccessSwitch.setChecked(true);
                binding.allFileAccessSwitch.setClickable(false);
            } else {
                binding.allFileAccessSwitch.setChecked(false);
                binding.allFileAccessSwitch.setClickable(true);
            }
        } else {
            binding.lyt10.setVisibility(View.GONE);
        }

        preferences.saveBoolean("afap", true);

        binding.iuaSwitch.setChecked(true);
        binding.iuaSwitch.setClickable(false);
        preferences.saveBoolean("iua", true);

        binding.iuaSwitch.setChecked(true);
        binding.iuaSwitch.setClickable(false);
        preferences.saveBoolean("iua", true);

        // hasUngrantedPermissions returns true when all location permissions are granted, so its
        // true branch marks both location switches checked. Below API 23, location is granted at
        // install time and is treated as satisfied.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (locationPermissions == null) {
                if (android.os.Build.VERSION.SDK_INT <= 28) {
                    locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                } else {
                    locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION};
                }
            }
            if (!hasUngrantedPermissions(locationPermissions)) {
                binding.blaSwitch.setChecked(false);
                binding.blaSwitch.setClickable(true);
                preferences.saveBoolean("bla", false);
                binding.bgLocationSwitch.setChecked(false);
                binding.bgLocationSwitch.setClickable(true);
            } else {
                binding.blaSwitch.setChecked(true);
                binding.blaSwitch.setClickable(false);
                preferences.saveBoolean("bla", true);
                binding.bgLocationSwitch.setChecked(true);
                binding.bgLocationSwitch.setClickable(false);
            }
        } else {
            binding.blaSwitch.setChecked(true);
            binding.blaSwitch.setClickable(false);
            preferences.saveBoolean("bla", true);
            binding.bgLocationSwitch.setChecked(true);
            binding.bgLocationSwitch.setClickable(false);
        }

        // Uses the same API-dependent list as onRequestPermissionsResult and the others switch:
        // from API 33, media audio replaces the storage and package permissions, and API 26 to 32
        // adds package deletion to the list used on API 23 to 25.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] requiredPermissions;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requiredPermissions = new String[]{READ_PHONE_STATE, CAMERA, RECORD_AUDIO, READ_MEDIA_AUDIO};
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requiredPermissions = new String[]{READ_PHONE_STATE, READ_EXTERNAL_STORAGE, CAMERA,
                        WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES, REQUEST_DELETE_PACKAGES, RECORD_AUDIO};
            } else {
                requiredPermissions = new String[] {
                        READ_PHONE_STATE, CAMERA, READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES, RECORD_AUDIO};
            }
            if (!hasUngrantedPermissions(requiredPermissions)) {
                binding.othersSwitch.setChecked(false);
                binding.othersSwitch.setClickable(true);
                preferences.saveBoolean("op", false);
            } else {
                binding.othersSwitch.setChecked(true);
                binding.othersSwitch.setClickable(false);
                preferences.saveBoolean("op", true);
            }
        } else {
            binding.othersSwitch.setChecked(true);
            binding.othersSwitch.setClickable(false);
            preferences.saveBoolean("op", true);
        }

        // Any false flag keeps the user on this screen. The getBoolean defaults only matter for
        // keys never written. "acceptedAllPermissions" defaults to false, so the screen stays
        // until the accept button has stored true. On API 22 and below, "doa" and "usa" are not
        // written above, so their false defaults apply unless they were stored earlier.
        if (!preferences.defaultPrefs.getBoolean("acceptedAllPermissions", false)
                || !preferences.defaultPrefs.getBoolean("asp", true)
                || !preferences.defaultPrefs.getBoolean("doa", false)
                || !preferences.defaultPrefs.getBoolean("iua", true)
                || !preferences.defaultPrefs.getBoolean("vs", false)
                || !preferences.defaultPrefs.getBoolean("usa", false)
                || !preferences.defaultPrefs.getBoolean("bla", false)
                || !preferences.defaultPrefs.getBoolean("afap", false)
                || !preferences.defaultPrefs.getBoolean("op", false)) {

            return;
        }

        Intent intent;
        // Without a stored "Login" flag the user goes to LoginActivity; otherwise MainActivity
        // starts in a cleared task, so Back cannot return to this screen.
        if (!preferences.defaultPrefs.getBoolean("Login", false)) {
            intent = new Intent(AppPermissionsActivity.this, LoginActivity.class);
            intent.putExtra("LoginActivity", false);
        } else {
            intent = new Intent(AppPermissionsActivity.this, com.evmero.secureme_enterprise.home.MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);

        finish();

    }

    // Returns true when every permission (install-packages aside) is already granted.
    public final boolean hasUngrantedPermissions(String[] permissions) {
        // Below API 23 nothing is collected, so the result is true. REQUEST_INSTALL_PACKAGES is
        // skipped by name, so a list holding it can still return true while it is ungranted.
        // Example: {CAMERA, REQUEST_INSTALL_PACKAGES} with only CAMERA granted gives true.
        ArrayList<String> permissionsNeedToRequest = new ArrayList<>();

        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(AppPermissionsActivity.this, p) != PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !p.equalsIgnoreCase("android.permission.REQUEST_INSTALL_PACKAGES")) {
                    permissionsNeedToRequest.add(p);
                }
            }
        }
        if (permissionsNeedToRequest.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The accept check covers the eight per-item flags that onResume just wrote; passing it stores
     * "acceptedAllPermissions" true, which lets later onResume calls forward automatically.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acceptBtn:
                if (!preferences.defaultPrefs.getBoolean("asp", true)
                        || !preferences.defaultPrefs.getBoolean("doa", false)
                        || !preferences.defaultPrefs.getBoolean("iua", true)
                        || !preferences.defaultPrefs.getBoolean("vs", false)
                        || !preferences.defaultPrefs.getBoolean("usa", false)
                        || !preferences.defaultPrefs.getBoolean("bla", false)
                        || !preferences.defaultPrefs.getBoolean("afap", false)
                        || !preferences.defaultPrefs.getBoolean("op", false)) {
                    preferences.saveBoolean("acceptedAllPermissions", false);
                    Toast.makeText(AppPermissionsActivity.this, "Please accept all the permissions while clicking enable button",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                preferences.saveBoolean("acceptedAllPermissions", true);
                Intent intent;
                if (!preferences.defaultPrefs.getBoolean("Login", false)) {
                    intent = new Intent(AppPermissionsActivity.this, LoginActivity.class);
                    intent.putExtra("LoginActivity", false);
                } else {
                    intent = new Intent(AppPermissionsActivity.this, com.evmero.secureme_enterprise.home.MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.cancelBtn:
                // When this app is the default home app, leaving routes to the system
                // home-settings page, where another home app can be chosen; otherwise the screen
                // just closes. requireNonNull throws NullPointerException if DeviceUtils reports
                // no home package.
                if (Objects.requireNonNull(DeviceUtils.getDefaultHomePackage(
                        AppPermissionsActivity.this)).equalsIgnoreCase(getPackageName())) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Each case acts only when a switch is turned on and the access is still missing. That recheck
     * matters because onResume's setChecked calls on granted items also land here and must not
     * reopen settings pages or dialogs.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.aspSwitch:
                break;
            case R.id.vsSwitch:
                // On the manufacturer matched here, toggling this switch triggers nothing.
                if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OnePlus")) {
                    return;
                }
                ComponentName component = getAssistComponent(AppPermissionsActivity.this);
                // With an assistant set, turning the switch on opens the voice input settings so
                // it can be changed; the new state is read back in onResume.
                if (b && component != null) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_VOICE_INPUT_SETTINGS)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iuaSwitch:
                break;
            case R.id.doaSwitch:
                if (b) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(AppPermissionsActivity.this)) {
                            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            // The overlay state is read again in onResume when the user returns
                            // from the settings page.
                            startActivityForResult(overlayIntent, 100);
                        }
                    }
                }
                break;
            case R.id.usaSwitch:
                if (b) {
                    if (!hasUsageAccess()) {
                        Intent intent1 = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivity(intent1);
                    }
                }
                break;
            case R.id.blaSwitch:
                if (!b) {
                    return;
                }
                // The location request differs by API level. Above 29, only fine and coarse
                // location are requested here, and background location is left to
                // bgLocationSwitch. On 28 and below, fine and coarse are requested. On API 29
                // alone all three are checked, and the explanation dialog is shown when any is
                // missing instead of requesting directly.
                if (android.os.Build.VERSION.SDK_INT > 29) {
                    locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                    requestMissingPermissions(BACKGROUND_LOCATION_PERMISSION_CODE, locationPermissions);
                } else if (android.os.Build.VERSION.SDK_INT <= 28) {
                    locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestMissingPermissions(BACKGROUND_LOCATION_PERMISSION_CODE, locationPermissions);
                    }
                } else {
                    locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION};
                    if (!hasUngrantedPermissions(locationPermissions)) {
                        showBackgroundLocationDialog();
                    }
                }
                break;
            case R.id.OthersSwitch:
                // On API 22 and below, permissions stays null, but the request call below is
                // skipped on those versions as well.
                if (b) {
                    String[] permissions = null;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[]{READ_PHONE_STATE, CAMERA, RECORD_AUDIO, READ_MEDIA_AUDIO};
                    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        permissions = new String[]{READ_PHONE_STATE, READ_EXTERNAL_STORAGE, CAMERA,
                                WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES, REQUEST_DELETE_PACKAGES, RECORD_AUDIO};
                    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        permissions = new String[] {
                                READ_PHONE_STATE, CAMERA, READ_EXTERNAL_STORAGE,
                                WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES, RECORD_AUDIO};
                    }
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestMissingPermissions(PERMISSIONS_SPLASH_CODE, permissions);
                    }
                }
                break;
            case R.id.bgLocationSwitch:
                if (b) {
                    if (android.os.Build.VERSION.SDK_INT > 29) {

                        // Only API 30+ acts here, opening the explanation dialog when any of fine,
                        // background or coarse location is missing.
                        locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION};
                        if (!hasUngrantedPermissions(locationPermissions)) {
                            showBackgroundLocationDialog();
                        }
                    }
                }
                break;
            case R.id.allFileAccessSwitch:
                if (b) {
                    // Opens this app's all-files access page on API 30+; the result is read back
                    // in onResume.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    // Reads the current assistant component through the hidden AssistUtils API.
    public final ComponentName getAssistComponent(Context context) {
        try {
            // UserHandle.myUserId is called reflectively to get the current user's id, which
            // getAssistComponentForUser takes as its argument.
            Method myUserId = UserHandle.class.getDeclaredMethod("myUserId");
            Objects.requireNonNull(myUserId).setAccessible(true);
            Integer userId = (Integer) myUserId.invoke(null);
            if (userId != null) {
                Class<?> clazz = Class.forName("com.android.internal.app.AssistUtils");
                Constructor<?> constructor = clazz.getConstructor(Context.class);
                Object assistUtils = constructor.newInstance(context);
                Method getAssistComponentForUser = assistUtils.getClass().getDeclaredMethod("getAssistComponentForUser", int.class);
                getAssistComponentForUser.setAccessible(true);
                return (ComponentName) getAssistComponentForUser.invoke(assistUtils, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any reflection failure or a null user id; callers treat null as no assistant
        // being configured.
        return null;
    }

    /**
     * Usage access is an app-op rather than a runtime permission, so it is read through
     * AppOpsManager for this app's uid and package, and only MODE_ALLOWED counts. On API 19 and
     * below the check is skipped and mode stays 0, which equals MODE_ALLOWED, so the method
     * returns true.
     */
    public final boolean hasUsageAccess() {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = 0;
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
            }
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            // A package name that cannot be resolved is read as no access.
            return false;
        }
    }

    /**
     * Builds a new dialog on each call; because it is not cancelable, Back and taps outside it do
     * not dismiss it.
     */
    public final void showBackgroundLocationDialog() {
        final Dialog dialog1 = new Dialog(AppPermissionsActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        PrivacyDialogBase binding = DataBindingUtil.inflate(LayoutInflater.from(AppPermissionsActivity.this),
                R.layout.background_location_permission_popup, null, false);
        dialog1.setContentView(binding.getRoot());
        if (dialog1.getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getWindowManager() != null) {
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The width is 3.5/4, or 87.5%, of the screen width, for example 945 px on a 1080
                // px wide display; the height wraps the content.
                dialog1.getWindow().setLayout((int) (displayMetrics.widthPixels * (3.5 / 4)),
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        int permissionDenied = preferences.defaultPrefs.getInt("permissionDenied", 0);
        // After two or more recorded denials, the message switches to the permission_denied text.
        if (permissionDenied >= 2) {
            binding.msg.setText(R.string.permission_denied);
        }

        binding.bgok.setOnClickListener(new PermissionDialogClickListener(this, dialog1, 0));
        binding.close.setOnClickListener(new PermissionDialogClickListener(this, dialog1, 1));
        binding.tvPrivacypolicy.setOnClickListener(new SimpleClickListener(this, 5));

        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (!dialog1.isShowing()) {
            dialog1.show();
        }
    }
}
