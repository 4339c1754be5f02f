package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

/**
 * Binding for the notifications screen. It has no observed model fields, so a bind pass only
 * clears the flags and changes are never reported.
 */
public final class NotificationsBinding extends ListToolbarBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.backArrow, 2);
        VIEW_IDS.put(R.id.notification, 3);
        VIEW_IDS.put(R.id.notification_delete, 4);
        VIEW_IDS.put(R.id.notifications_rv, 5);
        VIEW_IDS.put(R.id.noData, 6);
    }

    public long dirtyFlags;

    public NotificationsBinding(View root) {
        // The count 7 is one past the highest index in VIEW_IDS (6). Index 0 is the root layout,
        // which is not in the map.
        this(root, mapBindings(null, root, 7, null, VIEW_IDS));
    }

    private NotificationsBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[2], (TextView) bindings[6], (ImageView) bindings[4],
                (RecyclerView) bindings[5], (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        // the title view is only type-checked, the base binding does not keep it
        TextView notification = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The flags are set under the lock before requestRebind() is called, the same way the other
        // bindings in this package do it.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With nothing to bind, this only resets the flags so that hasPendingBindings() reports no
     * pending work.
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
