/*
 * Read-only holder for a token reply, with status code, status flag, message and response string,
 * exposed only through getters; @Keep stops shrinking from removing or renaming it.
 */
package com.evmero.secureme_enterprise.splash;

import androidx.annotation.Keep;

@Keep
public class TokenResponse {
    private int statusCode;
    private boolean status;
    private String message;
    private String response;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isStatus() {
        return status;
    }
}
