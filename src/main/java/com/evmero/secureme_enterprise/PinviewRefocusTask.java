/*
 * Moves focus one box forward from the focused box. Nothing happens when no box has focus or when
 * the last box has it.
 */
package com.evmero.secureme_enterprise;

public final class PinviewRefocusTask implements Runnable {
    public final Pinview pinview;

    public PinviewRefocusTask(Pinview pinview) {
        this.pinview = pinview;
    }

    @Override
    public final void run() {
        int index = pinview.editTexts.indexOf(pinview.findFocus());
        if (index >= 0 && index < pinview.editTexts.size() - 1) {
            pinview.editTexts.get(index + 1).requestFocus();
        }
    }
}
