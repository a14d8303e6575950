package com.quaderel.fancymsg.fancyui;

import android.content.DialogInterface;

/**
 * Handler for the upgrade dialog's "Later" button. It only dismisses the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    DialogDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
