package com.quaderel.fancymsg.fancyui;

import android.view.View;

class SymbolsClickListener implements View.OnClickListener {

    //keep a reference of our activity
    final SymbolsActivity activity;
    SymbolsClickListener(SymbolsActivity parentActivity){
        activity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        //invoke our method after 200 milliseconds
        activity.editText.postDelayed(new KeyboardHider(this), 200);
    }
}
