package app.databinding;

import adapters.BindingAdapters;

import androidx.databinding.e_2;

import com.evmero.secureme_enterprise.settings.ProfileModel;

/**
 * Second group of text listeners, split from ProfileFieldListener by index.
 */
public final class ProfileSecondFieldListener implements e_2
{
    public final int index;
    public final ProfileEditBindingImpl binding;

    public ProfileSecondFieldListener(ProfileEditBindingImpl binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    /**
     * Index 0 and the default case both write userEmail, from emailField and emailView. Whichever
     * view fires last sets the value. A null model or field drops the text.
     */
    @Override
    public final void d() {
        int index = this.index;
        ProfileBindingBase binding = this.binding;

        switch (index) {
            case 0: {
                String value = BindingAdapters.getTextString(binding.emailField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userEmail;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
            case 1: {
                String value = BindingAdapters.getTextString(binding.lastNameField);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userLastName;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
            default: {
                String value = BindingAdapters.getTextString(binding.emailView);
                ProfileModel model = binding.profileModel;
                if (model != null) {
                    androidx.lifecycle.a0_2 field = model.userEmail;
                    if (field != null) {
                        field.i(value);
                    }
                }
            }
            break;
        }
    }
}
