/*
 * Clears the pin view's keyPressed flag on every touch. Returning false lets the view still handle
 * the touch as normal.
 */
package com.evmero.secureme_enterprise;

import android.view.MotionEvent;
import android.view.View;

public final class PinviewTouchListener implements View.OnTouchListener {
    public final Pinview pinview;

    public PinviewTouchListener(Pinview pinview) {
        this.pinview = pinview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.pinview.keyPressed = false;
        return false;
    }
}
