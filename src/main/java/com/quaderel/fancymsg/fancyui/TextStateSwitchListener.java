package com.quaderel.fancymsg.fancyui;

import android.widget.CompoundButton;

import com.quaderel.fancymsg.util.PreferencesManager;

/**
 * Writes the switch state to the notification preference on every toggle, so no separate save step
 * exists.
 */
class TextStateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final BaseActivity activity;

    TextStateSwitchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferencesManager.getInstance(activity).setNotifEnabled(isChecked);
    }
}
