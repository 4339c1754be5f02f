/*
 * Runs the login screen of a device management app. onCreate injects the API service and
 * preference store, binds a LoginViewModel, stores the IMEI and asks for any ungranted runtime
 * permissions. When the first requested permission is granted, sendDeviceInfo posts four device
 * reports, each authorised by the stored JWT. onResume refreshes the remember-me fields and
 * several boolean preference flags, and onBackPressed reads those flags to choose between
 * MainActivity and AppPermissionsActivity. onResume and onPause write paired screen-enter and
 * screen-exit log events, and a delayed hint task on the main handler is removed on back press and
 * on destroy.
 */
package com.evmero.secureme_enterprise.login;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Dialog;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.awsapis.DeivceLocationDetails;
import com.evmero.secureme_enterprise.awsapis.DeviceDetails;
import com.evmero.secureme_enterprise.awsapis.DeviceOSDetails;
import com.evmero.secureme_enterprise.awsapis.awsmodels.AddressInfo;
import com.evmero.secureme_enterprise.awsapis.awsmodels.DeviceDetailsModel;
import com.evmero.secureme_enterprise.awsapis.awsmodels.DeviceOSDetailsModel;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.network.APIInterface;
import com.evmero.secureme_enterprise.settings.AppPermissionsActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ConfirmDialogBase;
import app.databinding.LoginBindingImpl;
import app.databinding.LoginFormBase;
import app.listing.ActionClickListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import utils.DeviceUtils;

