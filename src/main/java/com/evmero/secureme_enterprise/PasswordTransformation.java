/*
 * Masks text in a view by wrapping the current text in a MaskedCharSequence on each call. The
 * shown characters become bullets while the underlying text stays unchanged, and focus changes do
 * nothing.
 */
package com.evmero.secureme_enterprise;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class PasswordTransformation implements TransformationMethod {
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        return new MaskedCharSequence(PasswordTransformation.this, charSequence);
    }
}
