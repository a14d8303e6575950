package com.quaderel.fancymsg.fancyui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the clear-box popup and leaves the text and currentText unchanged.
 */
class ClearCancelListener implements View.OnClickListener {

    final SymbolsActivity activity;

    final PopupWindow window;

    ClearCancelListener(SymbolsActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        this.window.dismiss();
    }
}
