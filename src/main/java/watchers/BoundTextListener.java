/*
 * Carries emailField's edits back to the view model, completing that field's two-way binding; the
 * binding calls onChange when the text changes.
 */
package watchers;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.databinding.LoginBindingImpl;

import com.evmero.secureme_enterprise.login.LoginViewModel;

/**
 * Inverse listener of the login binding's emailField: writes its text into
 * loginViewModel.email, the value that field shows.
 */
public final class BoundTextListener implements InverseBindingListener {
    public final LoginBindingImpl binding;

    public BoundTextListener(LoginBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String value = TextViewBindingAdapter.getTextString(binding.emailField);
        LoginViewModel model = binding.loginViewModel;
        // Until a view model with a non-null email LiveData is bound, the text is dropped, not
        // queued, so earlier edits never reach it.
        if (model != null) {
            MutableLiveData field = model.email;
            if (field != null) {
                field.setValue(value);
            }
        }
    }
}
