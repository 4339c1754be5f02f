/*
 * Finds the permission dialog's views by id and keeps only the root card view. It registers itself
 * on that root and tracks a single dirty flag that executeBindings() clears without updating any
 * view. Variables and field changes are refused.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.evmero.mysecureme.R;

public final class PermissionDialogBinding extends PermissionDialogBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Slot 0 is the root; the eight ids fill slots 1 to 8, and all of them, buttons and checkbox
    // included, are found but not stored.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.ivheader, 2);
    sViewsWithIds.put(R.id.msg_header, 3);
    sViewsWithIds.put(R.id.dview, 4);
    sViewsWithIds.put(R.id.msg, 5);
    sViewsWithIds.put(R.id.acceptCheckbox, 6);
    sViewsWithIds.put(R.id.denyButton, 7);
    sViewsWithIds.put(R.id.allowButton, 8);
  }
  
  public PermissionDialogBinding(View paramView) {
    // Nine slots: eight ids plus the root.
    this(paramView, mapBindings(null, paramView, 9, null, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private PermissionDialogBinding(View paramView, Object[] bindings) {
    super(paramView, (CardView)bindings[0]);
    ((PermissionDialogBase)this).cardView.setTag((Object)null);
    // Lets DataBindingUtil.getBinding() return this binding when given the root view.
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Nonzero before requestRebind() is called, so hasPendingBindings() returns true until
      // executeBindings() runs.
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
    // Returns false for every id, since the layout declares no variables.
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
