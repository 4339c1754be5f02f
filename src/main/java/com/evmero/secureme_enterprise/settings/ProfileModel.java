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

import c6.m_2;
import c6.r_2;

@Keep
public class ProfileModel extends ViewModel
{
    public final MutableLiveData userFirstName = new MutableLiveData();
    public final MutableLiveData userLastName = new MutableLiveData();
    public final MutableLiveData userEmail = new MutableLiveData();
    public final MutableLiveData userPhoneNumber = new MutableLiveData();
    public final MutableLiveData userCountryCode = new MutableLiveData();
    public final MutableLiveData userProfilePic = new MutableLiveData();
    public final MutableLiveData userName = new MutableLiveData();

    final MutableLiveData profilePicMutableLiveData = new MutableLiveData();
    final LiveData stringLiveData = profilePicMutableLiveData;
    private final MutableLiveData updateProfileResponseMutableLiveData = new MutableLiveData();
    final LiveData liveData = updateProfileResponseMutableLiveData;

    private final APIInterface apiInterface;
    private final PreferenceStore sharedPrefManager;

    public ProfileModel(APIInterface apiInterface, PreferenceStore sharedPrefManager)
    {
        this.apiInterface = apiInterface;
        this.sharedPrefManager = sharedPrefManager;
    }

    // Gives the update callback access to the private response LiveData.
    public static MutableLiveData getUpdateProfileLiveData(ProfileModel model)
    {
        return model.updateProfileResponseMutableLiveData;
    }

    public void init()
    {
        LoginResponse.Response response = (LoginResponse.Response) new m_2().b(LoginResponse.Response.class, sharedPrefManager.preferences.getString("loginResponse", ""));
        a1.e_2.x(new m_2().b(SettingsBase.class, sharedPrefManager.preferences.getString("updateProfileResponse", "")));

        if(response != null)
        {
            userFirstName.i(response.getUserInfo().getFirstName());
            userLastName.i(response.getUserInfo().getLastName());
            userEmail.i(response.getUserInfo().getEmail());
            userPhoneNumber.i(response.getUserInfo().getPhoneNo());
            userName.i((String) userFirstName.getValue() + " " + (String) userLastName.getValue());
            userEmail.i(response.getUserInfo().getEmail());
            userCountryCode.i(response.getUserInfo().getCountryCode());
            profilePicMutableLiveData.i(response.getUserInfo().getProfilePic());
        }
    }

    public void updateUserProfile(String encodedImage, Context ctx)
    {
        updateProfileResponseMutableLiveData.i(new ResponseState.Loading());

        r_2 request = new r_2();

        request.c("userId", sharedPrefManager.preferences.getLong("userId", 0L));
        request.c("customerId", sharedPrefManager.preferences.getLong("customerId", 0L));
        request.f("firstName", (String) userFirstName.getValue());
        request.f("lastName", (String) userLastName.getValue());
        request.f("countryCode", (String) userCountryCode.getValue());
        request.f("phoneNo", (String) userPhoneNumber.getValue());
        request.f("profilePic",encodedImage);
        request.f("fcmId", sharedPrefManager.secondaryPreferences.getString("FCM_Token", ""));

        request.toString();

        apiInterface.updateProfile(sharedPrefManager.preferences.getString("JWTToken", ""), request).enqueue(new ProfileUpdateCallback(this));
    }
}
