package com.quaderel.fancymsg.fancyui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard on any touch. Returning false lets the touched view still handle the event.
 */
class TouchDismissListener implements View.OnTouchListener {

    final DecorateActivity activity;

    TouchDismissListener(DecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
        return false;
    }
}
