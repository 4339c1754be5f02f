/*
 * Carries passwordField's edits back to the view model, completing the field's two-way binding;
 * the binding calls onChange when the text changes.
 */
package listeners;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.databinding.LoginBindingImpl;

import com.evmero.secureme_enterprise.login.LoginViewModel;

/**
 * Inverse listener of the login binding's passwordField (id 12): writes its text into
 * loginViewModel.password, the value that field shows.
 */
public final class IndexedListener implements InverseBindingListener {
    public final int id;
    public final LoginBindingImpl binding;

    public IndexedListener(int id, LoginBindingImpl binding) {
        this.id = id;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String value = TextViewBindingAdapter.getTextString(binding.passwordField);
        LoginViewModel model = binding.loginViewModel;
        // Until a view model is bound, or while password is null, the edit is dropped rather than
        // throwing.
        if (model != null) {
            MutableLiveData field = model.password;
            if (field != null) {
                // setValue must run on the main thread, where text-change callbacks arrive.
                field.setValue(value);
            }
        }
    }
}
