/*
 * Loads the lines of the assets file styles.txt into a list, and hides the soft keyboard of the
 * activity passed to getInstance. Each getInstance call makes a new loader bound to that Context.
 */
package com.quaderel.fancymsg.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the text-art styles shipped in assets/styles.txt, one style a line, and hides the soft
 * keyboard of the activity it was asked for.
 */
public class StyleLoader {
    private final Context context;

    private StyleLoader(Context context) {
        this.context = context;
    }

    public static StyleLoader getInstance(Context context) {
        return new StyleLoader(context);
    }

    public ArrayList<String> readStyles() {
        ArrayList<String> styles = new ArrayList<>();
        // The asset is decoded as UTF-8, and try-with-resources closes the stream on success or
        // failure.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("styles.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only zero-length lines are dropped; a line of spaces is kept. For example, the
                // lines "a", "" and " " give ["a", " "].
                if (!line.isEmpty()) {
                    styles.add(line);
                }
            }
        } catch (IOException e) {
            // A failed open or read is logged, and the lines read so far are still returned. That
            // is an empty list if the file could not be opened.
            e.printStackTrace();
        }
        return styles;
    }

    public void hideKeyboard() {
        // The Context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Using the decor view's token hides the keyboard whichever view in the window holds
        // focus.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
