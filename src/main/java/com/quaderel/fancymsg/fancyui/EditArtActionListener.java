package com.quaderel.fancymsg.fancyui;

import android.view.View;

/**
 * Opens EditArtActivity's symbol dialog. It holds no state of its own.
 */
class EditArtActionListener implements View.OnClickListener {

    final EditArtActivity activity;

    EditArtActionListener(EditArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSymbolDialog();
    }
}
