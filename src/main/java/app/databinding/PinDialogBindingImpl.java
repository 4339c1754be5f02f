/*
 * Looks up the PIN dialog views by id and passes the card, icon, Pinview and submit button to
 * PinDialogBinding, while the title is only cast. Because nothing is bound from data, each binding
 * pass just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.Pinview;

public final class PinDialogBindingImpl extends PinDialogBinding {

    /**
     * Ids take slots 1 to 4; slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dismiss, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.pinView, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }

    public PinDialogBindingImpl(View view) {
        // 5 slots, one above the highest index, 4.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private PinDialogBindingImpl(View rootUi, Object[] mapBindings) {
        // The root in slot 0 is itself the card, so it is both the root view and the cardView
        // field.
        super(rootUi, (CardView) mapBindings[0], (ImageView) mapBindings[1],
                (Pinview) mapBindings[3], (Button) mapBindings[4]);
        // View not kept in a field; the cast still checks the layout's view type.
        TextView titleView = (TextView) mapBindings[2];
        // Clears the tag on the root card through the field that now holds it.
        cardView.setTag(null);
        rootUi.setTag(R.id.dataBinding, this);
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
        // No variables exist, so every id is refused.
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
