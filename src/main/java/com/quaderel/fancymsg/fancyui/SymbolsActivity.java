package com.quaderel.fancymsg.fancyui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.adapter.GridAdapter;
import com.quaderel.fancymsg.util.PreferencesManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Builds text from a grid of symbols. The draft persists through preferences: onBackPressed saves
 * it and onCreate restores it.
 */
public class SymbolsActivity extends BaseActivity {

    private GridView gridView;
    EditText editText;
    ArrayList<String> symbolList;
    private AdView adView;

    /**
     * Last known contents of editText. The watcher and the delete and clear listeners write it,
     * and onBackPressed stores it.
     */
    String currentText;

    /**
     * build list of symbols
     *
     * @return list of symbols
     */
    private ArrayList<String> buildSymbolList() {
        // Tokens are separated by single spaces and the last token has no trailing space. A lone "
        // " piece only adds an empty token, which the loop drops.
        String symbol = "\u2764 " + "\u2765 " + "\u2763 " + "\u2762 " + "\u2761 " + " " + "\u30C5 " + "\u30C4 "
                + "\u30C3 " + "\u30B7 " + "\u2601 " + "\u2600 " + "\u2706 " + "\u2121 " + "\u00A9 " + "\u00AE " + "\u2122 " + "\u272B "
                + "\u272A " + "\u2729 " + "\u272C " + "\u272E " + "\u272D " + "\u272F " + "\u2730 " + "\u2739 " + "\u2738 " + "\u2737 "
                + "\u2736 " + "\u2735 " + "\u2733 " + "\u2731 " + "\u2767 " + "\u2766 " + "\u274A " + "\u2749 " + "\u2748 " + "\u2747 "
                + "\u2745 " + "\u2744 " + "\u2743 " + "\u2742 " + "\u2741 " + "\u273F " + "\u273E " + "\u273D " + "\u273C " + "\u273B "
                + "\u271B " + "\u271C " + "\u271D " + "\u271E " + "\u271F " + "\u2720 " + "\u2716 " + "\u2718 " + "\u2640 " + "\u2606 "
                + "\u2605 " + "\u266D " + "\u266C " + "\u266A " + "\u2669 " + "\u2668 " + "\u2667 " + "\u2666 " + "\u2665 " + "\u2664 "
                + "\u2663 " + "\u2662 " + "\u2661 " + "\u265F " + "\u265E " + "\u265D " + "\u265C " + "\u265B " + "\u265A " + "\u2659 "
                + "\u2658 " + "\u2657 " + "\u2656 " + "\u2655 " + "\u2654 " + "\u25B2 " + "\u25BC " + "\u2708 " + "\u300A " + "\u300B "
                + "\u00AB " + "\u00BB " + "\u300E " + "\u300F " + "\u3010 " + "\u3011 " + " " + "\uFE42 " + "\uFE43 " + "\uFE44 "
                + "\u270C " + "\u2709 " + "\u2708 " + "\u2701 " + "\u2703 " + "\u2702 " + "\uC6C3 " + "\u2103 " + "\u2109 " + "\u2714 "
                + "\u25CE " + "\u2020 " + "\u2021 " + "\u266D " + "\u00B6 " + "\u00BB " + "\u00A6 " + "\u0394 " + "\u03A9 " + "\u00BD "
                + "\u2153 " + "\u2154 " + "\u00BC " + "\u2116 " + "\u21E8 " + "\u21D2 " + "\u21D4 " + "\u21DA " + "\u21F6 " + "\u21F5 "
                + "\u21F4 " + "\u21F3 " + "\u21F0 " + "\u21EF " + "\u21EE " + "\u21ED " + "\u21EC " + "\u21EB " + "\u21E9 " + "\u21E8 "
                + "\u21E7 " + "\u21E6 " + "\u21BB " + "\u21BA " + "\u21B0 " + "\u21AF " + "\u21AE " + "\u21AD " + "\u21AC " + "\u21AB "
                + "\u21AA " + "\u21A9 " + "\u21A8 " + "\u21A7 " + "\u21A6 " + "\u21A5 " + "\u21A4 " + "\u21A3 " + "\u21A2 " + " "
                + "\u21A1 " + "\u21A0 " + "\u219F " + "\u219E " + "\u219D " + "\u219C " + "\u219B " + "\u219A " + "\u2199 " + "\u2198 "
                + "\u2197 " + "\u2196 " + "\u2190 " + "\u2191 " + "\u2192 " + "\u2193 " + "\u2194 " + "\u2195 " + "\u2196 " + "\u2197 "
                + "\u2198 " + "\u2199 " + "\u21A4 " + "\u21A5 " + "\u21A6 " + "\u21A7 " + "\u21A8 " + "\u21B8 " + "\u21B9 " + "\u21AE "
                + "\u21E4 " + "\u21E5 " + "\u21F1 " + "\u21F2 " + "\u21DE " + "\u21DF " + "\u21A9 " + "\u21AA " + "\u21AB " + "\u21AC "
                + "\u21AD " + "\u21DD " + "\u21B0 " + "\u21B1 " + "\u21B2 " + "\u21B3 " + "\u21B4 " + "\u21B5 " + "\u21AF " + "\u21B7 "
                + "\u21BA " + "\u21BB " + "\u21DC " + "\u21B6 " + "\u21BC " + "\u21BD " + "\u21BE " + "\u21BF " + "\u21C0 " + "\u21C1 "
                + "\u21C2 " + "\u21C3 " + "\u21C4 " + "\u21C5 " + "\u21C6 " + "\u21C7 " + "\u21C8 " + "\u21C9 " + "\u21CA " + "\u21CD "
                + "\u21CE " + "\u21CF " + "\u21D0 " + "\u21D1 " + "\u21D2 " + "\u21D3 " + "\u21D4 " + "\u21D5 " + "\u21D6 " + "\u21D7 "
                + "\u21D8 " + "\u21D9 " + "\u21E6 " + "\u21E7 " + "\u21EA " + "\u21EB " + "\u2794 " + "\u2799 " + "\u2798 " + "\u279A "
                + "\u279B " + "\u279C " + "\u279E " + "\u279F " + "\u27A0 " + "\u27A1 " + "\u27A2 " + "\u27A3 " + "\u27A4 " + "\u27A5 "
                + "\u27A6 " + "\u27B6 " + "\u27B5 " + "\u27B3 " + "\u27B4 " + "\u27B2 " + "\u27B1 " + "\u27AF " + "\u27BE " + "\u27BD "
                + "\u27AD " + "\u27AC " + "\u27BC " + "\u27BB " + "\u27AB " + "\u27AA " + "\u27BA " + "\u27B9 " + "\u27A9 " + "\u27A8 "
                + "\u27B8 " + "\u27B7 " + "\u27A7 " + "\u2202 " + "\u2206 " + "\u220F " + "\u2211 " + "\u221A " + "\u221E " + "\u221F "
                + "\u2229 " + "\u222B " + "\u2248 " + "\u2260 " + "\u2261 " + "\u2264 " + "\u2265 " + "\u00F7 " + "\u2030 " + "\u03C0 "
                + "\u2502 " + "\u250C " + "\u2510 " + "\u2514 " + "\u2518 " + "\u251C " + "\u2524 " + "\u252C " + "\u2534 " + "\u253C "
                + "\u2551 " + "\u2552 " + "\u2553 " + "\u2554 " + "\u2555 " + "\u2556 " + "\u2557 " + "\u2558 " + "\u2559 " + "\u255A "
                + "\u255B " + "\u255C " + "\u255D " + "\u255E " + "\u255F " + "\u2560 " + "\u2561 " + "\u2562 " + "\u2563 " + "\u2564 "
                + "\u2565 " + "\u2566 " + "\u2567 " + "\u2568 " + "\u2569 " + "\u256A " + "\u256B " + "\u256C " + "\u2460 " + "\u2461 "
                + "\u2462 " + "\u2463 " + "\u2464 " + "\u2465 " + "\u2466 " + "\u2467 " + "\u2468 " + "\u2469 " + "\u246A " + "\u246B "
                + "\u246C " + "\u246D " + "\u246E " + "\u246F " + "\u2470 " + "\u2471 " + "\u2472 " + "\u2473 " + "\u3260 " + "\u3261 "
                + "\u3262 " + "\u3263 " + "\u3264 " + "\u3265 " + "\u3266 " + "\u3267 " + "\u3268 " + "\u3269 " + "\u326A " + "\u326B "
                + "\u326C " + "\u326D " + "\u326E " + "\u326F " + "\u3270 " + "\u3271 " + "\u3272 " + "\u3273 " + "\u3274 " + "\u3275 "
                + "\u3277 " + "\u3276 " + "\u3278 " + "\u3279 " + "\u327A " + "\u327B " + "\u2170 " + "\u2171 " + "\u2172 " + "\u2173 "
                + "\u2174 " + "\u2175 " + "\u2176 " + "\u2177 " + "\u2178 " + "\u2179 " + "\u2179 " + "\u2160 " + "\u2161 " + "\u2162 "
                + " " + "\u2163 " + "\u2164 " + "\u2165 " + "\u2166 " + "\u2167 " + "\u2168 " + "\u2169 " + "\u216A " + "\u216B "
                + "\u038F " + "\u0390 " + "\u0393 " + "\u0398 " + "\u039B " + "\u039E " + "\u03A0 " + "\u03A6 " + "\u03A8 " + "\u03AA "
                + "\u03AB " + "\u03AD " + "\u03AE " + "\u03AF " + "\u03B0 " + "\u03B1 " + "\u03B2 " + "\u03B3 " + "\u03B4 " + "\u03B6 "
                + "\u03B7 " + "\u03B8 " + "\u03B9 " + "\u03BA " + "\u03BB " + "\u03BC " + "\u03BE " + "\u03C1 " + "\u03C2 " + "\u03C3 "
                + "\u03C4 " + "\u03C6 " + "\u03C7 " + "\u03C8 " + "\u03C9 " + "\u03CA " + "\u00A3 " + "\u00A4 " + "\u00A5 " + "\u00A7 "
                + "\u0409 " + "\u040A " + "\u040B " + "\u040C " + "\u040D " + "\u040E " + "\u040F " + "\u0411 " + "\u0413 " + "\u0414 "
                + "\u0416 " + "\u0418 " + "\u0419 " + "\u041A " + "\u041B " + "\u0459 " + "\u045A " + "\u047D " + "\u047C " + "\u20A1 "
                + "\u20A2 " + "\u20A3 " + "\u20A4 " + "\u20A5 " + "\u20A6 " + "\u20A7 " + "\u20A8 " + "\u20AB " + "\u20AD " + "\u20AE "
                + "\u20AF " + "\u20B0 " + "\u20B1 " + "\u20B2 " + "\u20B3 " + "\u20B4 " + "\u20B5 " + "\u2105 " + "\uFFE5 " + "\uFFE6 "
                + "\u0E3F " + "\uFF91 " + "\u4E43 " + "\u4E47 " + "\uFF77 " + "\u3093 " + "\uFF89 " + "\uFF8C " + "\u30BA " + "\uFF9A "
                + "\u5200 " + "\uFF71 " + "\uFF72 " + "\u5C3A " + "\u0426 " + "\u0429 " + "\uFF92 " + "\uFF98 " + "\u4E59";

        // Adjacent separators give empty tokens. Example: "a " + " " + "b" is "a  b", which splits
        // to [a, "", b] and gives [a, b]. Order and duplicates are kept.
        String symbolArray[] = symbol.split(" ");
        ArrayList<String> symbolList = new ArrayList<>();
        for (int i = 0; i < symbolArray.length; i++) {
            if (symbolArray[i] != null && !symbolArray[i].trim().equals("")) {
                symbolList.add(symbolArray[i]);
            }
        }

        // space
        symbolList.add(" ");

        // The list always ends with one space entry. It is added after filtering because splitting
        // on spaces can never produce it.
        return symbolList;
    }

