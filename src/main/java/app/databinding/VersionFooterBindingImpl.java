/*
 * Finds the footer layout's views by id, gives the footer and version code text views to
 * VersionFooterBinding, and tags the root with this binding. There is no data to bind, so each
 * pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmero.mysecureme.R;

public final class VersionFooterBindingImpl extends VersionFooterBinding {

    /**
     * Slots 1 to 3 for these ids; the root is slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.frameLyt, 1);
        sViewsWithIds.put(R.id.versionCode, 2);
        sViewsWithIds.put(R.id.footer, 3);
    }

    public VersionFooterBindingImpl(View view) {
        // 4 slots cover indexes 0 to 3.
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private VersionFooterBindingImpl(View root, Object[] mapBindings) {
        // Footer (slot 3) comes before version code (slot 2) to match the parent's parameter
        // order.
        super(root, (TextView) mapBindings[3], (TextView) mapBindings[2]);
        // View not kept in a field; the cast still checks the layout's view type.
        ImageView frameLayoutView = (ImageView) mapBindings[1];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Any nonzero value makes hasPendingBindings() report a pending pass until
        // executeBindings() clears it.
        synchronized (this) {
            // Only zero versus nonzero matters to the other methods, so 2 just marks a pending
            // pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id returns false.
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
        return false;
    }

}
