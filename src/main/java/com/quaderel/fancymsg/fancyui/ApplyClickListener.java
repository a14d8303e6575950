/*
 * Click listener that hands the activity's currentText to its showInfoDialog, reading the field at
 * click time rather than when constructed.
 */
package com.quaderel.fancymsg.fancyui;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final SymbolsActivity activity;

    ApplyClickListener(SymbolsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showInfoDialog(activity.currentText);
    }
}
