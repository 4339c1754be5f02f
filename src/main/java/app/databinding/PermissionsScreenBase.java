/*
 * Holds the views of a permissions screen as public final fields: nine switches, accept and cancel
 * buttons, two row layouts and a toolbar, all passed in by a subclass after lookup. The root goes
 * to ViewDataBinding with no binding component and no observed fields, so the fields are plain
 * view handles with no data bound to them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class PermissionsScreenBase extends ViewDataBinding {
  public final SwitchMaterial othersSwitch;
  
  public final AppCompatButton acceptBtn;
  
  public final SwitchMaterial allFileAccessSwitch;
  
  public final SwitchMaterial aspSwitch;
  
  public final SwitchMaterial bgLocationSwitch;
  
  public final SwitchMaterial blaSwitch;
  
  public final AppCompatButton cancelBtn;
  
  public final SwitchMaterial doaSwitch;
  
  public final SwitchMaterial iuaSwitch;
  
  public final ConstraintLayout lyt10;
  
  public final ConstraintLayout bgLocationRow;
  
  public final Toolbar toolbar;
  
  public final SwitchMaterial usaSwitch;
  
  public final SwitchMaterial vsSwitch;
  
  /**
   * The fourteen arguments map one to one, in order, onto the fields as declared above. Both
   * buttons share a type, as do the nine switches, so swapped arguments would compile and bind the
   * wrong view.
   */
  public PermissionsScreenBase(View paramView, SwitchMaterial paramSwitchMaterial1, AppCompatButton paramAppCompatButton, SwitchMaterial paramSwitchMaterial2, SwitchMaterial paramSwitchMaterial3, SwitchMaterial paramSwitchMaterial4, SwitchMaterial paramSwitchMaterial5, AppCompatButton paramAppCompatButton1, SwitchMaterial paramSwitchMaterial6, SwitchMaterial paramSwitchMaterial7, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, Toolbar paramToolbar, SwitchMaterial paramSwitchMaterial8, SwitchMaterial paramSwitchMaterial9) {
    super(null, paramView, 0);
    this.othersSwitch = paramSwitchMaterial1;
    this.acceptBtn = paramAppCompatButton;
    this.allFileAccessSwitch = paramSwitchMaterial2;
    this.aspSwitch = paramSwitchMaterial3;
    this.bgLocationSwitch = paramSwitchMaterial4;
    this.blaSwitch = paramSwitchMaterial5;
    this.cancelBtn = paramAppCompatButton1;
    this.doaSwitch = paramSwitchMaterial6;
    this.iuaSwitch = paramSwitchMaterial7;
    this.lyt10 = paramConstraintLayout1;
    this.bgLocationRow = paramConstraintLayout2;
    this.toolbar = paramToolbar;
    this.usaSwitch = paramSwitchMaterial8;
    this.vsSwitch = paramSwitchMaterial9;
  }
}
