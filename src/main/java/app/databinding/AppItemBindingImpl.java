/*
 * Finds the views of an app item layout by id and exposes the image and title through the abstract
 * parent. No variables or observed fields exist, so a binding pass only clears a dirty flag. The
 * constructor and invalidateAll set that flag and then request a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evmero.mysecureme.R;

public final class AppItemBindingImpl extends AppItemBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the layout root, so
     * ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 initializer runs after the parent constructor returns and is replaced by 1 in the
     * constructor body.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appIconLyt, 1);
        sViewsWithIds.put(R.id.app_image, 2);
        sViewsWithIds.put(R.id.app_title, 3);
    }

    public AppItemBindingImpl(View view) {
        // The slot count 4 must exceed the highest slot, 3, used in sViewsWithIds.
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private AppItemBindingImpl(View root, Object[] mapBindings) {
        // Image (slot 2) and title (slot 3) go to the parent; the card in slot 1 is only cast.
        super(root, (ImageView) mapBindings[2], (TextView) mapBindings[3]);
        // View not kept in a field; the cast still checks the layout's view type.
        CardView appIconLayout = (CardView) mapBindings[1];
        ((RelativeLayout) mapBindings[0]).setTag(null);

        // Lets the framework find this binding from the root view later.
        root.setTag(R.id.dataBinding, this);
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
        // No variable is accepted, so every id returns false.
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
