/*
 * Holds LiveData for the reset screen's new and confirm passwords, plus a separate LiveData for
 * each field's error message.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

@Keep
public class ResetPasswordViewModel extends ViewModel
{
    /**
     * These are package-private, so only classes in this package can reach them.
     */
    final MutableLiveData newPassword = new MutableLiveData();
    final MutableLiveData confirmPassword = new MutableLiveData();

    final MutableLiveData errorNewPassword = new MutableLiveData();
    final MutableLiveData errorConfirmPassword = new MutableLiveData();

    public ResetPasswordViewModel(APIInterface apiInterface, PreferenceStore sharedPrefManager)
    {

    }
}
