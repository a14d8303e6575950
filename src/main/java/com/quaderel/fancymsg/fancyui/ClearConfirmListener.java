package com.quaderel.fancymsg.fancyui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Empties the symbol box and currentText, then closes the confirm popup.
 */
class ClearConfirmListener implements View.OnClickListener {

    final SymbolsActivity activity;

    final PopupWindow window;

    ClearConfirmListener(SymbolsActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.editText.setText("");
        activity.currentText = "";
        this.window.dismiss();
    }
}
