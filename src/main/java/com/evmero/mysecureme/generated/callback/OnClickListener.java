package com.evmero.mysecureme.generated.callback;

import android.view.View;

/**
 * Click callback of a data-bound view (what the data binding compiler would generate): hands the
 * click to the binding with the view's sourceId.
 */
public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    /**
     * The binding runs the click of the view that sourceId names.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
