/*
 * Second write-back listener for the profile screen, covering the fields the first one does not.
 * Index 0 copies emailField, 1 copies lastNameField, and any other index copies emailView. Like
 * the first listener, it reads the model from the binding on each call and skips the write when
 * the model or the field is null.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.InverseBindingListener;

import com.evmero.secureme_enterprise.settings.ProfileModel;

public final class ProfileSecondFieldListener implements InverseBindingListener
{
    public final int index;
    public final ProfileEditBindingImpl binding;

    public ProfileSecondFieldListener(ProfileEditBindingImpl binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        int index = this.index;
        ProfileBindingBase binding = this.binding;

        // emailField and emailView both feed userEmail. Whichever view was edited last sets the
        // shared value, and the next pass rewrites both views with it.
        switch (index) {
            case 0: {
                String value = TextViewBindingAdapter.getTextString(binding.emailField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userEmail;
                    if (field != null) {
                        field.setValue(value);
                    }
                }
            }
            break;
            case 1: {
                String value = TextViewBindingAdapter.getTextString(binding.lastNameField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userLastName;
                    if (field != null) {
                        field.setValue(value);
                    }
                }
            }
            break;
            default: {
                String value = TextViewBindingAdapter.getTextString(binding.emailView);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData field = model.userEmail;
                    if (field != null) {
                        field.setValue(value);
                    }
                }
            }
            break;
        }
    }
}
