package com.google.android.material.datepicker;

import android.view.View;

import callback.BindingCallback;

/**
 * Click callback of a data-bound view: hands the click to the binding with the view's sourceId.
 */
public final class y_2 implements View.OnClickListener {
    public final int sourceId;
    public final BindingCallback listener;

    public y_2(int sourceId, BindingCallback listener) {
        this.sourceId = sourceId;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
