package com.evmero.secureme_enterprise.settings;

/**
 * Empty abstract base with no members, so subclasses inherit nothing from it.
 */
public abstract class SettingsBase {
}
