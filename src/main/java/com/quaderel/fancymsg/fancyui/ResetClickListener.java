package com.quaderel.fancymsg.fancyui;

import android.view.View;

/**
 * Passes the reset button click to the activity's resetText.
 */
class ResetClickListener implements View.OnClickListener {
    final SymbolsActivity activity;

    ResetClickListener(SymbolsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.resetText();
    }
}
