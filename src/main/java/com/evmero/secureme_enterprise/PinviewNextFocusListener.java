/*
 * Handles a click on the pin view by moving focus to the box where typing should continue. It then
 * passes the click on to the pin view's own listener.
 */
package com.evmero.secureme_enterprise;

import android.view.View;
import android.widget.EditText;

public final class PinviewNextFocusListener implements View.OnClickListener {
    public final Pinview pinview;

    public PinviewNextFocusListener(Pinview pinview) {
        this.pinview = pinview;
    }

    // Focuses the first empty box, or the last box when all are filled, then forwards the click.
    @Override
    public final void onClick(View view) {
        boolean focused = false;
        for (Object item : pinview.editTexts) {
            EditText editText = (EditText) item;
            if (editText.length() == 0) {
                editText.requestFocus();
                focused = true;
                break;
            }
        }
        // Reached only when no box is empty. The size check keeps an empty list from calling
        // get(-1).
        if (!focused && pinview.editTexts.size() > 0) {
            ((EditText) pinview.editTexts.get(pinview.editTexts.size() - 1)).requestFocus();
        }
        // The forwarded click names the pin view as its source, not the box that was tapped.
        View.OnClickListener clickListener = pinview.clickListener;
        if (clickListener!=null) {
            clickListener.onClick(pinview);
        }
    }
}
