/*
 * Reads and writes two values in the private preferences file named fancymsg. One is a
 * notifications flag that reads true until first set; the other is a stored text that reads as
 * empty until first set. getInstance builds a new object on each call, but every instance opens
 * the same file, so values written through one are seen by all.
 */
package com.quaderel.fancymsg.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and the My text draft, kept in SharedPreferences.
 */
public class PreferencesManager {
    private static final String KEY_NOTIF_ENABLED = "notif_enabled";
    private static final String KEY_SYMBOL_CONTENT = "symbol_content";

    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("fancymsg", Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance(Context context) {
        return new PreferencesManager(context);
    }

    public boolean isNotifEnabled() {
        return preferences.getBoolean(KEY_NOTIF_ENABLED, true);
    }

    public void setNotifEnabled(boolean enabled) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(KEY_NOTIF_ENABLED, enabled).apply();
    }

    public String getSymbolContent() {
        return preferences.getString(KEY_SYMBOL_CONTENT, "");
    }

    public void setSymbolContent(String content) {
        preferences.edit().putString(KEY_SYMBOL_CONTENT, content).apply();
    }
}
