/*
 * Finds the views of the file list layout through mapBindings, hands five of them to FilesBinding
 * and tags the root with this binding. Since no data is bound, executeBindings only resets the
 * dirty flag. The constructor and invalidateAll set that flag before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

public final class FilesBindingImpl extends FilesBinding {

    /**
     * Slots 1 to 7; slot 0 holds the layout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.profile, 3);
        sViewsWithIds.put(R.id.files_description, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.files_rv, 6);
        sViewsWithIds.put(R.id.noData, 7);
    }

    public FilesBindingImpl(View view) {
        // 8 slots: the root plus seven ids.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private FilesBindingImpl(View rootUi, Object[] mapBindings) {
        // Arguments follow the parent's parameter order, so slot indexes are not ascending; the
        // toolbar in slot 1 comes last.
        super(rootUi, (ImageView) mapBindings[2], (RecyclerView) mapBindings[6],
                (TextView) mapBindings[7], (TextView) mapBindings[3], (Toolbar) mapBindings[1]);
        // Views not kept in fields; the casts still check the layout's view types.
        TextView filesDescriptionView = (TextView) mapBindings[4];
        TextView filesLabelView = (TextView) mapBindings[5];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        rootUi.setTag(R.id.dataBinding, this);
        // Any nonzero value makes hasPendingBindings() report a pending pass until
        // executeBindings() clears it.
        synchronized (this) {
            // Any nonzero value works here; invalidateAll reuses 2.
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
        // Every variable id is refused.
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
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }
}
