package com.quaderel.fancymsg.fancyui;

import android.view.View;

import com.quaderel.fancymsg.util.StyleLoader;

/**
 * Hides the keyboard, then replaces the art input with originalText.
 */
class ResetTextListener implements View.OnClickListener {

    final EditArtActivity activity;

    ResetTextListener(EditArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StyleLoader.getInstance(activity).hideKeyboard();
        activity.artInput.setText(activity.originalText);
    }
}
