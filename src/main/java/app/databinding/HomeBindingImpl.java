/*
 * Builds the home screen binding. mapBindings fills thirteen slots from the view tree, nine views
 * go up to HomeBinding, and four more are only cast to check their types. The root tag is cleared
 * and replaced with this binding. With no variables to bind, every pass merely resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

public final class HomeBindingImpl extends HomeBinding {

    /**
     * Ids get slots 1 to 12; slot 0 is the root constraint layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.wallPaper, 1);
        sViewsWithIds.put(R.id.my_view, 2);
        sViewsWithIds.put(R.id.logoImageView, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.viewUnderline, 5);
        sViewsWithIds.put(R.id.folderImageView, 6);
        sViewsWithIds.put(R.id.messangerImageView, 7);
        sViewsWithIds.put(R.id.searchViewlyt, 8);
        sViewsWithIds.put(R.id.searchView, 9);
        sViewsWithIds.put(R.id.optionsMenuImageView, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.expandImageView, 12);
    }

    public HomeBindingImpl(View view) {
        // 13 slots, one more than the highest index, 12.
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private HomeBindingImpl(View view, Object[] mapBindings) {
        // Arguments follow HomeBinding's order, so the expand icon (slot 12) comes first and the
        // wallpaper (slot 1) last.
        super(view, (ImageView) mapBindings[12], (ImageView) mapBindings[6], (ImageView) mapBindings[3],
                (ImageView) mapBindings[7], (RelativeLayout) mapBindings[2], (ImageView) mapBindings[10],
                (ConstraintLayout) mapBindings[0], (RecyclerView) mapBindings[11], (ImageView) mapBindings[1]);
        // Views not kept in fields; the casts still check the layout's view types.
        RelativeLayout layout = (RelativeLayout) mapBindings[4];
        SearchView searchView = (SearchView) mapBindings[9];
        LinearLayout searchViewLayout = (LinearLayout) mapBindings[8];
        View viewUnderline = (View) mapBindings[5];
        // Clears the layout tag on the root, reached through the rootLayout field that holds slot
        // 0.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Any nonzero value makes hasPendingBindings() report a pending pass until
        // executeBindings() clears it.
        synchronized (this) {
            // The shown methods test this value only against zero, so 2 acts the same as any other
            // nonzero value.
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
        // No variable exists, so false is returned for any id.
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
        // No field is observed, so there is never a change to report.
        return false;
    }
}
