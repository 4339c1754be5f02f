/*
 * Handles the result of a Retrofit call whose body is read as a CommonApiResponse, with the index
 * given at construction choosing one of four branches in onResponse. Branches 0, 1 and 2 read the
 * body's message only when the body is non-null. The default branch requires a body and also reads
 * its status code. Every branch catches any exception, such as a ClassCastException from a body of
 * another type, and prints its stack trace, so nothing reaches the caller; onFailure does nothing.
 */
package com.evmero.secureme_enterprise.login;

import com.evmero.secureme_enterprise.awsapis.CommonApiResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginApiCallback implements Callback {
    /**
     * Selects the branch in onResponse; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int index;
    public final LoginActivity activity;

    public LoginApiCallback(LoginActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (index) {
            case 0:
                try {
                    final CommonApiResponse body = (CommonApiResponse) response.body();
                    if (body != null) {
                        body.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    final CommonApiResponse body = (CommonApiResponse) response.body();
                    if (body != null) {
                        body.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    CommonApiResponse body = (CommonApiResponse) response.body();
                    if (body != null) {
                        body.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    CommonApiResponse body = (CommonApiResponse) response.body();
                    // A null body makes this throw NullPointerException, which the catch below
                    // prints.
                    Objects.requireNonNull(body);
                    body.getMessage();
                    ((CommonApiResponse) response.body()).getStatusCode().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
