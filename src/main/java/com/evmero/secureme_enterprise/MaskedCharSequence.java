/*
 * Presents text as bullets: every position reads as the bullet character whatever the index, while
 * length follows the wrapped text. The view therefore shows one dot per typed character, and
 * subsequences stay masked.
 */
package com.evmero.secureme_enterprise;

public final class MaskedCharSequence implements CharSequence {
    public final PasswordTransformation transformation;

    public final CharSequence text;

    public MaskedCharSequence(PasswordTransformation transformation, CharSequence text) {
        this.transformation=transformation;
        this.text=text;
    }

    @Override
    public char charAt(int i) {
        return '\u2022';
    }

    @Override
    public int length() {
        return this.text.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new MaskedCharSequence(this.transformation, this.text.subSequence(start, end));
    }
}
