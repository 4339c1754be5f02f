/*
 * Abstract binding for a PIN entry dialog, holding its card, icon, Pinview and submit button as
 * handed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.evmero.secureme_enterprise.Pinview;

public abstract class PinDialogBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;
    public final ImageView iconView;
    public final Pinview pinView;
    public final Button submitButton;

    public PinDialogBinding(View view, CardView cardView, ImageView imageView, Pinview pinview, Button button) {
        // No binding component and zero observable fields go to the parent.
        super(null, view, 0);

        this.cardView = cardView;
        this.iconView = imageView;
        this.pinView = pinview;
        this.submitButton = button;
    }
}
