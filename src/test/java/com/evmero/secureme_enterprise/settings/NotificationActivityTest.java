/*
 * Logs a user in against a local backend, opens the notification screen and waits for the list the
 * server sends. It then checks how rows are worded and that confirming delete empties the list
 * both on the server and on screen. The list reaches the screen through a static LiveData on
 * NotificationModel that keeps its value between activities and tests, so openWithTheBackendsList
 * waits for a new value and an adapter holding seven items. The wording test also sets that
 * LiveData directly to feed other response shapes.
 */
package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * Used for direct backend calls that check the server's own state.
     */
    private String token;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.startBackend();
        token = AppTestSupport.logIn("anna.berg@example.com", "Secure#2024");
    }

    @Test
    public void notificationsAreListedAndClearedAfterTheConfirmDialog() throws IOException {
        NotificationActivity activity = openWithTheBackendsList();
        RecyclerView list = activity.findViewById(R.id.notifications_rv);
        TextView noData = activity.findViewById(R.id.noData);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());

        activity.findViewById(R.id.notification_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The toast counts the cleared entries, which is the seven the list held.
        AppTestSupport.waitUntil(() -> "7 notifications cleared".equals(ShadowToast.getTextOfLatestToast()));
        // The server's list for this customer and user is empty afterwards.
        assertEquals(0, AppTestSupport.callBackend("GET",
                "/zuul_gateway_server/appmanagerdev/getUserNotificationList?customerId=11&userId=101", token, null)
                .getAsJsonArray("response").size());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, noData.getVisibility());
        // The activity's own backing list is emptied as well, not just hidden.
        assertTrue(activity.notificationsList.isEmpty());
    }

    @Test
    public void eachRowIsWordedByItsType() {
        NotificationActivity activity = openWithTheBackendsList();
        RecyclerView list = activity.findViewById(R.id.notifications_rv);
        assertEquals(Arrays.asList(
                "YouTube , Instagram applications are blocked by Maria Lopez",
                "Maps application is unblocked by Maria Lopez",
                "Locked by Maria Lopez",
                "Handbook.pdf , Shift-plan.xlsx published by Maria Lopez",
                "Training folder published by Maria Lopez",
                "Web url's blocked by Maria Lopez",
                "Please keep your device charged during shifts."), shownRows(list, R.id.notificationTV));
        // The time is the (last) entry's created date, "dd MMM yyyy at hh:mm ..".
        String day = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(1717398060000L));
        assertTrue(shownRows(list, R.id.timeTV).get(0).startsWith(day + " at "));

        // What the server may also send: a message without details shows its text, an entry that
        // cannot be worded (a published file without a path) is left out, and a refusal shows the
        // server's message instead of the list.
        NotificationModel.getNotificationArrayListLiveData().setValue(new Gson().fromJson("{status: true, response: ["
                + "{type: 'alert', msg: 'Device check due'},"
                + "{type: 'publish', msg: 'x', notificationResponse: [{userName: 'Maria Lopez'}]}]}", NotificationRes.class));
        assertEquals(Arrays.asList("Device check due"), shownRows(list, R.id.notificationTV));
        // A response with status false hides the list and shows its message in the noData view.
        NotificationModel.getNotificationArrayListLiveData().setValue(
                new Gson().fromJson("{status: false, message: 'Service unavailable'}", NotificationRes.class));
        TextView noData = activity.findViewById(R.id.noData);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Service unavailable", noData.getText().toString());
    }

    /** Opens the screen and waits for the list the stand-in sends (a value from an earlier screen may come first). */
    private NotificationActivity openWithTheBackendsList() {
        // The value is compared by reference, so the wait needs a new object posted after the
        // screen opens, not one left by an earlier screen.
        Object before = NotificationModel.getNotificationArrayListLiveData().getValue();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notifications_rv);
        AppTestSupport.waitUntil(() -> NotificationModel.getNotificationArrayListLiveData().getValue() != before
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        return activity;
    }

    /** The text of one view in each row the list shows, after laying the list out tall enough for all rows. */
    private static List<String> shownRows(RecyclerView list, int viewId) {
        // A RecyclerView only has child views for the rows it has laid out. Measuring and laying
        // it out 20000 pixels tall lets all rows become children, so getChildCount covers every
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return rows;
    }
}
