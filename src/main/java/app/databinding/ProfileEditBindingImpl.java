/*
 * Ties a ProfileModel to the profile-edit views through one dirtyFlags word guarded by the
 * instance lock. Bits 0 to 6 come from onFieldChange(), bit 7 from setProfileModel(), and bit 8
 * from the constructor or invalidateAll(). Callers only set bits and request a rebind. The rebind
 * pass later turns the accumulated bits into registrations, reads and view updates, so several
 * changes between passes collapse into one. Text watchers are attached only when bit 8 is present,
 * while replacing the model re-reads every field without touching them.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.mysecureme.BR;
import com.evmero.mysecureme.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.evmero.secureme_enterprise.settings.ProfileModel;

/**
 * Two-way binding of ProfileModel's seven observed fields. A change sets one of bits 0 to 6 in
 * dirtyFlags, and executeBindings() copies the new values into the views. The listeners write typed
 * text back into the model.
 */
public final class ProfileEditBindingImpl extends ProfileBindingBase
{

    /**
     * Slots 9 to 18 hold views found by id. Slots 0 to 8 are not listed here and are filled by
     * mapBindings() from the views' binding tags, which is why the constructor reads indexes below
     * 9.
     */
    public static final SparseIntArray VIEW_IDS;
    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 9);
        VIEW_IDS.put(R.id.backArrow, 10);
        VIEW_IDS.put(R.id.profile, 11);
        VIEW_IDS.put(R.id.profileEditIV, 12);
        VIEW_IDS.put(R.id.updateProfileIV, 13);
        VIEW_IDS.put(R.id.firstName, 14);
        VIEW_IDS.put(R.id.lastName, 15);
        VIEW_IDS.put(R.id.email, 16);
        VIEW_IDS.put(R.id.countryCode, 17);
        VIEW_IDS.put(R.id.mobileNumber, 18);
    }

    /**
     * Two listener classes share seven indexes. ProfileFieldListener 0 to 3 serve the country
     * code, first name, phone and the name view. ProfileSecondFieldListener 0 to 2 serve the email
     * field, the last name and the email view.
     */
    public final ProfileFieldListener countryCodeWatcher = new ProfileFieldListener(this, 0);
    public final ProfileSecondFieldListener  emailWatcher = new ProfileSecondFieldListener (this, 0);
    public final ProfileFieldListener firstNameWatcher = new ProfileFieldListener(this, 1);
    public final ProfileSecondFieldListener lastNameWatcher = new ProfileSecondFieldListener (this, 1);
    public final ProfileFieldListener phoneWatcher = new ProfileFieldListener(this, 2);
    public final ProfileSecondFieldListener emailViewWatcher = new ProfileSecondFieldListener (this, 2);
    public final ProfileFieldListener nameWatcher = new ProfileFieldListener(this, 3);

    /**
     * Holds -1 only until the constructor body sets 256, because the field initializer runs after
     * the super call.
     */
    public long dirtyFlags = -1L;

    public ProfileEditBindingImpl(View root)
    {
        // 19 slots: the root, eight tag-bound views and ten id-only views.
        this(root, mapBindings(null, root, 19, null, VIEW_IDS));
    }

    private ProfileEditBindingImpl(View root, Object[] bindings)
    {
        super(root,
                (ImageView) bindings[10],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[8],
                (ImageView) bindings[12],
                (CircleImageView) bindings[3],
                (Toolbar) bindings[9],
                (ImageView) bindings[13],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        // the remaining mapped views are only type-checked
        TextInputLayout countryCodeLayout = (TextInputLayout) bindings[17];
        TextInputLayout emailLayout = (TextInputLayout) bindings[16];
        TextInputLayout firstNameLayout = (TextInputLayout) bindings[14];
        TextInputLayout lastNameLayout = (TextInputLayout) bindings[15];
        TextInputLayout mobileNumberLayout = (TextInputLayout) bindings[18];
        TextView profileTitle = (TextView) bindings[11];

        // Clears the tags that mapBindings() matched on each bound view and, below, on the root.
        this.countryCodeField.setTag(null);
        this.emailField.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.phoneField.setTag(null);
        this.profileImage.setTag(null);
        this.emailView.setTag(null);
        this.nameView.setTag(null);

        // Lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Only bit 8 is set before requestRebind(). Every mask in executeBindings() includes 256,
        // so the first pass reads all seven fields and attaches the watchers.
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Same as construction: bit 8 alone, so the next pass re-reads every field and
            // re-attaches all seven watchers.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the profileModel id is accepted. Any other id returns false to report that it was
        // not handled.
        if (variableId != BR.profileModel) {
            return false;
        }
        setProfileModel((ProfileModel) variable);
        return true;
    }

    @Override
    public final void setProfileModel(ProfileModel profileModel) {
        // The model is stored before bit 7 is raised, so the pass this call schedules reads the
        // new model.
        this.profileModel = profileModel;
        synchronized (this) {
            // Bit 7 (128) is in every field mask from 385 to 448 but not in 256. A new model
            // therefore re-reads and re-registers all seven fields without re-attaching the
            // watchers.
            this.dirtyFlags |= 0x80L;
        }
        // As a BaseObservable, this binding tells its own observers that the profileModel property
        // changed.
        notifyPropertyChanged(BR.profileModel);
        requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock. Any bit that onFieldChange() sets while this
     * pass runs is kept for the next pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local, so every field in this pass comes from the same model.
        ProfileModel profileModel = this.profileModel;
        // Each value stays null unless its bit is set and both the model and the field exist. A
        // null string later blanks the matching view.
        String email = null;
        String firstName = null;
        String profileCountryCode = null;
        String profileName = null;
        String profileLastName = null;
        String profilePic = null;
        String profilePhone = null;

        // bits 0-6 mark changed model fields, bit 8 requests the first full bind
        if ((dirtyFlags & 511L) != 0L) {

            // 385 is 256 + 128 + 1, so email is re-read on a full bind, on a new model, or when
            // userEmail itself changed. Each later mask swaps bit 0 for its own bit, from 2 for
            // the name up to 64 for the first name.
            if ((dirtyFlags & 385L) != 0L) {
                androidx.lifecycle.MutableLiveData userEmail = null;
                if(profileModel != null){
                    userEmail = profileModel.userEmail;
                }
                // updateLiveDataRegistration() is called even when the field is null. The slot
                // number used here is the localFieldId that onFieldChange() switches on.
                updateLiveDataRegistration(0, userEmail);

                if (userEmail != null) {
                    // The value is cast to String. A null value passes through and leaves the
                    // views blank.
                    email = (String) userEmail.getValue();
                }
            }

            if ((dirtyFlags & 386L) != 0L) {
                androidx.lifecycle.MutableLiveData userName = null;
                if(profileModel != null){
                    userName = profileModel.userName;
                }
                // Slot 1 must match case 1 in onFieldChange(), which routes to onChangeUserName()
                // and sets bit 1.
                updateLiveDataRegistration(1, userName);

                if (userName != null) {
                    profileName = (String) userName.getValue();
                }
            }

            if ((dirtyFlags & 388L) != 0L) {
                androidx.lifecycle.MutableLiveData userCountryCode = null;
                if(profileModel != null){
                    userCountryCode = profileModel.userCountryCode;
                }
                updateLiveDataRegistration(2, userCountryCode);

                if (userCountryCode != null) {
                    profileCountryCode = (String) userCountryCode.getValue();
                }
            }
            if ((dirtyFlags & 392L) != 0L) {
                androidx.lifecycle.MutableLiveData userLastName = null;
                if(profileModel != null){
                    userLastName = profileModel.userLastName;
                }
                updateLiveDataRegistration(3, userLastName);

                if (userLastName != null) {
                    profileLastName = (String) userLastName.getValue();
                }
            }
            if ((dirtyFlags & 400L) != 0L) {
                androidx.lifecycle.MutableLiveData userPhoneNumber = null;
                if(profileModel != null){
                    userPhoneNumber = profileModel.userPhoneNumber;
                }
                updateLiveDataRegistration(4, userPhoneNumber);

                if (userPhoneNumber != null) {
                    profilePhone = (String) userPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 416L) != 0L) {
                androidx.lifecycle.MutableLiveData userProfilePic = null;
                if(profileModel != null){
                    userProfilePic = profileModel.userProfilePic;
                }
                updateLiveDataRegistration(5, userProfilePic);

                if (userProfilePic != null) {
                    profilePic = (String) userProfilePic.getValue();
                }
            }
            // Slot 6 is the first name. Its change handling is written inline in onFieldChange()
            // case 6 and sets bit 6 (64), matching 448 = 256 + 128 + 64.
            if ((dirtyFlags & 448L) != 0L) {
                androidx.lifecycle.MutableLiveData userFirstName = null;
                if(profileModel != null){
                    userFirstName = profileModel.userFirstName;
                }
                updateLiveDataRegistration(6, userFirstName);

                if (userFirstName != null) {
                    firstName = (String) userFirstName.getValue();
                }
            }
        }

        // Views are written only under the same masks that decided the reads, so an untouched
        // field is neither read nor rewritten. Example: a lone userCountryCode change gives flags
        // 4. 4 & 388 is non-zero and 4 & 256 is zero, so only countryCodeField is updated.
        if ((dirtyFlags & 388L) != 0L) {
            TextViewBindingAdapter.setText(this.countryCodeField, profileCountryCode);
        }

        // Watchers are attached only with bit 8. setTextWatcher replaces the watcher it attached
        // earlier to the same view, so invalidateAll() does not stack duplicates.
        if ((dirtyFlags & 256L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(countryCodeField, null, null, null, countryCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(emailField, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(firstNameField, null, null, null, firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(lastNameField, null, null, null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(phoneField, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(emailView, null, null, null, emailViewWatcher);
            TextViewBindingAdapter.setTextWatcher(nameView, null, null, null, nameWatcher);
        }

        if ((dirtyFlags & 385L) != 0L) {
            // Both email views show userEmail, and each has a listener writing back to it.
            TextViewBindingAdapter.setText(this.emailField, email);
            TextViewBindingAdapter.setText(this.emailView, email);

        }
        if ((dirtyFlags & 448L) != 0L) {
            TextViewBindingAdapter.setText(this.firstNameField, firstName);
        }
        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.lastNameField, profileLastName);
        }
        if ((dirtyFlags & 400L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneField, profilePhone);
        }
        if ((dirtyFlags & 416L) != 0L) {
            // A null string gives a null URI, which clears the image. Any other string is parsed
            // as a URI.
            this.profileImage.setImageURI(profilePic == null ? null : Uri.parse(profilePic));
        }
        if ((dirtyFlags & 386L) != 0L) {
            // nameView shows userName, not the first or last name.
            TextViewBindingAdapter.setText(this.nameView, profileName);
        }
    }

    /**
     * Reads the flags under the same lock that executeBindings() and the change handlers use. It
     * does not clear them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration(), and a true result makes
        // the base class schedule a rebind. LiveData changes arrive with fieldId 0, so other ids
        // are ignored.
        switch (localFieldId) {
            case 0: {
                // The cast value is unused, because each case only needs the slot to pick its bit.
                androidx.lifecycle.MutableLiveData userEmail = (androidx.lifecycle.MutableLiveData) object;
                return onChangeUserEmail(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData userName = (androidx.lifecycle.MutableLiveData) object;
                return onChangeUserName(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData userCountryCode = (androidx.lifecycle.MutableLiveData) object;
                return onChangeUserCountryCode(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData userLastName = (androidx.lifecycle.MutableLiveData) object;
                return onChangeUserLastName(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData userPhoneNumber = (androidx.lifecycle.MutableLiveData) object;
                return onChangeUserPhoneNumber(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData userProfilePic = (androidx.lifecycle.MutableLiveData) object;
                return onChangeUserProfilePic(fieldId);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData userFirstName = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
        }
        // A slot outside 0 to 6 is not recognized and causes no rebind.
        return false;
    }

    /**
     * Sets bit 0 for a userEmail change, and only fieldId 0 counts. The bit is OR-ed in, so
     * changes arriving before the next pass accumulate rather than overwrite each other.
     */
    public final boolean onChangeUserEmail(int fieldID) {
        switch (fieldID)
        {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 (2), read under mask 386 and shown in nameView.
     */
    public final boolean onChangeUserName(int fieldID) {
        switch (fieldID)
        {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 (4), read under mask 388 for countryCodeField.
     */
    public final boolean onChangeUserCountryCode(int fieldID) {
        switch (fieldID)
        {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 3 (8), mask 392 for lastNameField.
     */
    public final boolean onChangeUserLastName(int fieldID) {
        switch (fieldID)
        {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 (16), mask 400 for phoneField.
     */
    public final boolean onChangeUserPhoneNumber(int fieldID) {
        switch (fieldID)
        {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 5 (32), mask 416 for the profile image.
     */
    public final boolean onChangeUserProfilePic(int fieldID) {
        switch (fieldID)
        {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

}
