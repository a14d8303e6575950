package com.quaderel.fancymsg.fancyui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class Misc {

    /**
     * Shows an alert with an OK button; a null title shows none, and a null listener only closes it.
     */
    static void showCustomAlert(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
