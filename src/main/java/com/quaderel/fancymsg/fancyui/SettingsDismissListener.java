package com.quaderel.fancymsg.fancyui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Only closes the settings popup. The switch has already stored its value.
 */
class SettingsDismissListener implements View.OnClickListener {

    final BaseActivity activity;

    final PopupWindow window;

    SettingsDismissListener(BaseActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        this.window.dismiss();
    }
}
