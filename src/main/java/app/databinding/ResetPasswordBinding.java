package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.m_2;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.mysecureme.R;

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
    // 16 slots: the root at index 0 plus the fifteen ids mapped to 1 through 15.
    this(paramView, m_2.e(paramView, 16, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private ResetPasswordBinding(View paramView, Object[] bindings) {
    // Indices 12 and 10 are both TextInputEditText and go to confirmPasswordET and newPasswordET
    // in that order. Swapping them compiles but binds the wrong fields.
    super(paramView, (ImageView)bindings[2], (TextInputEditText)bindings[12], (TextInputEditText)bindings[10], (AppCompatButton)bindings[13], (Toolbar)bindings[1]);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 2L here, not 1L as in the sibling bindings. Any nonzero value makes c() return true.
      this.mDirtyFlags = 2L;
    } 
    h();
  }
  
  @Override
  public final void b() {
    // Zeroes the flags under the instance lock, so c() returns false afterwards.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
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
  public final boolean f(int paramInt1, int paramInt2, Object paramObject) {
    return false;
  }
}
