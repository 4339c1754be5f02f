/*
 * Holds the four reset-screen views that callers use directly: the back arrow, the email input,
 * the submit button and the toolbar, each fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ForgotPasswordBindingBase extends ViewDataBinding
{
    public final ImageView backArrow;

    public final TextInputEditText emailEditText;

    public final AppCompatButton submitButton;

    public final Toolbar toolbar;

    public ForgotPasswordBindingBase(View _root
    , ImageView backArrow
    , TextInputEditText emailEditText
    , AppCompatButton submitButton
    , Toolbar toolbar)
    {
        // Zero tells ViewDataBinding that this layout observes no local fields, so no registration
        // slots are allocated.
        super(null, _root, 0);
        this.backArrow = backArrow;
        this.emailEditText = emailEditText;
        this.submitButton = submitButton;
        this.toolbar = toolbar;

    }
}
