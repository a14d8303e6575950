/*
 * Appends the tapped symbol, looked up by list position, to editText, then copies the box's full
 * text into currentText so both match.
 */
package com.quaderel.fancymsg.fancyui;

import android.view.View;
import android.widget.AdapterView;

class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    final SymbolsActivity activity;

    SymbolItemClickListener(SymbolsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        activity.editText.append(activity.symbolList.get(position));
        activity.currentText = activity.editText.getText().toString();
    }
}
