/*
 * Finds the reset-password views by id, hands five to the base, and binds one variable,
 * clickEvent. setVariable() or setClickEvent() stores that variable and then schedules a rebind.
 * mDirtyFlags uses value 1 for a new clickEvent and value 2 for a full invalidation.
 * executeBindings() zeroes both without reading clickEvent or touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.mysecureme.BR;
import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.settings.ChangePasswordViewModel;

public final class ResetPasswordBinding extends ResetPasswordBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.backArrow, 2);
    sViewsWithIds.put(R.id.notification, 3);
    sViewsWithIds.put(R.id.logoIV, 4);
    sViewsWithIds.put(R.id.cardView, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.resetlogoIV, 7);
    sViewsWithIds.put(R.id.titleTV, 8);
    sViewsWithIds.put(R.id.newPasswordTIL, 9);
    sViewsWithIds.put(R.id.newPasswordET, 10);
    sViewsWithIds.put(R.id.confirmPasswordTIL, 11);
    sViewsWithIds.put(R.id.confirmPasswordET, 12);
    sViewsWithIds.put(R.id.submitBtn, 13);
    sViewsWithIds.put(R.id.successLogoIV, 14);
    sViewsWithIds.put(R.id.successMsgTV, 15);
  }
  
  public ResetPasswordBinding(View paramView) {
    // Sixteen slots: fifteen ids plus the root.
    this(paramView, mapBindings(null, paramView, 16, null, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private ResetPasswordBinding(View paramView, Object[] bindings) {
    // Slot 12 (confirmPasswordET) is the confirm input and 10 (newPasswordET) the new one. Their
    // TIL wrappers at 9 and 11 are found but not kept.
    super(paramView, (ImageView)bindings[2], (TextInputEditText)bindings[12], (TextInputEditText)bindings[10], (AppCompatButton)bindings[13], (Toolbar)bindings[1]);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 2L here, not 1L as in the sibling bindings. Any nonzero value makes hasPendingBindings()
      // return true.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns 2L rather than OR-ing it in, so a pending value 1 from setClickEvent is dropped.
      // Either value still leaves hasPendingBindings() true.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, so the caller knows this binding has no such variable.
    if (variableId != BR.clickEvent) {
      return false;
    }
    // A value of another type throws ClassCastException here; null passes and is stored.
    setClickEvent((ChangePasswordViewModel) variable);
    return true;
  }
  
  @Override
  public final void setClickEvent(ChangePasswordViewModel clickEvent) {
    this.clickEvent = clickEvent;
    synchronized (this) {
      // ORs value 1 into the flags: after construction 2L becomes 3L, and after executeBindings()
      // 0L becomes 1L.
      this.mDirtyFlags |= 1L;
    }
    // Tells observers of this binding that clickEvent changed before the rebind is scheduled.
    notifyPropertyChanged(BR.clickEvent);
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    // Zeroes the flags under the instance lock, so hasPendingBindings() returns false afterwards.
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
