/*
 * One LiveData observer class serves two screens, chosen by mode. For ChangePasswordActivity it
 * turns the change-password result into a success exit, a token refresh and retry on HTTP 403, or
 * an error toast. For SplashActivity it acts only on start-up state 3: first launch goes to the
 * tutorials, and later launches go to the permissions screen, login or a launcher hint dialog
 * depending on stored flags. The target activity must match the mode, since each branch casts it.
 */
package com.evmero.secureme_enterprise.settings;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.databinding.ConfirmDialogBase;
import listeners.SimpleClickListener;
import app.listing.ActionClickListener;

import com.google.gson.JsonObject;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.webfiltermodel.APIResponse;
import com.evmero.secureme_enterprise.login.LoginActivity;
import com.evmero.secureme_enterprise.splash.SplashActivity;
import com.evmero.secureme_enterprise.tutorials.TutorialsActivity;

import java.util.Objects;

public final class ScreenStateObserver implements Observer
{
    /**
     * 0 selects the change-password branch; every other value selects the splash branch.
     */
    public final int mode;
    public final AppCompatActivity target;

    public ScreenStateObserver(AppCompatActivity target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 handles change-password results, any other mode handles the splash start-up state.
    @Override
    public final void onChanged(Object data)
    {

        switch (mode)
        {
            case 0:
            {
                final ChangePasswordActivity activity = (ChangePasswordActivity) target;
                final APIResponse apiResponse = (APIResponse) data;

                // A null result is what TokenResponseCallback posts after a failed token refresh,
                // and here it ends in a generic retry-later toast.
                if (apiResponse != null)
                {
                    if (apiResponse.getStatus().equals(true))
                    {
                        activity.loadingDialog.hideProgress();
                        String password = activity.getString(R.string.passwordSuccess);
                        Toast.makeText(activity, password, Toast.LENGTH_SHORT).show();
                        String string = Objects.requireNonNull(activity.binding.newPasswordInput.getText()).toString();
                        // Saving the new password here makes it the value used by the click
                        // listener's same-as-current check and by the next token request.
                        activity.sharedPrefManager.saveSecondaryString("password", string);
                        activity.finish();
                    } else
                    {
                        int statusCode = apiResponse.getStatusCode().intValue();
                        int number = 403;

                        // On 403 the progress dialog stays up while a fresh token is fetched with
                        // the stored credentials, and TokenResponseCallback then resends the
                        // change.
                        if (statusCode == number)
                        {
                            ChangePasswordViewModel viewModel = activity.viewModel;
                            String password = Objects.requireNonNull(activity.binding.newPasswordInput.getText()).toString();
                            JsonObject tokenRequest = new JsonObject();
                            PreferenceStore preferenceStore = viewModel.sharedPrefManager;
                            tokenRequest.addProperty("emailId", preferenceStore.secondaryPrefs.getString("userId", ""));
                            // The secondary "password" still holds the current password, because
                            // the new one is saved only after success.
                            tokenRequest.addProperty("pwd", preferenceStore.secondaryPrefs.getString("password", ""));
                            tokenRequest.toString();
                            // The new password travels with the callback so it can be resent once
                            // the token is refreshed.
                            viewModel.apiInterface.getToken(tokenRequest).enqueue(new TokenResponseCallback(viewModel, password));
                        } else
                        {
                            activity.loadingDialog.hideProgress();
                            Toast.makeText(activity, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                {
                    activity.loadingDialog.hideProgress();
                    Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
            {
                final SplashActivity activity = (SplashActivity) target;
                Integer startUpState = (Integer) data;
                // Any other start-up state leaves the splash screen as it is.
                if (startUpState.intValue() == 3)
                {
                    boolean isFromSplash = activity.prefs.defaultPrefs.getBoolean("isFromSplash", false);
                    // On first launch, the tutorials open with task-clearing flags that remove the
                    // splash from the task, and isFromSplash is then stored so later launches take
                    // the other branch.
                    if (!isFromSplash)
                    {
                        Intent intent = new Intent(activity, TutorialsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        String name = "isFromSplash";
                        intent.putExtra(name, true);
                        activity.startActivity(intent);
                        activity.prefs.saveBoolean("isFromSplash", true);
                    } else
                    {
                        Intent intent;

                        // All eight stored flags must be true to move on. asp and iua default to
                        // true and the rest to false, so a missing doa key, for example, sends the
                        // user to AppPermissionsActivity.
                        if (activity.prefs.defaultPrefs.getBoolean("asp", true) && activity.prefs.defaultPrefs.getBoolean("doa", false)
                                && activity.prefs.defaultPrefs.getBoolean("iua", true) && activity.prefs.defaultPrefs.getBoolean("vs", false)
                                && activity.prefs.defaultPrefs.getBoolean("afap", false) && activity.prefs.defaultPrefs.getBoolean("usa", false)
                                && activity.prefs.defaultPrefs.getBoolean("bla", false) && activity.prefs.defaultPrefs.getBoolean("op", false))
                        {
                            boolean isLoggedIn = activity.prefs.defaultPrefs.getBoolean("Login", false);
                            if (isLoggedIn)
                            {
                                // A logged-in user gets a non-cancelable launcher hint dialog
                                // instead of a new screen, and the method returns without
                                // finishing the splash.
                                final Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(false);
                                LayoutInflater inflater = LayoutInflater.from(activity);
                                ConfirmDialogBase binding = DataBindingUtil.inflate(inflater, R.layout.launcher_hint_popup, null, false);
                                View root = binding.getRoot();
                                dialog.setContentView(root);
                                if (dialog.getWindow() != null)
                                {
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    if (activity.getWindowManager() != null)
                                    {
                                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                        Window window = dialog.getWindow();
                                        double width = displayMetrics.widthPixels;
                                        // The dialog takes 3.5/4 of the screen width, with height
                                        // wrapping its content; for example, a screen 1080 px wide
                                        // gives 945 px.
                                        window.setLayout((int) (width * 3.5 / 4.0), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                }

                                // OK taps go to an ActionClickListener given the activity and
                                // dialog; cancel taps go to a SimpleClickListener given the
                                // activity.
                                ActionClickListener okayClickListener = new ActionClickListener(2, activity, dialog);
                                binding.okButton.setOnClickListener(okayClickListener);

                                SimpleClickListener cancelClickListener = new SimpleClickListener(activity, 1);
                                binding.cancelButton.setOnClickListener(cancelClickListener);

                                Window backgroundWindow = dialog.getWindow();
                                // Clearing the window background leaves only the inflated layout
                                // visible.
                                Objects.requireNonNull(backgroundWindow).setBackgroundDrawableResource(android.R.color.transparent);
                                boolean isShowing = dialog.isShowing();

                                if (!isShowing)
                                {
                                    dialog.show();
                                }

                                return;
                            }

                            // A user who is not logged in goes to the login screen, with the
                            // "LoginActivity" extra set to false.
                            intent = new Intent(activity, LoginActivity.class);
                            String lActivity = "LoginActivity";
                            intent.putExtra(lActivity, false);
                        } else
                        {
                            intent = new Intent(activity, AppPermissionsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        // The login and permissions paths both start their screen and finish the
                        // splash.
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

                break;
            }
        }
    }
}
