package com.quaderel.fancymsg.fancyui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Confirm button of the about popup. It only dismisses the popup.
 */
class VersionDismissListener implements View.OnClickListener {

    final BaseActivity activity;

    final PopupWindow window;

    VersionDismissListener(BaseActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        this.window.dismiss();
    }
}
