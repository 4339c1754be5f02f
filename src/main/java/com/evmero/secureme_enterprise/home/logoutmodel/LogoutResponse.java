package com.evmero.secureme_enterprise.home.logoutmodel;

import androidx.annotation.Keep;

/**
 * Response body of an APIInterface call; no code reads its fields.
 */
@Keep
public class LogoutResponse {
}
