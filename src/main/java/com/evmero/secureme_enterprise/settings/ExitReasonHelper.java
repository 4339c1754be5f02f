/*
 * Returns the historical process exit records that ActivityManager keeps; a null package, pid 0
 * and max 0 ask for all records of the calling package.
 */
package com.evmero.secureme_enterprise.settings;

import android.app.ActivityManager;

import java.util.List;

public abstract class ExitReasonHelper
{
    public static List getProcessExitReasons(ActivityManager activityManager)
    {
        List processExitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0);
        return processExitReasons;
    }
}
