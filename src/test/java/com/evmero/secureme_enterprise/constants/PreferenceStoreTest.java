/*
 * Checks that PreferenceStore writes to two separate SharedPreferences files named by the app_name
 * and app_name2 strings. saveBoolean goes to the first file, saveSecondaryString goes to the
 * second, and neither key shows up in the other file.
 */
package com.evmero.secureme_enterprise.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.mysecureme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void eachSaveGoesToItsOwnPreferencesFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore(context);

        store.saveBoolean("Login", true);
        store.saveSecondaryString("userId", "user@example.com");

        // The files are opened by the same string names. The contains() checks on both files show
        // that each key landed in exactly one of them.
        SharedPreferences first = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences second = context.getSharedPreferences(context.getString(R.string.app_name2), Context.MODE_PRIVATE);
        assertTrue(first.getBoolean("Login", false));
        assertFalse(first.contains("userId"));
        assertEquals("user@example.com", second.getString("userId", null));
        assertFalse(second.contains("Login"));
    }
}
