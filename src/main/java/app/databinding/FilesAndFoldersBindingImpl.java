/*
 * Looks up the views of the files-and-folders layout by id and passes the back arrow, both lists,
 * one text view and the toolbar to FilesAndFoldersBinding. The layout has no variables, so each
 * pass just clears the dirty flag set by the constructor or invalidateAll.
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

public final class FilesAndFoldersBindingImpl extends FilesAndFoldersBinding {

    /**
     * Ten slots in total: slot 0 for the root, 1 to 9 for these ids.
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
        sViewsWithIds.put(R.id.textView7, 7);
        sViewsWithIds.put(R.id.floders_rv, 8);
        sViewsWithIds.put(R.id.noData, 9);
    }

    public FilesAndFoldersBindingImpl(View view) {
        // Count 10 covers slots 0 through 9.
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private FilesAndFoldersBindingImpl(View rootUi, Object[] mapBindings) {
        // Parent order is back arrow (2), files list (6), folders list (8), the text view in slot
        // 9, then the toolbar (1).
        super(rootUi, (ImageView) mapBindings[2],
                (RecyclerView) mapBindings[6], (RecyclerView) mapBindings[8], (TextView) mapBindings[9],
                (Toolbar) mapBindings[1]);
        // Views not kept in fields; the casts still check the layout's view types.
        TextView filesDescriptionView = (TextView) mapBindings[4];
        TextView profileView = (TextView) mapBindings[3];
        TextView filesLabelView = (TextView) mapBindings[5];
        TextView foldersLabelView = (TextView) mapBindings[7];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        rootUi.setTag(R.id.dataBinding, this);
        // Any nonzero value makes hasPendingBindings() report a pending pass until
        // executeBindings() clears it.
        synchronized (this) {
            // Uses 2 rather than 1; hasPendingBindings and executeBindings only care whether the
            // value is zero.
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
        // No variables exist, so every id is rejected.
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
        // Nothing is observed, so no field change is ever reported.
        return false;
    }
}
