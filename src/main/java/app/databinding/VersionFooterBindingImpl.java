package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmero.mysecureme.R;

/**
 * Binding for the version footer with nothing bound. The flags only mark a pending first pass.
 */
public final class VersionFooterBindingImpl extends VersionFooterBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.frameLyt, 1);
        sViewsWithIds.put(R.id.versionCode, 2);
        sViewsWithIds.put(R.id.footer, 3);
    }

    public VersionFooterBindingImpl(View view) {
        // 4 slots cover indices 0 to 3, and footer at 3 is the highest.
        this(view, androidx.databinding.m_2.e(view, 4, sViewsWithIds));
    }

    private VersionFooterBindingImpl(View root, Object[] mapBindings) {
        // Footer (slot 3) is passed before version code (slot 2) to match the base constructor's
        // order.
        super(root, (TextView) mapBindings[3], (TextView) mapBindings[2]);
        // View not kept in a field; the cast still checks the layout's view type.
        ImageView frameLayoutView = (ImageView) mapBindings[1];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Any nonzero value makes c() report a pending pass until b() clears it.
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
