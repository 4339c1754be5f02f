/*
 * A LiveData observer with two roles on the notification screen, chosen by the action code. With
 * action 0 it takes a NotificationRes and rebuilds the activity's notificationsList. It turns each
 * response entry, by its type and its sub-entries, into one display line plus a time. It then
 * installs a fresh adapter and switches between the list and the empty-state title. Any other
 * action takes the APIResponse of a clear request: on success it empties the list, and in every
 * case it shows a toast. Both roles share the activity's list, its loading dialog, and four type
 * lists paired by position with four label lists.
 */
package com.evmero.secureme_enterprise.settings;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListToolbarBinding;
import app.listing.NotificationsAdapter;

import com.evmero.secureme_enterprise.home.webfiltermodel.APIResponse;

import java.io.File;
import java.util.ArrayList;

// Observers for the Notification screen: action 0 shows the loaded notifications, any other action handles the clear response.
public final class NotificationObserver implements Observer {
    /**
     * 0 selects the notification-list handler, and any other value selects the clear-response
     * handler.
     */
    public final int action;
    public final NotificationActivity activity;
    /**
     * Supplies the recyclerView and titleView that both handlers show and hide.
     */
    public final ListToolbarBinding binding;

    public NotificationObserver(NotificationActivity activity, ListToolbarBinding binding, int action) {
        this.action = action;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0: {
                NotificationRes notificationResponse = (NotificationRes) t;
                // Each type list is read together with the label list at the same index through
                // indexOf. For example, a type at index 2 of lockTypes takes its text from
                // lockActionLabels.get(2), so each pair must keep the same order and length.
                ArrayList<String> allowed_type = activity.allowedTypes;
                ArrayList<String> block_app = activity.publishActionTypes;
                ArrayList<String> block_to_lock = activity.lockTypes;
                ArrayList<String> block_res = activity.blockedAppTypes;
                // Hidden before any branch, so the spinner also closes on a null or failed
                // response.
                activity.loadingDialog.hideProgress();
                if (notificationResponse != null) {
                    if (notificationResponse.getStatus().equals(true) && notificationResponse.getResponse() != null) {
                        // Cleared first so that each new emission replaces the list rather than
                        // adding to it.
                        activity.notificationsList.clear();
                        for (int i = 0; i < notificationResponse.getResponse().size(); i++) {
                            // An exception while building one entry is printed, and that entry is
                            // left out, because the add comes after the build. A null file path is
                            // one such case. The loop then goes on with the next entry.
                            try {
                                NotificationsResponse notificationsResponse = new NotificationsResponse();
                                StringBuilder names = new StringBuilder();
                                if (notificationResponse.getResponse().get(i).getNotificationResponse() != null) {
                                    // Blocked-app types are tested first and handled at the outer
                                    // else. The others are tried in the order lock, publish,
                                    // allowed, with the plain message as the fallback.
                                    if (!block_res.contains(notificationResponse.getResponse().get(i).getType())) {
                                        if (block_to_lock.contains(notificationResponse.getResponse().get(i).getType())) {
                                            // Lock types join every user name with " , ", and the
                                            // time ends as the last sub-entry's date. Users "A"
                                            // and "B" with label "L" give "L by A , B".
                                            for (int j = 0; j < notificationResponse.getResponse().get(i).getNotificationResponse().size(); j++) {
                                                if (names.toString().equalsIgnoreCase("")) {
                                                    names.append(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getUserName());
                                                } else {
                                                    names.append(" , ").append(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getUserName());
                                                }
                                                notificationsResponse.setTime(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getCreatedDate());
                                            }
                                            notificationsResponse.setAppsList(activity.lockActionLabels.get(block_to_lock.indexOf(notificationResponse.getResponse().get(i).getType())) + " by " + names.toString());
                                        } else if (block_app.contains(notificationResponse.getResponse().get(i).getType())) {
                                            String result;
                                            String by = "";
                                            for (int j = 0; j < notificationResponse.getResponse().get(i).getNotificationResponse().size(); j++) {
                                                // A folder entry discards the names gathered so far,
                                                // and later file entries append after it. Files
                                                // "/x/a.pdf" and "/y/b.doc" by user "U" with label
                                                // "R" give "a.pdf , b.doc R by U".
                                                if (notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getFolderName() != null) {
                                                    // a folder entry replaces the names collected so far
                                                    names = new StringBuilder();
                                                    names.append(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getFolderName()).append(" folder");
                                                } else {
                                                    File file = new File(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getFilePath());
                                                    String resultName = file.getName();
                                                    if (names.toString().equalsIgnoreCase("")) {
                                                        names.append(resultName);
                                                    } else {
                                                        names.append(" , ").append(resultName);
                                                    }
                                                }
                                                by = notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getUserName();
                                                notificationsResponse.setTime(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getCreatedDate());
                                            }
                                            // by holds the last sub-entry's user name, or stays
                                            // empty when there are no sub-entries.
                                            result = names.toString() + " " + activity.publishActionResults.get(block_app.indexOf(notificationResponse.getResponse().get(i).getType())) + " by " + by;
                                            notificationsResponse.setAppsList(result);
                                        } else if (allowed_type.contains(notificationResponse.getResponse().get(i).getType())) {
                                            String result, by = "";
                                            // Only the last sub-entry's user name and date survive
                                            // this loop.
                                            for (int j = 0; j < notificationResponse.getResponse().get(i).getNotificationResponse().size(); j++) {
                                                by = notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getUserName();
                                                notificationsResponse.setTime(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getCreatedDate());
                                            }
                                            result = activity.allowedActionLabels.get(allowed_type.indexOf(notificationResponse.getResponse().get(i).getType())) + " by " + by;
                                            notificationsResponse.setAppsList(result);
                                        } else {
                                            // For types on none of the lists, the server message
                                            // is the line, and the time still comes from the last
                                            // sub-entry.
                                            notificationsResponse.setAppsList(notificationResponse.getResponse().get(i).getMsg());
                                            for (int j = 0; j < notificationResponse.getResponse().get(i).getNotificationResponse().size(); j++) {
                                                notificationsResponse.setTime(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getCreatedDate());
                                            }
                                        }
                                        // For every non-blocked type, by is set to the entry's
                                        // message.
                                        notificationsResponse.setBy(notificationResponse.getResponse().get(i).getMsg());
                                        activity.notificationsList.add(notificationsResponse);
                                    } else {
                                        String result;
                                        String by = "";
                                        // Blocked-app types join the app names, and the last
                                        // sub-entry's user and date win.
                                        for (int j = 0; j < notificationResponse.getResponse().get(i).getNotificationResponse().size(); j++) {
                                            if (names.toString().equalsIgnoreCase("")) {
                                                names.append(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getAppName());
                                            } else {
                                                names.append(" , ").append(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getAppName());
                                            }
                                            notificationsResponse.setTime(notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getCreatedDate());
                                            by = notificationResponse.getResponse().get(i).getNotificationResponse().get(j).getUserName();
                                        }
                                        // The wording follows the sub-entry count. Apps "X" and
                                        // "Y" by user "U" with label "L" give "X , Y applications
                                        // are L by U". One app gives "X application is L by U".
                                        if (notificationResponse.getResponse().get(i).getNotificationResponse().size() > 1) {
                                            result = names.toString() + " applications are " + activity.blockedAppLabels.get(block_res.indexOf(notificationResponse.getResponse().get(i).getType())) + " by " + by;
                                        } else {
                                            result = names.toString() + " application is " + activity.blockedAppLabels.get(block_res.indexOf(notificationResponse.getResponse().get(i).getType())) + " by " + by;
                                        }
                                        notificationsResponse.setAppsList(result);
                                        notificationsResponse.setBy(notificationResponse.getResponse().get(i).getMsg());
                                        activity.notificationsList.add(notificationsResponse);
                                    }
                                } else {
                                    // With no sub-entries, the entry's message fills both the line
                                    // and by.
                                    notificationsResponse.setAppsList(notificationResponse.getResponse().get(i).getMsg());
                                    notificationsResponse.setBy(notificationResponse.getResponse().get(i).getMsg());
                                    activity.notificationsList.add(notificationsResponse);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A new adapter is built on every emission over the same list object.
                        NotificationsAdapter notificationsAdapter = new NotificationsAdapter(activity.notificationsList);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        binding.recyclerView.setAdapter(notificationsAdapter);
                        notificationsAdapter.notifyDataSetChanged();
                        // The empty-state title appears when no entry was built, including when
                        // every entry threw.
                        if (!activity.notificationsList.isEmpty()) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.titleView.setVisibility(View.GONE);
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.titleView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a false status or a null list, the title shows the server message. On
                        // a null response, below, it keeps its current text.
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.titleView.setVisibility(View.VISIBLE);
                        binding.titleView.setText(notificationResponse.getMessage());
                    }
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.titleView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                APIResponse response = (APIResponse) t;
                activity.loadingDialog.hideProgress();
                String msg;
                if (response != null) {
                    // A successful clear empties the list and shows the empty title. The toast
                    // shows the server message on either status, and a fixed retry text when the
                    // response is null.
                    if (response.getStatus()) {
                        activity.notificationsList.clear();
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.titleView.setVisibility(View.VISIBLE);
                    }
                    msg = response.getMessage();
                } else {
                    msg = "Please try again later";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
