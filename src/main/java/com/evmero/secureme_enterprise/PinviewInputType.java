/*
 * Declares two constants, TEXT and NUMBER, for choosing an input kind.
 */
package com.evmero.secureme_enterprise;

public enum PinviewInputType {
    TEXT,
    NUMBER
}
