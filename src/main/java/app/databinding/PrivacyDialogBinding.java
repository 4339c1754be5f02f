/*
 * Finds the privacy dialog's views by id and hands five of them to the base, the root card view
 * among them. It registers itself on that root and tracks a dirty flag that executeBindings()
 * clears without touching the views. It binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.evmero.mysecureme.R;

public final class PrivacyDialogBinding extends PrivacyDialogBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Slot 0 is the root; ids ivheader, msg_header and dview at slots 2 to 4 are found but not
    // stored.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.ivheader, 2);
    sViewsWithIds.put(R.id.msg_header, 3);
    sViewsWithIds.put(R.id.dview, 4);
    sViewsWithIds.put(R.id.msg, 5);
    sViewsWithIds.put(R.id.tv_privacypolicy, 6);
    sViewsWithIds.put(R.id.bgok, 7);
  }
  
  public PrivacyDialogBinding(View paramView) {
    // Eight slots: seven ids plus the root.
    this(paramView, mapBindings(null, paramView, 8, null, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private PrivacyDialogBinding(View paramView, Object[] bindings) {
    // Slot 7 (bgok) is the button, 1 (close) the image, and 5 (msg) and 6 (tv_privacypolicy) the
    // texts, in that argument order.
    super(paramView, (AppCompatButton)bindings[7], (CardView)bindings[0], (ImageView)bindings[1], (TextView)bindings[5], (TextView)bindings[6]);
    ((PrivacyDialogBase)this).cardView.setTag((Object)null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Set before requestRebind() is called, so hasPendingBindings() returns true until
      // executeBindings() zeroes the flags.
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
    // No variables are declared, so every id returns false.
    return false;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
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
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
}
