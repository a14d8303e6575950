/*
 * Main menu. Each of the four screen buttons starts its activity with a push-up transition, the
 * settings button opens the settings popup, and back shows an exit dialog instead of leaving.
 */
package com.quaderel.fancymsg.fancyui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaderel.fancymsg.R;

/**
 * Launcher screen: one button for each screen and one for the settings popup.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One listener serves all five buttons; onClick tells them apart by view id.
        for (int id : new int[]{R.id.btnFancy, R.id.btnDecorate, R.id.btnArt, R.id.btnMyText, R.id.btnSettings}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; the exit dialog's buttons decide.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFancy:
                startActivity(new Intent(this, FancyTextActivity.class));
                break;
            case R.id.btnDecorate:
                startActivity(new Intent(this, DecorateActivity.class));
                break;
            case R.id.btnArt:
                startActivity(new Intent(this, ArtActivity.class));
                break;
            case R.id.btnMyText:
                startActivity(new Intent(this, SymbolsActivity.class));
                break;
            // Only btnSettings reaches here. Returning skips animatePushUp, so only the four
            // activity starts get the push-up transition.
            default:
                showSettingsPopup();
                return;
        }
        animatePushUp();
    }
}