    /**
     * hide keyboard when press back button
     */
    private void hideKeyboard() {
        // Needs some view in this window to hold focus, because getCurrentFocus returns null
        // otherwise.
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden and the draft saved before super.onBackPressed finishes the
        // activity.
        this.hideKeyboard();
        // onCreate restores this value into editText the next time the screen opens.
        PreferencesManager.getInstance(this).setSymbolContent(this.currentText);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_symbols);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Works only because BaseActivity.onCreate has already cached the action bar. Without it
        // the title is silently dropped.
        this.setActionBarTitle(getString(R.string.my_text));

        this.gridView = this.findViewById(R.id.gridView1);
        this.editText = this.findViewById(R.id.editText1);
        // The restore happens before the watcher is attached below, so currentText is seeded by
        // hand on the next line.
        this.editText.setText(PreferencesManager.getInstance(this).getSymbolContent());
        this.currentText = this.editText.getText().toString();
        // Puts the cursor after the restored text so new input follows it.
        this.editText.setSelection(this.editText.getText().length());

        symbolList = buildSymbolList();
        gridView.setAdapter(new GridAdapter(this.getBaseContext(), symbolList));
        gridView.setOnItemClickListener(new SymbolItemClickListener(this));

        this.findViewById(R.id.btnImgConfirm).setOnClickListener(new ApplyClickListener(this));

