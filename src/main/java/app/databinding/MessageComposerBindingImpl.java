/*
 * Finds the six view slots of the message composer layout, gives the attachment icon to
 * MessageComposerBinding, and tags the root with this binding. With no variables or observed data,
 * executeBindings only clears the flag. The constructor and invalidateAll set that flag before
 * requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.mysecureme.R;

public final class MessageComposerBindingImpl extends MessageComposerBinding {

    /**
     * Slots 1 to 5 for these ids, slot 0 for the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.backArrow, 1);
        sViewsWithIds.put(R.id.attchmentImageView, 2);
        sViewsWithIds.put(R.id.userTIL, 3);
        sViewsWithIds.put(R.id.userIDEt, 4);
        sViewsWithIds.put(R.id.sendImageView, 5);
    }

    public MessageComposerBindingImpl(View view) {
        // 6 slots: the root plus five ids.
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private MessageComposerBindingImpl(View view, Object[] mapBindings) {
        // attachmentView receives slot 2 (attchmentImageView). Slot 1 (backArrow) is only
        // type-checked below.
        super(view, (ImageView) mapBindings[2]);
        // Views not kept in fields; the casts still check the layout's view types.
        ImageView backArrowView = (ImageView) mapBindings[1];
        ImageView sendImageView = (ImageView) mapBindings[5];
        TextInputEditText userIdText = (TextInputEditText) mapBindings[4];
        TextInputLayout userLayout = (TextInputLayout) mapBindings[3];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Set after the lookups, so the framework can map the root view back to this binding.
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
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is supported; every id returns false.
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
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }
}