/**
 * Values read from prefs here come from two stores: defaultPrefs holds the token and the boolean
 * flags, and secondaryPrefs holds the remember-me data.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Filled by the injection call in onCreate, so it is null until that call runs.
     */
    public APIInterface apiService;
    public PreferenceStore prefs;
    /**
     * Set from the boolean extra "LoginActivity" in onCreate and stays false when the intent has
     * no extras or no such key.
     */
    public boolean launchedFromLogin = false;
    public LoginFormBase binding;
    /**
     * Bound to the main looper, so delayedHintTask always runs on the UI thread, whatever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so that removeCallbacks in onBackPressed and onDestroy can cancel the
     * same object that was posted.
     */
    public final runnables.DelegatingRunnable delayedHintTask = new runnables.DelegatingRunnable(24, this);
    public CustomLoading loadingDialog;

    /**
     * Collect and send device details
     */
    public final void sendDeviceInfo() {
        // Device Details API
        DeviceDetails deviceDetails1 = new DeviceDetails(this);
        // The model's getters are read straight into the JSON below, so a field the model leaves
        // null is written as JSON null by Gson.
        DeviceDetailsModel deviceDet = deviceDetails1.getDeviceDetails();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("imei", DeviceUtils.getImei(this));
        jsonObject.addProperty("deviceName", deviceDet.getDeviceName());
        jsonObject.addProperty("deviceManufacturer", deviceDet.getDeviceManufacturer());
        jsonObject.addProperty("deviceInternalStorage", deviceDet.getDeviceInternalStorage());
        jsonObject.addProperty("basebandVersion", deviceDet.getBasebandVersion());
        jsonObject.addProperty("serialNumber", deviceDet.getSerialNumber());
        jsonObject.addProperty("macAddress", deviceDet.getMacAddress());
        jsonObject.addProperty("blutoothAddress", deviceDet.getBlutoothAddress());
        jsonObject.addProperty("deviceId", deviceDet.getDeviceId());
        jsonObject.addProperty("cpuMake", deviceDet.getCpuMake());
        jsonObject.addProperty("cpuModel", deviceDet.getCpuModel());
        jsonObject.addProperty("deviceType", deviceDet.getDeviceType());
        jsonObject.addProperty("deviceLanguage", deviceDet.getDeviceLanguage());
        jsonObject.addProperty("typeOfDevice", "Android");

        Objects.toString(jsonObject);

        // Each of the four requests reads the same "JWTToken" value, which falls back to an empty
        // string when none is stored. Each is enqueued with its own LoginApiCallback, tagged 3, 2,
        // 1 and 0 in order of sending.
        apiService.sendDeviceDetails(prefs.defaultPrefs.getString("JWTToken", ""), jsonObject).enqueue(new LoginApiCallback(this, 3));

        // Sim Details API
        JsonObject jsonObject1 = new JsonObject();
        // The SIM report carries only the IMEI.
        jsonObject1.addProperty("imei", DeviceUtils.getImei(this));
        Objects.toString(jsonObject1);

        apiService.sendDeviceSimDetails(prefs.defaultPrefs.getString("JWTToken", ""), jsonObject1).enqueue(new LoginApiCallback(this, 2));

        // Device OS Details API
        DeviceOSDetails deviceDetailsOS = new DeviceOSDetails(this);
        // The OS details are collected separately from the hardware details above, but both
        // payloads use the same imei key, so the server can join them.
        DeviceOSDetailsModel deviceDetOS = deviceDetailsOS.getDeviceOSDetails();

        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("imei", DeviceUtils.getImei(this));
        jsonObject2.addProperty("osVersion", deviceDetOS.getOsVersion());
        jsonObject2.addProperty("deviceName", deviceDetOS.getDeviceName());
        jsonObject2.addProperty("kernelVersion", deviceDetOS.getKernelVersion());
        jsonObject2.addProperty("deviceHardware", deviceDetOS.getDeviceHardware());
        jsonObject2.addProperty("deviceSoftwareVersion", deviceDetOS.getDeviceSoftwareVersion());
        jsonObject2.addProperty("sdk", deviceDetOS.getSdk());
        jsonObject2.addProperty("typeOfDevice", "Android");

        Objects.toString(jsonObject2);

        apiService.sendDeviceOSDetails(prefs.defaultPrefs.getString("JWTToken", ""), jsonObject2).enqueue(new LoginApiCallback(this, 1));

        // Device Location API
        DeivceLocationDetails deivceLocationDetails = new DeivceLocationDetails(this);
        // getLocation is called before getAddress, and the address fields below come from the
        // returned AddressInfo.
        deivceLocationDetails.getLocation();
        AddressInfo deviceAddressInfo = deivceLocationDetails.getAddress();

        JsonObject jObject = new JsonObject();
        jObject.addProperty("imei", DeviceUtils.getImei(this));
        // Country comes from telephony rather than from the address lookup. If getUserCountry
        // returns null, Gson stores a JSON null here.
        jObject.addProperty("country", getUserCountry());
        jObject.addProperty("state", deviceAddressInfo.getState());
        jObject.addProperty("city", deviceAddressInfo.getCity());
        jObject.addProperty("zipcode", deviceAddressInfo.getZipCode());
        jObject.addProperty("latitude", deviceAddressInfo.getLat());
        jObject.addProperty("longitude", deviceAddressInfo.getLon());

        Objects.toString(jObject);

        // Sent last, after the three requests above have been enqueued, so it does not wait for
        // their responses.
        apiService.sendDeviceLocationDetails(prefs.defaultPrefs.getString("JWTToken", ""), jObject).enqueue(new LoginApiCallback(this, 0));
    }

    /**
     * Returns a lowercase two-letter ISO country code, or null when none can be found or the
     * telephony service throws.
     */
    public String getUserCountry() {
        try {
            final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // The SIM country comes first. For example, "US" passes the length check and is
            // returned as "us"; an empty or three-letter value falls through.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancels any pending hint task first, so it cannot show a popup after navigation starts.
     */
    @Override
    public final void onBackPressed() {
        mainHandler.removeCallbacks(delayedHintTask);
        // When opened with the "LoginActivity" extra, back always goes to MainActivity as a new
        // cleared task and finishes this screen.
        if (launchedFromLogin) {
            Intent appIntent = new Intent(LoginActivity.this, MainActivity.class);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(appIntent);
            finish();
        } else {
            // Goes to MainActivity only if all five flags hold, each using the default shown when
            // unset. For example, a missing "usa" reads false, so the user is sent to
            // AppPermissionsActivity.
            if (prefs.defaultPrefs.getBoolean("asp", true) && prefs.defaultPrefs.getBoolean("doa", false) && prefs.defaultPrefs.getBoolean("iua", true) && prefs.defaultPrefs.getBoolean("vs", false) && prefs.defaultPrefs.getBoolean("usa", false)) {
                Intent appIntent = new Intent(LoginActivity.this, MainActivity.class);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(appIntent);
            } else {
                // Only this branch and the launchedFromLogin branch call finish(); the
                // MainActivity branch above starts the new task without it.
                Intent appIntent = new Intent(LoginActivity.this, AppPermissionsActivity.class);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(appIntent);
                finish();
            }
        }
    }

    /**
     * The injection must run before the ViewModel factory below, because it receives apiService
     * and prefs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SecureMEApplication) getApplication()).appComponent.inject(this);

        // setContentView returns the generated binding, which is then cast to LoginBindingImpl to
        // attach the ViewModel.
        binding = DataBindingUtil.setContentView(this, R.layout.login_screen);

        LoginViewModel loginViewModel = new ViewModelProvider(this, new AppViewModelFactory(apiService, prefs)).get(LoginViewModel.class);
        ((LoginBindingImpl) binding).setLoginViewModel(loginViewModel);
        // Bound now, so the e-mail onResume fills in is not cleared by the first binding pass.
        binding.executePendingBindings();

        // The IMEI is saved on every creation, before any permission request, so it reflects
        // whatever DeviceUtils can read at this point.
        prefs.saveString("imei", DeviceUtils.getImei(this));

        // getBoolean returns false when the key is missing, so extras without "LoginActivity" keep
        // the field false.
        if (getIntent().getExtras() != null)
            launchedFromLogin = getIntent().getExtras().getBoolean("LoginActivity");

        // On SDK versions below M nothing is requested, since permissions there are granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions;
            // The O and later list adds REQUEST_DELETE_PACKAGES and places READ_EXTERNAL_STORAGE
            // before CAMERA. Both lists request background location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.REQUEST_DELETE_PACKAGES,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO};
            else
                permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.RECORD_AUDIO};

            // Only ungranted permissions are requested. This changes the indexes in the result: if
            // READ_PHONE_STATE is already granted, grantResults[0] refers to the next ungranted
            // entry.
            ArrayList<String> reqPermissions = new ArrayList<>();
            for (String permis : permissions) {
                if (ContextCompat.checkSelfPermission(LoginActivity.this, permis) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    reqPermissions.add(permis);
            }
            // Request code 100 is the one onRequestPermissionsResult checks before it sends device
            // info. When everything is already granted, no request is made and sendDeviceInfo is
            // not called from here.
            if (reqPermissions.size() > 0)
                ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[0]), 100);
        }

        // Listener tags 0, 1 and 2 share one class; tag 2 is used by the hint popup's cancel
        // button.
        binding.forgotPasswordText.setOnClickListener(new LoginClickListener(this, 0));

        binding.titleText.setOnClickListener(new LoginClickListener(this, 1));

        binding.rememberMeCheckBox.setOnCheckedChangeListener(new LoginRememberMeListener(this));

        // loginState is read from the LoginViewModel class, while errorEmail and errorPassword
        // belong to this screen's ViewModel instance. All three observers stop when this
        // activity's lifecycle ends.
        LoginViewModel.loginState.observe(this, new LoginStateObserver(this, 0));

        loginViewModel.errorEmail.observe(this, new LoginStateObserver(this, 1));

        loginViewModel.errorPassword.observe(this, new LoginStateObserver(this, 2));
    }

    /**
     * Runs on every return to the screen, so the flags that onBackPressed reads are refreshed
     * before the user can press back.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // to create SecureME-Enterprise folder in device memory
        File appDirectory = new File(Environment.getExternalStorageDirectory() + "/SecureME-Enterprise/");
        // mkdir creates only the last path segment and its result is ignored, so a failure leaves
        // the folder missing without an error.
        if (!appDirectory.exists())
            appDirectory.mkdir();

        // Record the screen enter event
        ScreenEventLog.log(this.getString(R.string.login_screen), this.getString(R.string.login_screen_enter), this);

        // The key is read as spelled here. The value is a string, not a boolean: any value other
        // than "false" (ignoring case), such as "true", ticks the box.
        String rememberme = prefs.secondaryPrefs.getString("remeberMe", "false");
        String usernameSharedPref = prefs.secondaryPrefs.getString("userId", "");

        // The stored user id is filled into the email field only when remember-me is on; otherwise
        // the field is left as it is.
        if (rememberme.equalsIgnoreCase("false")) {
            binding.rememberMeCheckBox.setChecked(false);
        } else {
            binding.rememberMeCheckBox.setChecked(true);
            binding.emailField.setText(usernameSharedPref);
        }

        // Below M nothing is written, so "doa" keeps its previous value or reads false by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverApps = Settings.canDrawOverlays(this);
            prefs.saveBoolean("doa", canDrawOverApps);
        }

        // to check the voice assistance
        if (Build.MANUFACTURER.equalsIgnoreCase("OnePlus")) {
            // On OnePlus devices above Q, "vs" becomes true when the stored "voiceAssitance"
            // string equals "None". Everywhere else it is true when no assist component is found.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                prefs.saveBoolean("vs", prefs.defaultPrefs.getString("voiceAssitance", "").equalsIgnoreCase("None"));
            else
                prefs.saveBoolean("vs", getAssistComponent(this) == null);
        } else
            prefs.saveBoolean("vs", getAssistComponent(this) == null);

        // These flags are written unconditionally, so on O and later only "doa", "vs" and the
        // never-written "usa" can make onBackPressed choose the permissions screen.
        prefs.saveBoolean("asp", true);

        // Below O, "iua" is not written and reads its default of true in onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            prefs.saveBoolean("iua", true);

        // "sdl" is written here but is not read anywhere in this class.
        prefs.saveBoolean("sdl", true);
    }

    /**
     * Get assist component.
     *
     * @return component name of the assist
     */
    public final ComponentName getAssistComponent(Context context) {
        try {
            // Reaches UserHandle.myUserId and the internal AssistUtils class through reflection.
            // Any missing class or method, access refusal or cast failure ends in the catch and
            // gives null.
            Method myUserId = UserHandle.class.getDeclaredMethod("myUserId");
            Objects.requireNonNull(myUserId).setAccessible(true);
            Integer uid = (Integer) myUserId.invoke(null);
            if (uid != null) {
                // The user id is obtained first because getAssistComponentForUser takes it as its
                // only argument.
                Object assistUtils = Class.forName("com.android.internal.app.AssistUtils").getConstructor(Context.class).newInstance(context);
                Method method = assistUtils.getClass().getDeclaredMethod("getAssistComponentForUser", int.class);
                method.setAccessible(true);
                ComponentName component = (ComponentName) method.invoke(assistUtils, uid);
                return component;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result also covers "no assistant set". onResume treats both cases the same and
        // stores "vs" as true.
        return null;
    }

    /**
     * Builds a new dialog on each call, so the isShowing check at the end applies only to this
     * fresh instance.
     */
    public final void showHintPopup() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled by back or by touching outside, so it closes only through
        // its ok or cancel handlers.
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        ConfirmDialogBase binding = DataBindingUtil.inflate(inflater, R.layout.launcher_hint_popup, null, false);
        dialog.setContentView(binding.getRoot());

        if (dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The width is seven eighths of the screen. For example, 1080 pixels × 3.5 / 4 = 945
            // pixels; the height wraps the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 3.5 / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The ok button gets the dialog itself so its handler can dismiss it, while cancel is
        // handled by LoginClickListener tag 2.
        View.OnClickListener listener = new ActionClickListener(4, this, dialog);
        binding.okButton.setOnClickListener(listener);
        LoginClickListener listener1 = new LoginClickListener(this, 2);
        binding.cancelButton.setOnClickListener(listener1);

        // A transparent window background lets the inflated layout define the visible shape.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * The popup appears only for request code 101; all results are still passed to the superclass
     * afterwards.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            showHintPopup();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the hint task so it cannot run against a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacks(delayedHintTask);
    }

    /**
     * Pairs with the enter event in onResume, so each visible period is logged as enter followed
     * by exit.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Record the screen exit event
        ScreenEventLog.log(this.getString(R.string.login_screen), this.getString(R.string.login_screen_exit), this);
    }

    /**
     * Only request code 100 from onCreate is handled here, and only the first result decides
     * whether device info is sent.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults, as happens when the request is interrupted, sends nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendDeviceInfo();
            }
        }
    }

    /**
     * Device admin callbacks: enabling and disabling do nothing, and only the disable request
     * returns a value.
     */
    public static class MyDeviceAdminReceiver extends DeviceAdminReceiver {
        @Override
        public final void onEnabled(Context context, Intent intent) {
        }

        @Override
        public final void onDisabled(Context context, Intent intent) {
        }

        /**
         * Android shows the returned text to the user as a warning before device admin is turned
         * off.
         */
        @Override
        public final CharSequence onDisableRequested(Context context, Intent intent) {
            return "disabled by the User";
        }
    }
}