        this.findViewById(R.id.btnImgNew).setOnClickListener(new ResetClickListener(this));

        this.findViewById(R.id.btnImgKeyboard).setOnClickListener(new SymbolsClickListener(this));

        this.findViewById(R.id.btnImgDeleteCharater).setOnClickListener(new DeleteCharListener(this));

        // Attached last, so the restore above does not pass through the watcher.
        this.editText.addTextChangedListener(new SymbolTextWatcher(this));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The ad is destroyed before the activity's own teardown.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The Up button goes through onBackPressed, so the draft is saved exactly as with the
            // back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause. onResume mirrors this by resuming after
            // super.
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Shows a popup asking whether to clear the box.
     */
    public void showClearPopup() {
        PopupWindow window = new PopupWindow(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_pupop_window, null);

        TextView tvPopup = view.findViewById(R.id.tv_version);
        tvPopup.setText("Do you want clear box?");

        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        Button btnMore = view.findViewById(R.id.btnMore);
        // The second button is relabelled Cancel. It only closes the popup.
        btnMore.setText(this.getResources().getString(android.R.string.cancel));

        btnConfirm.setOnClickListener(new ClearConfirmListener(this, window));

        btnMore.setOnClickListener(new ClearCancelListener(this, window));

        window.setContentView(view);
        // Together with focusable, a tap outside the popup dismisses it.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
