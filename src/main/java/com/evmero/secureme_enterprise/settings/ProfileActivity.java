/*
 * Runs the profile screen. After injection it builds a ProfileModel, binds it to the layout, calls
 * init and starts with the form read-only; setFormEnabled switches all edit-mode views together. A
 * photo taken through the camera result handler is stored as a file path in selectedImagePath.
 * submitProfile validates the fields, Base64-encodes that image if there is one, passes it to the
 * view model and observes liveData for the outcome. If the Login preference is false, a
 * non-cancelable dialog asks the user to sign in.
 */
package com.evmero.secureme_enterprise.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Selection;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.CustomLoading;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import callback.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import app.databinding.ProfileBindingBase;
import watcher.FieldTextWatcher;

public class ProfileActivity extends AppCompatActivity {
    public ProfileBindingBase binding;
    public ProfileModel viewModel;
    /**
     * An empty string means no image was picked, and submitProfile then sends an empty encoded
     * image.
     */
    public String selectedImagePath = "";
    public PreferenceStore sharedPrefManager;
    public APIInterface apiInterface;
    public CustomLoading loadingDialog;
    /**
     * Set to true when a submit starts, and in this class reset only by the catch in
     * submitProfile. While it is true, submitProfile stops after validation.
     */
    public boolean isUpdating = false;
    public boolean isCapturePending = false;

    /**
     * Registered as a field initializer, i.e. before onCreate, because a result registry requires
     * registration before the owner is STARTED.
     */
    public final ActivityResultLauncher cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(7, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecureMEApplication app = (SecureMEApplication) getApplication();
        // The factory below reads apiInterface and sharedPrefManager, and loadingDialog is used
        // later; injection supplies them, so it has to come first.
        app.appComponent.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        AppViewModelFactory factory = new AppViewModelFactory(apiInterface, sharedPrefManager);
        viewModel = new ViewModelProvider(this, factory).get(ProfileModel.class);
        binding.setProfileModel(viewModel);
        setSupportActionBar(binding.toolbar);
        binding.backArrow.setOnClickListener(new ProfileClickListener(this, 0));
        binding.profileImage.setOnClickListener(new ProfileClickListener(this, 1));
        viewModel.init();
        // The form starts locked: fields disabled, image not clickable, edit icon shown and update
        // icon hidden.
        setFormEnabled(false);
        binding.profileEditIcon.setOnClickListener(new ProfileClickListener(this, 2));
        binding.updateProfileIcon.setOnClickListener(new ProfileClickListener(this, 3));
        // Moves the cursor to the end of the existing country-code text. For text of length 3 the
        // cursor lands at 3, so typing appends.
        Selection.setSelection(binding.countryCodeField.getText(), binding.countryCodeField.getText().length());
        binding.countryCodeField.addTextChangedListener(new FieldTextWatcher(3, this));
        // A missing Login value reads as false and shows the dialog. Back presses and outside taps
        // cannot dismiss it, and each of its two buttons gets a ProfileDialogClickListener holding
        // the dialog.
        if (!sharedPrefManager.defaultPrefs.getBoolean("Login", false)) {
            Dialog dialog = new Dialog(ProfileActivity.this, R.style.CustomAlertDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_login);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Button signInText = dialog.findViewById(R.id.yes);
            Button cancelText = dialog.findViewById(R.id.no);
            signInText.setOnClickListener(new ProfileDialogClickListener(this, dialog, 0));
            cancelText.setOnClickListener(new ProfileDialogClickListener(this, dialog, 1));
        }
        viewModel.stringLiveData.observe(this, new ProfileStateObserver(this, 0));
    }

