/*
 * Binds an onboarding pager screen that has no variables or observed values. The constructor maps
 * a five-slot array and hands all five views to OnboardingBindingBase, including the root
 * RelativeLayout from slot 0. It then records a pending pass in dirtyFlags under the instance lock
 * before scheduling a rebind. executeBindings() only clears that word, and hasPendingBindings()
 * tests it for zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.evmero.mysecureme.R;

public final class OnboardingBinding extends OnboardingBindingBase  {


    public static final SparseIntArray VIEW_IDS;
    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view_pager, 1);
        VIEW_IDS.put(R.id.layoutDots, 2);
        VIEW_IDS.put(R.id.skipBtn, 3);
        VIEW_IDS.put(R.id.gotitBtn, 4);
    }


    public long dirtyFlags = -1L;

    public OnboardingBinding(View root)
    {
        this(root, mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private OnboardingBinding(View root, Object[] bindings)
    {
        super(root,
               (AppCompatButton) bindings[4],
                (LinearLayout) bindings[2],
                (AppCompatButton) bindings[3],
                (RelativeLayout) bindings[0],
                (ViewPager) bindings[1]);
        // The root is reached here through the base field, and its mapping tag is cleared the same
        // way the other bindings clear slot 0.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flags are set under the lock before requestRebind() is called.
        synchronized (this) {
            // The value 2 is only a non-zero marker, because no code tests individual bits.
            this.dirtyFlags = 2L;
        }
        requestRebind();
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
