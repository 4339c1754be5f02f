/*
 * Holds only the dialog's root card view as a public final field; the root goes to ViewDataBinding
 * with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionDialogBase extends ViewDataBinding {
  public final CardView cardView;
  
  public PermissionDialogBase(View paramView, CardView paramCardView) {
    super(null, paramView, 0);
    this.cardView = paramCardView;
  }
}
