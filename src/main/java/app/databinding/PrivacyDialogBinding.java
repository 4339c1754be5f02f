package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.m_2;

import com.evmero.mysecureme.R;

public final class PrivacyDialogBinding extends PrivacyDialogBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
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
    // 8 slots: the root at index 0 plus the seven ids mapped to 1 through 7.
    this(paramView, m_2.e(paramView, 8, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private PrivacyDialogBinding(View paramView, Object[] bindings) {
    // Each index cast here must match sViewsWithIds or the cast throws ClassCastException. Index 0
    // is the root, so the layout root must be a CardView.
    super(paramView, (AppCompatButton)bindings[7], (CardView)bindings[0], (ImageView)bindings[1], (TextView)bindings[5], (TextView)bindings[6]);
    ((PrivacyDialogBase)this).cardView.setTag((Object)null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Set before h() is called, so c() returns true until b() zeroes the flags.
      this.mDirtyFlags = 1L;
    } 
    h();
  }
  
  @Override
  public final void b() {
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
