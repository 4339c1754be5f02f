/*
 * Holds a login form's title, checkbox, link text, button and two text inputs as public final
 * fields, plus a mutable view model reference. The subclass passes in the views it has found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.secureme_enterprise.login.LoginViewModel;

public abstract class LoginFormBase extends ViewDataBinding {
  public final TextInputEditText emailField;
  
  public final TextView forgotPasswordText;
  
  public final Button loginButton;
  
  public LoginViewModel loginViewModel;
  
  public final TextInputEditText passwordField;
  
  public final CheckBox rememberMeCheckBox;
  
  public final TextView titleText;
  
  public LoginFormBase(View paramView, TextView paramTextView1, CheckBox paramCheckBox, TextView paramTextView2, TextInputEditText paramTextInputEditText1, Button paramButton, TextInputEditText paramTextInputEditText2) {
    // Two observed local fields are declared here, where the other bases pass zero.
    super(null, paramView, 2);
    this.titleText = paramTextView1;
    this.rememberMeCheckBox = paramCheckBox;
    this.forgotPasswordText = paramTextView2;
    // emailField takes the last parameter and passwordField the fourth, so the two same-typed
    // inputs depend on argument order.
    this.emailField = paramTextInputEditText2;
    this.loginButton = paramButton;
    this.passwordField = paramTextInputEditText1;
  }
}
