package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evmero.mysecureme.R;

/**
 * Binding for one app item with nothing bound. The flags only mark a pending first pass.
 */
public final class AppItemBindingImpl extends AppItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appIconLyt, 1);
        sViewsWithIds.put(R.id.app_image, 2);
        sViewsWithIds.put(R.id.app_title, 3);
    }

    public AppItemBindingImpl(View view) {
        // 4 slots cover indices 0 to 3, and app_title at 3 is the highest.
        this(view, androidx.databinding.m_2.e(view, 4, sViewsWithIds));
    }

    private AppItemBindingImpl(View root, Object[] mapBindings) {
        // Slot 0 has no id entry and is cast to RelativeLayout below. Slots 2 and 3 become the
        // image and the title.
        super(root, (ImageView) mapBindings[2], (TextView) mapBindings[3]);
        // View not kept in a field; the cast still checks the layout's view type.
        CardView appIconLayout = (CardView) mapBindings[1];
        ((RelativeLayout) mapBindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Any nonzero value makes c() report a pending pass until b() clears it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        h();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean f(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
