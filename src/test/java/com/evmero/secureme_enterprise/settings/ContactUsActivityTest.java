/*
 * Fills the contact form and presses send, then checks either the chooser the screen starts for an
 * email or the toast shown when a check fails. The first test registers an activity that handles
 * SENDTO with a mailto filter, so the screen finds a mail app. The form test registers none, so a
 * valid form ends with the no-email-client toast and no activity started.
 */
package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sendBuildsTheFeedbackEmailForAMailApp() {
        // A compose activity plus a SENDTO/mailto filter makes package-manager queries resolve to
        // one mail app.
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);

        ContactUsActivity activity = open();
        // The customer id and message are padded with spaces; the expected body shows they are
        // trimmed.
        send(activity, " 11 ", "anna.berg@example.com", "0701234567", " Tablet screen is cracked ");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send via email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The data is a bare mailto: URI; the recipient travels in EXTRA_EMAIL.
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[] {"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback about SecureME", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body has four labelled lines in this fixed order, joined by newlines with no
        // trailing newline.
        assertEquals("Customer ID : 11\nEmail ID : anna.berg@example.com\nMobile No : 0701234567\n"
                + "Feedback : Tablet screen is cracked", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void formChecksShowTheirMessagesAndStartNothing() {
        ContactUsActivity activity = open();
        // Each case passes every check before the one it breaks. A whitespace-only email or
        // message counts as empty, an address without a domain fails, and an empty phone and a
        // six-digit one get different messages.
        assertSendShows(activity, "", "anna.berg@example.com", "0701234567", "Hi", "Please enter valid Customer ID.");
        assertSendShows(activity, "11", " ", "0701234567", "Hi", "Please enter valid Email.");
        assertSendShows(activity, "11", "anna.berg@", "0701234567", "Hi", "Please enter valid Email.");
        assertSendShows(activity, "11", "anna.berg@example.com", "", "Hi", "Please enter valid Phone Number.");
        assertSendShows(activity, "11", "anna.berg@example.com", "070123", "Hi", "Please enter valid Mobile Number.");
        assertSendShows(activity, "11", "anna.berg@example.com", "0701234567", " ", "Please enter valid Message.");
        // A valid form with no mail app on the device.
        assertSendShows(activity, "11", "anna.berg@example.com", "0701234567", "Hi", "There are no email clients installed.");
        // No case, including the valid form, starts an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private ContactUsActivity open() {
        return Robolectric.buildActivity(ContactUsActivity.class, new Intent(app, ContactUsActivity.class)).setup().get();
    }

    private static void send(ContactUsActivity activity, String customerId, String email, String mobile, String message) {
        // Clearing toasts first means each case's assertion sees only its own toast.
        ShadowToast.reset();
        activity.binding.customerId.setText(customerId);
        activity.binding.email.setText(email);
        activity.binding.mobile.setText(mobile);
        activity.binding.message.setText(message);
        activity.binding.submitBtn.performClick();
    }

    private static void assertSendShows(ContactUsActivity activity, String customerId, String email, String mobile,
            String message, String toast) {
        send(activity, customerId, email, mobile, message);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
