package com.quaderel.fancymsg.fancyui;

import android.view.View;

/**
 * Passes the reset button click to the activity's showClearPopup, which asks whether to clear the box.
 */
class ResetClickListener implements View.OnClickListener {
    final SymbolsActivity activity;

    ResetClickListener(SymbolsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showClearPopup();
    }
}
