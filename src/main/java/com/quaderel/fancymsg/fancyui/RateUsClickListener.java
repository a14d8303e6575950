package com.quaderel.fancymsg.fancyui;

import android.view.View;

/**
 * Rate us button of the exit dialog. It opens this app's store page.
 */
class RateUsClickListener implements View.OnClickListener {

    final BaseActivity activity;

    RateUsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAppPage();
    }
}
