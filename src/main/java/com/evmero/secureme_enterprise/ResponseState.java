/*
 * Models the outcome of a request as one of five subclasses that callers tell apart by type.
 * Loading and NullPointerExceptionValue carry nothing, while the other three each wrap one
 * response object behind a getter. @Keep stops code shrinking from removing or renaming these
 * classes and their members.
 */
package com.evmero.secureme_enterprise;

import androidx.annotation.Keep;

import com.evmero.secureme_enterprise.login.LoginResponse;
import com.evmero.secureme_enterprise.settings.UpdateProfileResponse;

@Keep
public class ResponseState {
    @Keep
    public static final class Loading extends ResponseState {
        public Loading() {
        }
    }

    @Keep
    public static final class Response extends ResponseState {
        private final LoginResponse loginResponse;

        public Response(LoginResponse loginResponse) {
            this.loginResponse=loginResponse;
        }

        public final LoginResponse getLoginResponse() {
            return this.loginResponse;
        }
    }

    @Keep
    public static final class TokenResponse extends ResponseState {
        /**
         * The wrapped type has the same simple name as this nested class. It is written with its
         * full package so that it refers to the splash response rather than to this class.
         */
        private final com.evmero.secureme_enterprise.splash.TokenResponse tokenData;

        public TokenResponse(com.evmero.secureme_enterprise.splash.TokenResponse tokenData) {
            this.tokenData=tokenData;
        }

        public final com.evmero.secureme_enterprise.splash.TokenResponse getTokenData() {
            return this.tokenData;
        }
    }

    @Keep
    public static final class ProfileResponse extends ResponseState {
        private final UpdateProfileResponse updateProfileResponse;

        public ProfileResponse(UpdateProfileResponse updateProfileResponse) {
            this.updateProfileResponse=updateProfileResponse;
        }

        public final UpdateProfileResponse getUpdateProfileResponse() {
            return this.updateProfileResponse;
        }
    }

    @Keep
    public static final class NullPointerExceptionValue extends ResponseState {
        public NullPointerExceptionValue() {
        }
    }
}
