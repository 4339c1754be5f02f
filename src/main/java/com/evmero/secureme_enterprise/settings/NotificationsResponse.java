/*
 * Data holder with an apps-list string, a by string and two long fields, time and type. The
 * strings read as null and the longs as 0 when never set, and @Keep keeps shrinking tools from
 * renaming or removing it.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.annotation.Keep;

@Keep
public class NotificationsResponse {
    private String appsList;
    private long time;
    private String by;
    private long type;

    public String getAppsList() {
        return appsList;
    }

    public void setAppsList(String appsList) {
        this.appsList = appsList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
