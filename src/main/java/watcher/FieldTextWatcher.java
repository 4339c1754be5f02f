package watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evmero.secureme_enterprise.settings.ProfileActivity;

/**
 * Watcher of ProfileActivity's country code field (id 3): the text always starts with "+".
 */
public final class FieldTextWatcher implements TextWatcher {
    public final int id;
    public final ProfileActivity activity;

    public FieldTextWatcher(int id, ProfileActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The insert calls this again, and then the text already starts with "+".
        if (!s.toString().startsWith("+")) {
            s.insert(0, "+");
            Selection.setSelection(s, s.length());
        }
    }
}
