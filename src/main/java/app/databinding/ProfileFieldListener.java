package app.databinding;

import adapters.BindingAdapters;

import androidx.databinding.e_2;

import com.evmero.secureme_enterprise.settings.ProfileModel;

/**
 * Copies typed text into the matching ProfileModel field. The index picks both the view that is
 * read and the field that is written.
 */
public final class ProfileFieldListener implements e_2
{
    public final int index;
    public final ProfileEditBindingImpl binding;

    public ProfileFieldListener(ProfileEditBindingImpl binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    /**
     * If the model or its field is null, the typed text is dropped. Index 3, and any index above
     * 2, reads nameView into userName.
     */
    @Override
    public final void d() {
        int index = this.index;
        ProfileBindingBase binding = this.binding;

        switch (index) {
            case 0: {
                String value = BindingAdapters.getTextString(binding.countryCodeField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userCountryCode;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
            case 1: {
                String value = BindingAdapters.getTextString(binding.firstNameField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userFirstName;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
            case 2: {
                String value = BindingAdapters.getTextString(binding.phoneField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userPhoneNumber;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
            default: {
                String value = BindingAdapters.getTextString(binding.nameView);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userName;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
        }
    }
}
