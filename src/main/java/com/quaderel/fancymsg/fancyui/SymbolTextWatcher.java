package com.quaderel.fancymsg.fancyui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every edit of the symbol box into currentText, which onBackPressed saves to preferences.
 */
class SymbolTextWatcher implements TextWatcher {

    final SymbolsActivity activity;

    SymbolTextWatcher(SymbolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.currentText = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
