package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ChangeSecurityBase extends ViewDataBinding {
  public final TextInputEditText confirmPasswordET;
  
  public final TextInputEditText currentPasswordET;
  
  public final TextInputEditText emailET;
  
  public final ImageView logoIV;
  
  public final TextInputEditText newPasswordET;
  
  public final AppCompatButton submitBtn;
  
  public final Toolbar toolbar;
  
  /**
   * The four TextInputEditText arguments arrive as confirm, current, new, then email. A swapped
   * call compiles but binds the wrong field.
   */
  public ChangeSecurityBase(View paramView, ImageView paramImageView, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, TextInputEditText paramTextInputEditText3, TextInputEditText paramTextInputEditText4, AppCompatButton paramAppCompatButton, Toolbar paramToolbar) {
    super(null, paramView, 0);
    this.logoIV = paramImageView;
    this.confirmPasswordET = paramTextInputEditText1;
    this.currentPasswordET = paramTextInputEditText2;
    this.newPasswordET = paramTextInputEditText3;
    this.emailET = paramTextInputEditText4;
    this.submitBtn = paramAppCompatButton;
    this.toolbar = paramToolbar;
  }
}
