/*
 * Declares the views of a profile-edit screen and the ProfileModel they show, leaving
 * setProfileModel() to the subclass, which also marks the binding dirty. Five text inputs, two
 * text views, the profile image and four toolbar or icon views are fixed at construction. Only
 * profileModel can change afterward. The listeners read it at the moment they fire, so a replaced
 * model receives later edits.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import de.hdodenhof.circleimageview.CircleImageView;
import com.evmero.secureme_enterprise.settings.ProfileModel;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public final ImageView backArrow;
    public final TextInputEditText countryCodeField;
    public final TextInputEditText emailField;
    public final TextInputEditText firstNameField;
    public final TextInputEditText lastNameField;
    /**
     * The field is public and non-final. Assigning it directly skips the dirty bit and the rebind
     * that setProfileModel() adds.
     */
    public ProfileModel profileModel;
    public final TextInputEditText phoneField;
    public final CircleImageView profileImage;
    public final ImageView profileEditIcon;
    public final Toolbar toolbar;
    public final ImageView updateProfileIcon;

    public ProfileBindingBase(View _root
            , ImageView backArrow
            , TextInputEditText countryCodeField
            , TextInputEditText emailField
            , TextInputEditText firstNameField
            , TextInputEditText lastNameField
            , TextInputEditText mobileNumberField
            , ImageView profileEditIcon
            , CircleImageView profileImage
            , Toolbar toolbar
            , ImageView updateProfileIcon
            , TextView emailView
            , TextView name)
    {
        // Seven slots for the seven LiveData fields that the subclass registers with
        // updateLiveDataRegistration() under ids 0 to 6.
        super(null, _root, 7);
        this.backArrow = backArrow;
        this.countryCodeField = countryCodeField;
        this.emailField = emailField;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.phoneField = mobileNumberField;
        this.profileEditIcon = profileEditIcon;
        this.profileImage = profileImage;
        this.toolbar = toolbar;
        this.updateProfileIcon = updateProfileIcon;
        this.emailView = emailView;
        this.nameView = name;
    }
    public final TextView emailView;
    public final TextView nameView;

    public abstract void setProfileModel(ProfileModel profileModel);
}