    /**
     * One switch for edit mode. True enables the four text fields and the image and makes them
     * focusable, shows the update icon and hides the edit icon; false reverses all of this, so
     * exactly one of the two icons is visible.
     */
    public final void setFormEnabled(boolean z) {
        binding.firstNameField.setEnabled(z);
        binding.lastNameField.setEnabled(z);
        binding.countryCodeField.setEnabled(z);
        binding.phoneField.setEnabled(z);

        binding.firstNameField.setFocusableInTouchMode(z);
        binding.lastNameField.setFocusableInTouchMode(z);
        binding.countryCodeField.setFocusableInTouchMode(z);
        binding.phoneField.setFocusableInTouchMode(z);

        binding.profileImage.setClickable(z);
        binding.profileImage.setFocusable(z);
        binding.profileEditIcon.setVisibility(z ? View.GONE : View.VISIBLE);
        binding.updateProfileIcon.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 1, the capture intent started from onRequestPermissionsResult, is
            // handled. Without an output URI, the capture returns a small bitmap in the "data"
            // extra.
            if (requestCode == 1) {
                if (data.getExtras() != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    binding.profileImage.setImageBitmap(bitmap);
                    if (bitmap != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        Uri tempUri;
                        // Saving the bitmap to the shared image store gives it a content URI.
                        // Querying that URI for its DATA column then yields a file path that
                        // submitProfile can read back from disk.
                        tempUri = Uri.parse(android.provider.MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmap, "Title", null));
                        String path = "";
                        if (getContentResolver() != null) {
                            @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(tempUri, null, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                int idx = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
                                path = cursor.getString(idx);
                                cursor.close();
                            }
                        }
                        // Stays empty if the query returned no cursor.
                        selectedImagePath = path;
                    }
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 101, if the first permission was granted, image capture starts with
        // request code 1, which onActivityResult checks for; otherwise a toast is shown.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 1);
            } else {
                Toast.makeText(this, "Camera permission is required", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void submitProfile() {
        // Checks run in order and stop at the first failure, each with its own toast and without
        // touching isUpdating.
        if (binding.firstNameField.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please Enter First Name.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.lastNameField.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please Enter Last Name.", Toast.LENGTH_SHORT).show();
            return;
        }
        // A country code consisting only of "+" counts as empty.
        if (binding.countryCodeField.getText().toString().trim().isEmpty() || binding.countryCodeField.getText().toString().trim().equalsIgnoreCase("+")) {
            Toast.makeText(this, "Please enter Country Code.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.phoneField.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Phone Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is measured before trimming, so "123456789 ", which is nine digits plus a
        // trailing space, counts as 10 characters and passes.
        if (binding.phoneField.getText().toString().length() < 10) {
            Toast.makeText(this, "Please enter valid Phone Number.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (!isUpdating) {
                isUpdating = true;
                // Only the icons go back to their read-only state here; the fields are not
                // disabled, because setFormEnabled is not called.
                binding.profileEditIcon.setVisibility(View.VISIBLE);
                binding.updateProfileIcon.setVisibility(View.GONE);
                loadingDialog.showProgress(ProfileActivity.this, "Loading", false);
                String encodedImage = "";
                if (!selectedImagePath.equalsIgnoreCase("")) {
                    File imgFile = new File(selectedImagePath);
                    if (imgFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality of 100 has no effect. Base64.DEFAULT
                        // wraps its output with line breaks every 76 characters.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                }
                viewModel.updateUserProfile(encodedImage, this);
                // ProfileStateObserver instance 1 receives the update result through liveData and
                // is tied to this activity's lifecycle.
                viewModel.liveData.observe(this, new ProfileStateObserver(this, 1));
            }
        } catch (Exception e) {
            // An exception while encoding or starting the update clears isUpdating, hides the
            // dialog and shows a retry toast, so the user can submit again.
            isUpdating = false;
            e.printStackTrace();
            loadingDialog.hideProgress();
            Toast.makeText(this, "Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume, so each visible period logs one exit entry and one enter entry.
        ScreenEventLog.log(getString(R.string.profile_screen), getString(R.string.profile_screen_exit), this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScreenEventLog.log(getString(R.string.profile_screen), getString(R.string.profile_screen_enter), this);
    }
}
