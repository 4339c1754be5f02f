/*
 * Holds the profile screen's user fields and sends profile updates. init fills the fields from the
 * login response saved as JSON in default preferences. updateUserProfile reads the current field
 * values back into a request, sends it with the stored JWTToken, and reports progress through the
 * private response LiveData, which ProfileUpdateCallback reaches through the static accessor.
 * Observers read the picture and update state through the read-only views stringLiveData and
 * liveData.
 */
package com.evmero.secureme_enterprise.settings;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.login.LoginResponse;
import com.evmero.secureme_enterprise.network.APIInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

@Keep
public class ProfileModel extends ViewModel
{
    /**
     * Each field is a separate LiveData so a view can observe one value alone; the update request
     * takes whatever these hold at the moment it is built.
     */
    public final MutableLiveData userFirstName = new MutableLiveData();
    public final MutableLiveData userLastName = new MutableLiveData();
    public final MutableLiveData userEmail = new MutableLiveData();
    public final MutableLiveData userPhoneNumber = new MutableLiveData();
    public final MutableLiveData userCountryCode = new MutableLiveData();
    public final MutableLiveData userProfilePic = new MutableLiveData();
    public final MutableLiveData userName = new MutableLiveData();

    final MutableLiveData profilePicMutableLiveData = new MutableLiveData();
    /**
     * Same object as profilePicMutableLiveData, exposed as LiveData so readers cannot set it.
     */
    final LiveData stringLiveData = profilePicMutableLiveData;
    private final MutableLiveData updateProfileResponseMutableLiveData = new MutableLiveData();
    /**
     * Same object as updateProfileResponseMutableLiveData, so readers see both the Loading set by
     * updateUserProfile and whatever ProfileUpdateCallback sets.
     */
    final LiveData liveData = updateProfileResponseMutableLiveData;

    private final APIInterface apiInterface;
    private final PreferenceStore sharedPrefManager;

    public ProfileModel(APIInterface apiInterface, PreferenceStore sharedPrefManager)
    {
        this.apiInterface = apiInterface;
        this.sharedPrefManager = sharedPrefManager;
    }

    // Gives the update callback access to the private response LiveData.
    public static MutableLiveData getUpdateProfileResponseLiveData(ProfileModel model)
    {
        return model.updateProfileResponseMutableLiveData;
    }

    public void init()
    {
        // If no response is parsed from the stored value, the fields keep their previous values.
        LoginResponse.Response response = (LoginResponse.Response) new Gson().fromJson(sharedPrefManager.defaultPrefs.getString("loginResponse", ""), LoginResponse.Response.class);

        if(response != null)
        {
            userFirstName.setValue(response.getUserInfo().getFirstName());
            userLastName.setValue(response.getUserInfo().getLastName());
            userEmail.setValue(response.getUserInfo().getEmail());
            userPhoneNumber.setValue(response.getUserInfo().getPhoneNo());
            // userName is built from the two values just set, so it must come after them; for
            // example, "Ana" and "Lee" give "Ana Lee".
            userName.setValue((String) userFirstName.getValue() + " " + (String) userLastName.getValue());
            userEmail.setValue(response.getUserInfo().getEmail());
            userCountryCode.setValue(response.getUserInfo().getCountryCode());
            profilePicMutableLiveData.setValue(response.getUserInfo().getProfilePic());
        }
    }

    public void updateUserProfile(String encodedImage, Context ctx)
    {
        // Loading is published before the request is built and sent, so observers see it before
        // any response arrives.
        updateProfileResponseMutableLiveData.setValue(new ResponseState.Loading());

        JsonObject request = new JsonObject();

        // Ids come from default preferences as longs, 0 when absent; the picture is the caller's
        // encoded string, added as given.
        request.addProperty("userId", sharedPrefManager.defaultPrefs.getLong("userId", 0L));
        request.addProperty("customerId", sharedPrefManager.defaultPrefs.getLong("customerId", 0L));
        request.addProperty("firstName", (String) userFirstName.getValue());
        request.addProperty("lastName", (String) userLastName.getValue());
        request.addProperty("countryCode", (String) userCountryCode.getValue());
        request.addProperty("phoneNo", (String) userPhoneNumber.getValue());
        request.addProperty("profilePic",encodedImage);
        request.addProperty("fcmId", sharedPrefManager.secondaryPrefs.getString("FCM_Token", ""));

        request.toString();

        apiInterface.updateProfile(sharedPrefManager.defaultPrefs.getString("JWTToken", ""), request).enqueue(new ProfileUpdateCallback(this));
    }
}
