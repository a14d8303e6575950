package com.quaderel.fancymsg.fancyui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rebuilds the styled message list from the full current text on every change, including when it
 * becomes empty.
 */
class MessageTextWatcher implements TextWatcher {

    final DecorateActivity activity;

    MessageTextWatcher(DecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.populateMessages(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
