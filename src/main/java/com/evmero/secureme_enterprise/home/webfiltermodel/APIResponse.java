package com.evmero.secureme_enterprise.home.webfiltermodel;

import androidx.annotation.Keep;

/**
 * Common response body of the backend ({"status", "statusCode", "message"}). Boxed types stay
 * null when a key is missing.
 */
@Keep
public class APIResponse {
    private Boolean status;
    private Integer statusCode;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
