/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.evmero.secureme_enterprise;

public interface PinviewMarker {
}
