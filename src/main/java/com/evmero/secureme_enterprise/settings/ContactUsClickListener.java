/*
 * Handles the two buttons of the Contact Us screen, with the branch chosen by the action code
 * fixed at construction. The back branch closes the activity and logs the click. The send branch
 * checks customer ID, email, mobile and message in that order and shows a toast for the first
 * field that fails. Only when all four pass does it build a mailto SENDTO intent with the values
 * in its body and open a chooser. It reads the form fields through the activity's binding, and
 * logs the send click after every attempt.
 */
package com.evmero.secureme_enterprise.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;

import java.util.Objects;

// Click listener for the Contact Us screen: action 0 is the back button, any other action is the send button.
public final class ContactUsClickListener implements View.OnClickListener {
    /**
     * Fixed per instance and read on every click: 0 takes the back branch, and every other value
     * takes the send branch.
     */
    public final int action;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // finishing Current Activity
                // finish() only schedules the close, so the activity can still resolve strings for
                // the log call that follows.
                activity.finish();
                ScreenEventLog.log(activity.getString(R.string.contactus_screen), activity.getString(R.string.backbutton_clicked), activity);
                break;
            }
            default: {
                // Validate the user inputs, then hand them to an e-mail app
                if (!Objects.requireNonNull(activity.binding.customerId.getText()).toString().trim().isEmpty()) {
                    if (!Objects.requireNonNull(activity.binding.email.getText()).toString().trim().isEmpty()) {
                        String etEmail = activity.binding.email.getText().toString().trim();
                        if (!TextUtils.isEmpty(etEmail)) {
                            // The pattern runs on the trimmed text, as it is sent, and must match
                            // the whole string.
                            if (Patterns.EMAIL_ADDRESS.matcher(etEmail).matches()) {
                                if (Objects.requireNonNull(activity.binding.mobile.getText()).toString().trim().isEmpty()) {
                                    Toast.makeText(activity, "Please enter valid Phone Number.", Toast.LENGTH_SHORT).show();
                                } else if (activity.binding.mobile.getText().length() < 10) {
                                    Toast.makeText(activity, "Please enter valid Mobile Number.", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Objects.requireNonNull(activity.binding.message.getText()).toString().trim().isEmpty()) {
                                        Toast.makeText(activity, "Please enter valid Message.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // All four values are read again here and trimmed, so the
                                        // mail body carries them without leading or trailing
                                        // spaces.
                                        String cus_id_text = activity.binding.customerId.getText().toString().trim();
                                        String email_text = activity.binding.email.getText().toString().trim();
                                        String mobile_text = activity.binding.mobile.getText().toString().trim();
                                        String msg_text = activity.binding.message.getText().toString().trim();
                                        // ACTION_SENDTO with a bare "mailto:" URI matches only
                                        // apps that handle mailto links, and the recipient,
                                        // subject and body travel as extras.
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                        emailIntent.setData(Uri.parse("mailto:"));
                                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about SecureME");
                                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Customer ID : " + cus_id_text + "\n" + "Email ID : " + email_text + "\n" + "Mobile No : " + mobile_text + "\n" + "Feedback : " + msg_text);
                                        try {
                                            // resolveActivity returns null when no installed app
                                            // takes the intent. The catch covers a start that
                                            // still throws ActivityNotFoundException. Both paths
                                            // show the same toast.
                                            if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                                                activity.startActivity(Intent.createChooser(emailIntent, "Send via email"));
                                            } else {
                                                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(activity, "Please enter valid Email.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Please enter valid Email.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Please enter valid Email.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please enter valid Customer ID.", Toast.LENGTH_SHORT).show();
                }
                // Runs after every send click, whether validation failed, the chooser opened, or
                // no mail app was found.
                ScreenEventLog.log(activity.getString(R.string.contactus_screen), activity.getString(R.string.contact_us_screen_send_button_click), activity);
                break;
            }
        }
    }
}
