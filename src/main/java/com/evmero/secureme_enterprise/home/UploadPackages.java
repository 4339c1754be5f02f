package com.evmero.secureme_enterprise.home;

import androidx.annotation.Keep;

/**
 * Response body of an APIInterface call; no code reads its fields.
 */
@Keep
public class UploadPackages {
}
