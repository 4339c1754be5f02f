/*
 * Binds the views of a password-reset screen once, with no variables or observed values. The
 * public constructor maps the inflated tree into a 14-slot array, passes four views to
 * ForgotPasswordBindingBase and type-checks the rest. A single dirtyFlags word, guarded by the
 * instance lock, records whether a pass is pending. The constructor and invalidateAll() set it to
 * 1 and schedule a rebind, executeBindings() clears it, and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.mysecureme.R;

public final class ForgotPasswordBinding extends ForgotPasswordBindingBase
{

    /**
     * Maps each view id to its slot in the array that mapBindings() fills. Slot 0 holds the root
     * layout and is not listed, so the 13 entries plus the root need the array size 14 passed
     * below.
     */
    public static final SparseIntArray VIEW_IDS;
    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.backArrow, 2);
        VIEW_IDS.put(R.id.notification, 3);
        VIEW_IDS.put(R.id.logoIV, 4);
        VIEW_IDS.put(R.id.cardView, 5);
        VIEW_IDS.put(R.id.line, 6);
        VIEW_IDS.put(R.id.resetlogoIV, 7);
        VIEW_IDS.put(R.id.titleTV, 8);
        VIEW_IDS.put(R.id.confirmPasswordTIL, 9);
        VIEW_IDS.put(R.id.enterEmailIDET, 10);
        VIEW_IDS.put(R.id.submitBtn, 11);
        VIEW_IDS.put(R.id.successLogoIV, 12);
        VIEW_IDS.put(R.id.successMsgTV, 13);
    }



    /**
     * This initializer runs after the super call, and the constructor body then replaces the value
     * with 1. Any non-zero value counts as pending.
     */
    public long dirtyFlags = -1L;

    public ForgotPasswordBinding(View root)
    {
        this(root, mapBindings(null, root, 14, null, VIEW_IDS));
    }

    private ForgotPasswordBinding(View root, Object[] bindings)
    {
        super(root,
                (ImageView) bindings[2],
                (TextInputEditText) bindings[10],
                (AppCompatButton) bindings[11],
                (Toolbar) bindings[1]);
        // the remaining mapped views are only type-checked
        CardView cardView = (CardView) bindings[5];
        TextInputLayout emailLayout = (TextInputLayout) bindings[9];
        View line = (View) bindings[6];
        ImageView logo = (ImageView) bindings[4];
        TextView notification = (TextView) bindings[3];
        ImageView resetLogo = (ImageView) bindings[7];
        ImageView successLogo = (ImageView) bindings[12];
        TextView successMessage = (TextView) bindings[13];
        TextView title = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag so the library can look the
        // binding up from the view later.
        root.setTag(R.id.dataBinding, this);
        // The flags are set under the lock before requestRebind() is called.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, so every id is refused.
        return false;
    }

    /**
     * This only resets the flags, so hasPendingBindings() then returns false until something sets
     * them again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever triggers a rebind.
        return false;
    }


}
