/*
 * Toggles the soft keyboard when run, using the activity reached through the given
 * SymbolsClickListener to obtain the InputMethodManager; nothing happens if that service is
 * unavailable.
 */
package com.quaderel.fancymsg.fancyui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardHider implements Runnable {

    final SymbolsClickListener holder;

    KeyboardHider(SymbolsClickListener holder) {
        this.holder = holder;

    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) holder.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}
