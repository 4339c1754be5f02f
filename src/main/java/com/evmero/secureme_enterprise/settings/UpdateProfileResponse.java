/*
 * Data holder for a profile update reply: a SettingsBase payload, a message, a numeric status code
 * and a status flag, each with a getter and setter. @Keep stops code shrinking from removing or
 * renaming these members.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.annotation.Keep;

@Keep
public class UpdateProfileResponse
{
    private SettingsBase response;

    private String message;

    private float statusCode;

    private boolean status;

    public SettingsBase getResponse ()
    {
        return response;
    }

    public void setResponse (SettingsBase response)
    {
        this.response = response;
    }

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public float getStatusCode ()
    {
        return statusCode;
    }

    public void setStatusCode (float statusCode)
    {
        this.statusCode = statusCode;
    }

    public boolean getStatus ()
    {
        return status;
    }

    public void setStatus (boolean status)
    {
        this.status = status;
    }
}
