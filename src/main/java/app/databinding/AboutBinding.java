package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmero.mysecureme.R;

public final class AboutBinding extends AboutBase {
  public long mDirtyFlags = -1L;
  
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.backArrow, 2);
    sViewsWithIds.put(R.id.aboutUs, 3);
    sViewsWithIds.put(R.id.evmero_url, 4);
  }
  
  public AboutBinding(View paramView) {
    // 5 slots: the root at index 0 plus the four ids mapped to 1 through 4.
    this(paramView, mapBindings(null, paramView, 5, null, sViewsWithIds));
  }
  
  // bindings holds the layout's views, indexed as in sViewsWithIds (0 is the root)
  private AboutBinding(View paramView, Object[] bindings) {
    // bindings[4], mapped from R.id.evmero_url, is cast to WebView, so that id must name a
    // WebView in the layout.
    super(paramView, (TextView)bindings[3], (ImageView)bindings[2], (Toolbar)bindings[1], (WebView)bindings[4]);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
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
    return false;
  }
}
