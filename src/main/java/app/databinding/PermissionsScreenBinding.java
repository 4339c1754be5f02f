/*
 * Looks up the permissions screen's 36 id-bearing views and passes fourteen of them to the base.
 * It registers itself on the root layout and keeps a dirty flag that only marks a rebind as
 * pending. executeBindings() clears the flag without touching any view, and no variables or
 * observed fields exist, so the binding never changes switch or button state itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evmero.mysecureme.R;

public final class PermissionsScreenBinding extends PermissionsScreenBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Slots run 1 to 36 in id order, with 0 kept for the root; the text views, lyt containers and
    // the scroll view are found but mostly not stored.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.notification, 2);
    sViewsWithIds.put(R.id.logoIV, 3);
    sViewsWithIds.put(R.id.cardView, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.scrollView, 6);
    sViewsWithIds.put(R.id.lyt5, 7);
    sViewsWithIds.put(R.id.text1, 8);
    sViewsWithIds.put(R.id.vsSwitch, 9);
    sViewsWithIds.put(R.id.lyt3, 10);
    sViewsWithIds.put(R.id.text2, 11);
    sViewsWithIds.put(R.id.doaSwitch, 12);
    sViewsWithIds.put(R.id.lyt4, 13);
    sViewsWithIds.put(R.id.text3, 14);
    sViewsWithIds.put(R.id.iuaSwitch, 15);
    sViewsWithIds.put(R.id.lyt2, 16);
    sViewsWithIds.put(R.id.text4, 17);
    sViewsWithIds.put(R.id.aspSwitch, 18);
    sViewsWithIds.put(R.id.lyt6, 19);
    sViewsWithIds.put(R.id.text5, 20);
    sViewsWithIds.put(R.id.usaSwitch, 21);
    sViewsWithIds.put(R.id.lyt7, 22);
    sViewsWithIds.put(R.id.text6, 23);
    sViewsWithIds.put(R.id.blaSwitch, 24);
    sViewsWithIds.put(R.id.lyt9, 25);
    sViewsWithIds.put(R.id.text9, 26);
    sViewsWithIds.put(R.id.bgLocationSwitch, 27);
    sViewsWithIds.put(R.id.lyt8, 28);
    sViewsWithIds.put(R.id.text7, 29);
    sViewsWithIds.put(R.id.OthersSwitch, 30);
    sViewsWithIds.put(R.id.lyt10, 31);
    sViewsWithIds.put(R.id.text10, 32);
    sViewsWithIds.put(R.id.allFileAccessSwitch, 33);
    sViewsWithIds.put(R.id.lytBtns, 34);
    sViewsWithIds.put(R.id.cancelBtn, 35);
    sViewsWithIds.put(R.id.acceptBtn, 36);
  }
  
  public PermissionsScreenBinding(View paramView) {
    // 37 slots: 36 ids plus the root.
    this(paramView, mapBindings(null, paramView, 37, null, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private PermissionsScreenBinding(View paramView, Object[] bindings) {
    // Each cast picks a slot from the map: 30 (OthersSwitch) becomes othersSwitch, 25 (lyt9)
    // becomes bgLocationRow, 31 is lyt10, and 35 and 36 are cancel and accept. Changing an id's
    // index above means changing it here too, or a cast fails or the wrong view is bound.
    super(paramView, (SwitchMaterial)bindings[30], (AppCompatButton)bindings[36], (SwitchMaterial)bindings[33], (SwitchMaterial)bindings[18], (SwitchMaterial)bindings[27], (SwitchMaterial)bindings[24], (AppCompatButton)bindings[35], (SwitchMaterial)bindings[12], (SwitchMaterial)bindings[15], (ConstraintLayout)bindings[31], (ConstraintLayout)bindings[25], (Toolbar)bindings[1], (SwitchMaterial)bindings[21], (SwitchMaterial)bindings[9]);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    // Registers the binding on the root so DataBindingUtil.getBinding() can find it.
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Nonzero before requestRebind() is called, so hasPendingBindings() returns true until
      // executeBindings() clears it.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final void invalidateAll() {
    // Marks a full rebind as pending again, under the same lock that hasPendingBindings() reads
    // under.
    synchronized (this) {
      this.mDirtyFlags = 1L;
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
    // No fields are observed, so a change is never reported.
    return false;
  }
}
