/*
 * Orders AppsInfo entries by app name, ignoring case, when sorting the launchable-app list; any
 * other element type throws ClassCastException.
 */
package com.evmero.secureme_enterprise.constants;

import com.evmero.secureme_enterprise.home.AppsInfo;

import java.util.Comparator;

public final class AppNameComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {

        AppsInfo s1 = (AppsInfo) o1;
        AppsInfo s2 = (AppsInfo) o2;

        return s1.getAppName().compareToIgnoreCase(s2.getAppName());
    }
}
