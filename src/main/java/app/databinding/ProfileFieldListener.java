/*
 * Copies text from a profile view back into the bound ProfileModel when a text watcher reports a
 * change. The index chosen at construction picks both the view and the LiveData field. The
 * binding's model is read at each call, so the current model is used, and a missing model or field
 * drops the edit. Setting the value fires the LiveData, which reaches onFieldChange() in the
 * binding and rewrites the view on the next pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.InverseBindingListener;

import com.evmero.secureme_enterprise.settings.ProfileModel;

public final class ProfileFieldListener implements InverseBindingListener
{
    public final int index;
    public final ProfileEditBindingImpl binding;

    public ProfileFieldListener(ProfileEditBindingImpl binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        int index = this.index;
        ProfileBindingBase binding = this.binding;

        // 0 is the country code, 1 the first name and 2 the phone. Any other index, including 3,
        // falls to default and writes nameView into userName.
        switch (index) {
            case 0: {
                String value = TextViewBindingAdapter.getTextString(binding.countryCodeField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userCountryCode;
                    if (field != null) {
                        // MutableLiveData.setValue() must run on the main thread, which holds here
                        // because text watchers fire there.
                        field.setValue(value);
                    }
                }
            }
            break;
            case 1: {
                String value = TextViewBindingAdapter.getTextString(binding.firstNameField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userFirstName;
                    if (field != null) {
                        field.setValue(value);
                    }
                }
            }
            break;
            case 2: {
                String value = TextViewBindingAdapter.getTextString(binding.phoneField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userPhoneNumber;
                    if (field != null) {
                        field.setValue(value);
                    }
                }
            }
            break;
            default: {
                String value = TextViewBindingAdapter.getTextString(binding.nameView);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userName;
                    if (field != null) {
                        field.setValue(value);
                    }
                }
            }
            break;
        }
    }
}
