/*
 * Holds a dialog layout's cancel button, ok button and card view as public final fields set once
 * by a subclass; the root goes to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBase extends ViewDataBinding {
  public final Button cancelButton;
  
  public final CardView cardView;
  
  public final Button okButton;
  
  public ConfirmDialogBase(View paramView, Button paramButton1, CardView paramCardView, Button paramButton2) {
    super(null, paramView, 0);
    this.cancelButton = paramButton1;
    this.cardView = paramCardView;
    this.okButton = paramButton2;
  }
}
