package com.quaderel.fancymsg.fancyui;

import android.content.DialogInterface;

/**
 * Handler for the upgrade dialog's "Upgrade" button. It opens this app's store page.
 */
class UpgradeClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    UpgradeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppPage();
    }
}
