package com.quaderel.fancymsg.fancyui;

import android.view.View;

import com.quaderel.fancymsg.util.SessionCounter;

/**
 * Removes the last character of the symbol box, then moves the cursor to the end and keeps
 * currentText matching the box.
 */
class DeleteCharListener implements View.OnClickListener {

    final SymbolsActivity activity;

    DeleteCharListener(SymbolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String text = activity.editText.getText().toString();
            int length = text.length();
            // On an empty box, length - 1 is -1 and substring throws; the catch below handles that
            // case.
            text = text.substring(0, length - 1);
            activity.editText.setText(text);
            activity.editText.setSelection(activity.editText.getText().length());
            activity.currentText = activity.editText.getText().toString();
        } catch (StringIndexOutOfBoundsException e) {
            // Only reached when the box is already empty, so no text is removed and the counter is
            // incremented instead.
            SessionCounter.getInstance(activity).increment();
            e.printStackTrace();
        }
    }
}
