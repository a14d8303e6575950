package com.quaderel.fancymsg.fancyui;

import android.view.View;

/**
 * Needs showExitDialog to have set exitDialog before any click.
 */
class ExitCancelListener implements View.OnClickListener {

    final BaseActivity activity;

    ExitCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
