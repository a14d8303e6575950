/*
 * Keeps one process-wide counter whose parity isTimeEven reports. It starts at 0, so the first
 * check reads even; after three increment calls it reads odd.
 */
package com.quaderel.fancymsg.util;

import android.content.Context;

/**
 * Counts touches during this run of the app.
 */
public class SessionCounter {
    private static SessionCounter instance;

    private int count;

    /**
     * synchronized so two threads asking at once still get the same lone instance.
     */
    public static synchronized SessionCounter getInstance(Context context) {
        if (instance == null) {
            instance = new SessionCounter();
        }
        return instance;
    }

    public void increment() {
        count++;
    }

    public boolean isTimeEven() {
        return count % 2 == 0;
    }
}
