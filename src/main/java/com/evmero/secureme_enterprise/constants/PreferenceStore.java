/*
 * Wraps two private SharedPreferences files, each named by a string resource, and offers write
 * helpers; reads go straight through the public fields.
 */
package com.evmero.secureme_enterprise.constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.mysecureme.R;

public final class PreferenceStore {
    public final SharedPreferences defaultPrefs;
    public final SharedPreferences secondaryPrefs;

    public final void saveBoolean(
            String key,
            Boolean value
    ) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read that follows sees the new value.
        defaultPrefs.edit().putBoolean(key,value).apply();
    }
    public final void saveString(
            String key,
            String value
    ) {
        defaultPrefs.edit().putString(key,value).apply();
    }
    public final void saveSecondaryString(
            String key,
            String value
    ) {
        secondaryPrefs.edit().putString(key,value).apply();
    }

    /**
     * Both files are opened here, so the Context must be able to resolve both string resources.
     */
    public PreferenceStore(Context context){
        this.defaultPrefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        this.secondaryPrefs = context.getSharedPreferences(context.getString(R.string.app_name2), Context.MODE_PRIVATE);
    }
}
