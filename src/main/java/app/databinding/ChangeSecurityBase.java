/*
 * Exposes one layout's four text inputs, image, submit button and toolbar as public final fields,
 * filled once by a subclass that has already found the views. The superclass gets the root view,
 * no binding component and zero observed local fields, so nothing here watches data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ChangeSecurityBase extends ViewDataBinding {
  public final TextInputEditText customerId;
  
  public final TextInputEditText email;
  
  public final TextInputEditText mobile;
  
  public final ImageView logoIV;
  
  public final TextInputEditText message;
  
  public final AppCompatButton submitBtn;
  
  public final Toolbar toolbar;
  
  /**
   * Parameters come in a different order from the fields: the image first, then the four inputs as
   * customerId, email, message, mobile. Swapping two of the same-typed inputs here would still
   * compile.
   */
  public ChangeSecurityBase(View paramView, ImageView paramImageView, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, TextInputEditText paramTextInputEditText3, TextInputEditText paramTextInputEditText4, AppCompatButton paramAppCompatButton, Toolbar paramToolbar) {
    super(null, paramView, 0);
    this.logoIV = paramImageView;
    this.customerId = paramTextInputEditText1;
    this.email = paramTextInputEditText2;
    this.message = paramTextInputEditText3;
    this.mobile = paramTextInputEditText4;
    this.submitBtn = paramAppCompatButton;
    this.toolbar = paramToolbar;
  }
}
