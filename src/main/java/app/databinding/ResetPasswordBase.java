/*
 * Holds a reset-password layout's back arrow, two password inputs, submit button and toolbar as
 * public final fields. It also holds a settable view model that subclasses must accept through
 * setClickEvent. The root goes to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.secureme_enterprise.settings.ChangePasswordViewModel;

public abstract class ResetPasswordBase extends ViewDataBinding {
  public final ImageView backArrow;
  
  public final TextInputEditText confirmPasswordInput;
  
  public final TextInputEditText newPasswordInput;
  
  public final AppCompatButton submitBtn;
  
  public final Toolbar toolbar;
  
  /**
   * Public and not final; the subclass's setClickEvent assigns it.
   */
  public ChangePasswordViewModel clickEvent;
  
  /**
   * confirmPasswordInput comes before newPasswordInput among the parameters, and both have the
   * same type.
   */
  public ResetPasswordBase(View paramView, ImageView paramImageView, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, AppCompatButton paramAppCompatButton, Toolbar paramToolbar) {
    super(null, paramView, 0);
    this.backArrow = paramImageView;
    this.confirmPasswordInput = paramTextInputEditText1;
    this.newPasswordInput = paramTextInputEditText2;
    this.submitBtn = paramAppCompatButton;
    this.toolbar = paramToolbar;
  }
  
  public abstract void setClickEvent(ChangePasswordViewModel clickEvent);
}
