/*
 * Binds the login form to a LoginViewModel. During executeBindings, the email and password
 * LiveData values flow into the two text fields. Text watchers and a click listener are attached,
 * and the click is forwarded to the view model's onClickEvent. State is shared through
 * mDirtyFlags: setLoginViewModel, onFieldChange and invalidateAll set bits under the object's
 * lock. executeBindings takes and clears those bits, then registers the LiveData it read, so later
 * changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.mysecureme.BR;
import com.evmero.mysecureme.R;
import com.evmero.mysecureme.generated.callback.OnClickListener;
import com.evmero.secureme_enterprise.login.LoginViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.IndexedListener;
import watchers.BoundTextListener;

/**
 * Binding for the login layout. It is passed as `this` to both listener fields and to mCallback1.
 */
public final class LoginBindingImpl extends LoginFormBase implements OnClickListener.Listener {
    /**
     * Only slots 4 to 14 are keyed by id; slots 0 to 3 hold the root and the three bound views
     * that the constructor reads from os[0] to os[3].
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // listeners
    public final IndexedListener mcallback2 = new IndexedListener(12, this);
    /**
     * Attached as the email field's text watcher on the same passes.
     */
    public final BoundTextListener mEmailFieldListener = new BoundTextListener(this);
    // Bit 0: password changed, bit 1: email changed, bit 3: listeners still to be attached.
    public long mDirtyFlags = -1L;
    /**
     * Created in the constructor with source id 1 and set as the login button's click listener.
     */
    public final OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.cardViewLyt, 4);
        sViewsWithIds.put(R.id.loginLyt, 5);
        sViewsWithIds.put(R.id.logoImageView, 6);
        sViewsWithIds.put(R.id.viewUnderline, 7);
        sViewsWithIds.put(R.id.loginIllustration, 8);
        sViewsWithIds.put(R.id.customerIdTIL, 9);
        sViewsWithIds.put(R.id.userTIL, 10);
        sViewsWithIds.put(R.id.passwordTIL, 11);
        sViewsWithIds.put(R.id.checkedTv, 12);
        sViewsWithIds.put(R.id.forgotPassword, 13);
        sViewsWithIds.put(R.id.acoountCreationTxt, 14);
    }

    public LoginBindingImpl(View view) {
        // 15 slots: indexes 0 through 14.
        this(view, mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private LoginBindingImpl(View view, Object[] os) {
        // Parameter order is the parent's: the views in slots 14, 12 and 13, then slots 2, 3 and
        // 1.
        super(view, (TextView) os[14], (CheckBox) os[12], (TextView) os[13], (TextInputEditText) os[2], (Button) os[3], (TextInputEditText) os[1]);
        // Views not kept in fields; the casts still check the layout's view types.
        CardView cardViewLayout = (CardView) os[4];
        TextInputLayout customerIdLayout = (TextInputLayout) os[9];
        ImageView loginIllustration = (ImageView) os[8];
        RelativeLayout loginLayout = (RelativeLayout) os[5];
        ImageView logoImageView = (ImageView) os[6];
        TextInputLayout passwordLayout = (TextInputLayout) os[11];
        TextInputLayout userLayout = (TextInputLayout) os[10];
        RelativeLayout viewUnderline = (RelativeLayout) os[7];
        ((ConstraintLayout) os[0]).setTag(null);
        // Clears the layout tags on the three bound views, which the parent constructor stored in
        // these fields.
        this.emailField.setTag(null);
        this.loginButton.setTag(null);
        this.passwordField.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built with source id 1, which _internalCallbackOnClick receives on each click of the
        // login button.
        this.mCallback1 = new OnClickListener(this, 1);
        // Only the listener bit is set. Both 8 & 0xd and 8 & 0xe are nonzero, so the first
        // executeBindings() pass also reads both values.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than loginViewModel returns false without touching state.
        if (variableId != BR.loginViewModel) {
            return false;
        }
        // A non-null value of another type fails here with ClassCastException.
        setLoginViewModel((LoginViewModel) variable);
        return true;
    }

    public final void setLoginViewModel(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            // Bit 2 marks a new view model. 4 & 0xd and 4 & 0xe are both nonzero, so the next pass
            // re-reads both LiveData values, while 4 & 8 is zero, so the listeners are not
            // attached again.
            this.mDirtyFlags |= 4L;
        }
        // Notifies observers of this binding, then schedules the pass that applies the new values.
        notifyPropertyChanged(BR.loginViewModel);
        requestRebind();
    }

    /**
     * Click callback of the login button (sourceId 1).
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Copied into a local once, so the null check and the call use the same reference even if
        // the field is replaced meanwhile.
        LoginViewModel loginViewModel = this.loginViewModel;
        if (loginViewModel != null) {
            loginViewModel.onClickEvent();
        }
    }

    /**
     * Copies and clears the flags under the lock, then works only from the copy. A bit set by
     * onFieldChange() during the pass stays set for the next pass.
     */
    @Override
    public final void executeBindings() {
        long fieldDirtyFlags;
        synchronized (this) {
            fieldDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // If the view model is null, both values stay null and the fields receive null text.
        LoginViewModel loginViewModel = this.loginViewModel;
        String mLoginViewModelPasswordGet = null;
        String mLoginViewModelEmailGet = null;
        // 0xf covers bits 0 to 3; with none of them set, nothing is read.
        if ((fieldDirtyFlags & 0xfL) != 0L) {
            // 0xd is bits 0, 2 and 3: password changed, new view model, or full rebind. Flags of 1
            // enter here but not the 0xe branch.
            if ((fieldDirtyFlags & 0xdL) != 0L) {
                androidx.lifecycle.MutableLiveData passwordData = null;
                if (loginViewModel != null) {
                    passwordData = loginViewModel.password;
                }
                // Registers slot 0, so a later change to this LiveData reaches onFieldChange with
                // localFieldId 0; a null argument drops the old registration.
                updateLiveDataRegistration(0, passwordData);

                if (passwordData != null) {
                    mLoginViewModelPasswordGet = (String) passwordData.getValue();
                }
            }
            // 0xe is bits 1, 2 and 3, the email counterpart of the check above.
            if ((fieldDirtyFlags & 0xeL) != 0L) {
                androidx.lifecycle.MutableLiveData emailData = null;
                if (loginViewModel != null) {
                    emailData = loginViewModel.email;
                }
                // Slot 1 ties the email LiveData to localFieldId 1 in onFieldChange.
                updateLiveDataRegistration(1, emailData);

                if (emailData != null) {
                    mLoginViewModelEmailGet = (String) emailData.getValue();
                }
            }
        }

        if ((fieldDirtyFlags & 0xdL) != 0L) {
            // Uses the same mask that read the value, so a null here means there was no view model
            // or no value, not a skipped read.
            TextViewBindingAdapter.setText(this.passwordField, mLoginViewModelPasswordGet);
        }
        // Bit 8 is set only by the constructor and invalidateAll, so the listeners are attached on
        // the first pass and again after each invalidateAll.
        if ((fieldDirtyFlags & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.mcallback2);
            this.loginButton.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, this.mEmailFieldListener);
        }
        if ((fieldDirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.emailField, mLoginViewModelEmailGet);
        }
    }

    /**
     * True while any bit is pending, even one not yet applied by executeBindings().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for password, 1
        // for email; any other id reports no change.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData emailData = (androidx.lifecycle.MutableLiveData) object;
            // Only fieldId 0 is handled; other ids return false and leave the flags alone.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            // Returning true makes the framework schedule a rebind.
            return changed;
        }
        androidx.lifecycle.MutableLiveData passwordData = (androidx.lifecycle.MutableLiveData) object;
        // Password changes are handled by onPasswordChanged.
        return onPasswordChanged(fieldId);
    }

    /**
     * Sets bit 0 when fieldId is 0, so the next pass resets only the password text: 1 & 0xd is
     * nonzero, while 1 & 0xe and 1 & 8 are zero.
     */
    public final boolean onPasswordChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
