package com.evmero.secureme_enterprise.awsapis;

import androidx.annotation.Keep;

/**
 * Response body of the device-details calls ({"statusCode", "message"}).
 */
@Keep
public class CommonApiResponse {
    private Integer statusCode;
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
