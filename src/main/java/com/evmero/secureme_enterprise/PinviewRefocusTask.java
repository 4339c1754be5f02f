package com.evmero.secureme_enterprise;

public final class PinviewRefocusTask implements Runnable {
    public final Pinview pinview;

    public PinviewRefocusTask(Pinview pinview) {
        this.pinview = pinview;
    }

    @Override
    public final void run() {
    }
}
