package com.quaderel.fancymsg.fancyui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * More button of the about popup. It dismisses the popup, then opens the publisher's store page.
 */
class MoreDismissListener implements View.OnClickListener {

    final BaseActivity activity;

    final PopupWindow window;

    MoreDismissListener(BaseActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        this.window.dismiss();
        activity.openPublisherPage();
    }
}
