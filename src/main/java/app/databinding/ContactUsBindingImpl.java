/*
 * Binds the contact form layout. mapBindings collects its fifteen view slots, and the back arrow,
 * four text inputs, send button and toolbar go up to ChangeSecurityBase's constructor. Nothing is
 * bound from data, so executeBindings only clears the dirty flag. The constructor and
 * invalidateAll set that flag before calling requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.mysecureme.R;

public final class ContactUsBindingImpl extends ChangeSecurityBase {

    /**
     * Slot numbers 1 to 14 for the ids; slot 0 is reserved for the layout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.profile, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.customerIdTIL, 6);
        sViewsWithIds.put(R.id.customerIDEt, 7);
        sViewsWithIds.put(R.id.emailIdTIL, 8);
        sViewsWithIds.put(R.id.emailIDEt, 9);
        sViewsWithIds.put(R.id.mobileTIL, 10);
        sViewsWithIds.put(R.id.mobileEt, 11);
        sViewsWithIds.put(R.id.messageTIL, 12);
        sViewsWithIds.put(R.id.messageEt, 13);
        sViewsWithIds.put(R.id.sendButton, 14);
    }

    public ContactUsBindingImpl(View view) {
        // 15 slots: the root plus the fourteen ids above.
        this(view, mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private ContactUsBindingImpl(View view, Object[] mapBindings) {
        // Arguments follow the parent constructor, not slot order: customer id (7), email (9),
        // message (13), then mobile (11), the button (14) and the toolbar (1).
        super(view, (ImageView) mapBindings[2],
                (TextInputEditText) mapBindings[7], (TextInputEditText) mapBindings[9],
                (TextInputEditText) mapBindings[13], (TextInputEditText) mapBindings[11],
                (AppCompatButton) mapBindings[14], (Toolbar) mapBindings[1]);
        // Views not kept in fields; the casts still check the layout's view types.
        TextInputLayout customerIdLayout = (TextInputLayout) mapBindings[6];
        TextInputLayout emailIdLayout = (TextInputLayout) mapBindings[8];
        ImageView imageView = (ImageView) mapBindings[4];
        TextInputLayout messageLayout = (TextInputLayout) mapBindings[12];
        TextInputLayout mobileLayout = (TextInputLayout) mapBindings[10];
        TextView profileView = (TextView) mapBindings[3];
        TextView textView = (TextView) mapBindings[5];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Registered after every view is found, so the framework can return this binding for the
        // root view.
        view.setTag(R.id.dataBinding, this);
        // Any nonzero value makes hasPendingBindings() report a pending pass until
        // executeBindings() clears it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Same flag value as the constructor; requestRebind schedules the pass that
        // executeBindings then runs.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused and nothing changes.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, since the Java memory model does not
            // guarantee that a plain long is read atomically across threads.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported and no rebind follows.
        return false;
    }
}
