/*
 * Keeps a dialog's ok button, close image, message and policy texts, and root card view in public
 * final fields supplied by a subclass, with no observed fields passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyDialogBase extends ViewDataBinding {
  public final AppCompatButton bgok;
  
  public final CardView cardView;
  
  public final ImageView close;
  
  public final TextView msg;
  
  public final TextView tvPrivacypolicy;
  
  /**
   * The two TextView parameters share a type: the first becomes msg, the second tvPrivacypolicy.
   */
  public PrivacyDialogBase(View paramView, AppCompatButton paramAppCompatButton, CardView paramCardView, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2) {
    super(null, paramView, 0);
    this.bgok = paramAppCompatButton;
    this.cardView = paramCardView;
    this.close = paramImageView;
    this.msg = paramTextView1;
    this.tvPrivacypolicy = paramTextView2;
  }
}
