/*
 * Finds the dialog's views by id and passes the two buttons and the root card view to the base. It
 * registers itself on the root view and keeps a dirty flag that marks a rebind as pending until
 * executeBindings() clears it. No variables or observed fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.evmero.mysecureme.R;

public final class ConfirmDialogBinding extends ConfirmDialogBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Index 0 is reserved for the root; ids 1 to 7 are located but kept in no field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ImageView, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.txt, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.message_text, 5);
    sViewsWithIds.put(R.id.radioButton, 6);
    sViewsWithIds.put(R.id.appIcon, 7);
    sViewsWithIds.put(R.id.okBtn, 8);
    sViewsWithIds.put(R.id.cancelBtn, 9);
  }
  
  public ConfirmDialogBinding(View paramView) {
    // Ten slots: the root plus the nine ids above.
    this(paramView, mapBindings(null, paramView, 10, null, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private ConfirmDialogBinding(View paramView, Object[] bindings) {
    // Index 9 is cancelBtn and 8 is okBtn; the card view is the root itself, at slot 0.
    super(paramView, (Button)bindings[9], (CardView)bindings[0], (Button)bindings[8]);
    ((ConfirmDialogBase)this).cardView.setTag((Object)null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Nonzero before requestRebind() is called, so hasPendingBindings() returns true until
      // executeBindings() zeroes it.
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
    // This layout has no variables, so every id is refused.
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
