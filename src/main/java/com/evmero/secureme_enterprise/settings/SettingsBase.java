package com.evmero.secureme_enterprise.settings;

/**
 * Empty base with no members, so subclasses inherit nothing from it. Concrete, so that Gson can
 * create it for UpdateProfileResponse.response.
 */
public class SettingsBase {
}
