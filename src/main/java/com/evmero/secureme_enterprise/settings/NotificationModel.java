/*
 * View model that fetches and deletes notifications through Retrofit and publishes the results to
 * two static LiveData streams. Because the streams are static, every NotificationModel instance
 * and every reader of notificationLiveData or notificationDeleteLiveData share the same latest
 * value. Each request reads the JWT token and the user id from defaultPrefs, and the fetch also
 * reads the customer id; absent values fall back to an empty string or 0. postValue is used so
 * that results can be published from any thread.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.webfiltermodel.APIResponse;
import com.evmero.secureme_enterprise.network.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class NotificationModel extends ViewModel {

    private static final MutableLiveData notificationArrayListMutableLiveData = new
            MutableLiveData();
    private static final MutableLiveData notificationDeleteMutableLiveData = new
            MutableLiveData();
    /**
     * Static fields initialize in textual order, so the two MutableLiveData fields above already
     * exist when these getters run. Moving these lines above them would leave both views null.
     */
    static final LiveData notificationLiveData = getNotificationArrayListLiveData();
    static final LiveData notificationDeleteLiveData = getNotificationDeleteLiveData();
    private final PreferenceStore sharedPrefManager;
    private final APIInterface apiInterface;

    public NotificationModel(APIInterface apiInterface, PreferenceStore store) {
        this.apiInterface = apiInterface;
        this.sharedPrefManager = store;
    }

    public static MutableLiveData getNotificationArrayListLiveData() {

        return notificationArrayListMutableLiveData;
    }

    public static MutableLiveData getNotificationDeleteLiveData() {
        return notificationDeleteMutableLiveData;
    }

    public void getNotifications() {
        // A missing token is sent as "" and a missing id as 0. The int literal default for
        // customerId widens to long.
        Call<NotificationRes> call = apiInterface.notifications(sharedPrefManager.defaultPrefs.getString("JWTToken", ""), sharedPrefManager.defaultPrefs.getLong("customerId",0), sharedPrefManager.defaultPrefs.getLong("userId", 0L));
        call.enqueue(new Callback<NotificationRes>() {
            @Override
            public void onResponse(@NonNull Call<NotificationRes> call, @NonNull Response<NotificationRes> response) {
                // Only a 2xx response with a non-null body whose status is true is posted. Every
                // other outcome, including a network failure, posts nothing, so observers keep the
                // previous value.
                if (response.isSuccessful()) {
                    NotificationRes res = response.body();
                    if (res != null) {
                        if (res.getStatus()) {
                            notificationArrayListMutableLiveData.postValue(res);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationRes> call, @NonNull Throwable t) {
            }
        });
    }

    public void deleteNotifications() {
        Call<APIResponse> call = apiInterface.deleteNotifications(sharedPrefManager.defaultPrefs.getString("JWTToken", ""), sharedPrefManager.defaultPrefs.getLong("userId", 0L));
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(@NonNull Call<APIResponse> call, @NonNull Response<APIResponse> response) {
                APIResponse notificationRes;
                // Unlike the fetch, this posts null for a non-2xx response, so observers of the
                // delete stream receive null in that case.
                if (response.isSuccessful()) {
                    notificationRes = response.body();
                } else {
                    notificationRes = null;
                }
                notificationDeleteMutableLiveData.postValue(notificationRes);
            }

            @Override
            public void onFailure(@NonNull Call<APIResponse> call, @NonNull Throwable t) {
            }
        });
    }
}
