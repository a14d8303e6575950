package com.quaderel.fancymsg.fancyui;

import android.view.View;

/**
 * Finishes the activity. onDestroy then cancels the exit dialog if it is still showing.
 */
class ExitConfirmListener implements View.OnClickListener {

    final BaseActivity activity;

    ExitConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
