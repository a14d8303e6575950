/*
 * Lets the user edit a piece of text passed in through an intent extra and returns the edited text
 * to the caller as the activity result. onCreate fills the EditText from EXTRA_STYLE_KEY and wires
 * the toolbar buttons for clearing, showing the keyboard and confirming, plus two listeners that
 * are built from this activity. showSymbolDialog uses loadSymbols to turn a fixed space-separated
 * string into a grid of symbols, and appends the tapped symbol to the same EditText. The banner ad
 * is loaded in onCreate, then paused, resumed and destroyed along with the activity's own
 * lifecycle.
 */
package com.quaderel.fancymsg.fancyui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.util.SessionCounter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class EditArtActivity extends BaseActivity {
    /**
     * The same key is used to read the incoming text in onCreate and to return the edited text in
     * the result intent, so a caller reads its answer back under the key it sent.
     */
    public static final String EXTRA_STYLE_KEY = "com.quaderel.fancymsg.EXTRA_ID_STYLE";

    /**
     * Shared by the button handlers and the symbol dialog; it is assigned in onCreate, so the
     * symbol dialog must not be opened before onCreate has run.
     */
    EditText artInput;
    /**
     * Holds the text as received; it is kept after the field is filled, so later edits in the
     * field do not change it.
     */
    String originalText;
    private AdView adView;

    /**
     * Builds the list shown in the symbol dialog, in source order. Runs of more than one space
     * yield empty tokens, which the trim check drops. Repeated symbols are not removed, so the
     * grid can show the same symbol more than once.
     */
    private ArrayList<String> loadSymbols() {
        String keySource = "\u2764 \u2765 \u2763 \u2762 \u2761 " +
                " \u30c5 \u30c4 \u30c3 \u30b7 \u2601 \u2600 \u2706 \u2121 \u00a9 \u00ae \u2122" +
                " \u272b \u272a \u2729 \u272c \u272e \u272d \u272f \u2730 \u2739 \u2738 \u2737 \u2736 \u2735 \u2733 \u2731" +
                " \u2767 \u2766 \u274a \u2749 \u2748 \u2747 \u2745 \u2744 \u2743 \u2742 \u2741 \u273f \u273e \u273d \u273c \u273b" +
                " \u271b \u271c \u271d \u271e \u271f \u2720 \u2716 \u2718 \u2640 \u2606 \u2605 \u266d \u266c \u266a \u2669 \u2668" +
                " \u2667 \u2666 \u2665 \u2664 \u2663 \u2662 \u2661 \u265f \u265e \u265d \u265c \u265b \u265a \u2659" +
                " \u2658 \u2657 \u2656 \u2655 \u2654 \u25b2 \u25bc \u2708 \u300a \u300b \u00ab \u00bb \u300e \u300f \u3010 \u3011 " +
                " \ufe42 \ufe43 \ufe44 \u270c \u2709 \u2708 \u2701 \u2703 \u2702" +
                " \uc6c3 \u2103 \u2109 \u2714 \u25ce \u2020 \u2021 \u266d \u00b6 \u00bb \u00a6" +
                " \u0394 \u03a9 \u00bd \u2153 \u2154 \u00bc \u2116" +
                " \u21e8 \u21d2 \u21d4 \u21da \u21f6 \u21f5 \u21f4 \u21f3 \u21f0 \u21ef " +
                " \u21ee \u21ed \u21ec \u21eb \u21e9 \u21e8 \u21e7 \u21e6 \u21bb \u21ba \u21b0 \u21af " +
                " \u21ae \u21ad \u21ac \u21ab \u21aa \u21a9 \u21a8 \u21a7 \u21a6 \u21a5 \u21a4 \u21a3 \u21a2 " +
                " \u21a1 \u21a0 \u219f \u219e \u219d \u219c \u219b \u219a \u2199 \u2198 \u2197 \u2196 " +
                " \u2190 \u2191 \u2192 \u2193 \u2194 \u2195 \u2196 \u2197 \u2198 \u2199 \u21a4 \u21a5 \u21a6 " +
                "\u21a7 \u21a8 \u21b8 \u21b9 \u21ae \u21e4 \u21e5 \u21f1 \u21f2" +
                " \u21de \u21df \u21a9 \u21aa \u21ab \u21ac \u21ad \u21dd " +
                " \u21b0 \u21b1 \u21b2 \u21b3 \u21b4 \u21b5 " +
                "\u21af \u21b7 \u21ba \u21bb \u21dc" +
                " \u21b6 \u21bc \u21bd \u21be \u21bf \u21c0 \u21c1 \u21c2 \u21c3 \u21c4 \u21c5 \u21c6 \u21c7 \u21c8 \u21c9 \u21ca" +
                " \u21cd \u21ce \u21cf \u21d0 \u21d1 \u21d2 \u21d3 \u21d4 \u21d5 \u21d6 \u21d7 \u21d8 \u21d9 \u21e6 \u21e7" +
                " \u21ea \u21eb \u2794 \u2799 \u2798 \u279a \u279b \u279c \u279e \u279f \u27a0 \u27a1 \u27a2 \u27a3 " +
                "\u27a4 \u27a5 \u27a6 \u27b6 \u27b5 \u27b3 \u27b4 \u27b2 \u27b1 \u27af \u27be \u27bd \u27ad \u27ac \u27bc \u27bb \u27ab " +
                "\u27aa \u27ba \u27b9 \u27a9 \u27a8 \u27b8 \u27b7 \u27a7" +
                " \u2202 \u2206 \u220f \u2211 \u221a \u221e \u221f \u2229 \u222b " +
                " \u2248 \u2260 \u2261 " +
                " \u2264 \u2265 \u00f7 \u2030 " +
                " \u03c0 \u2502 \u250c \u2510 \u2514 \u2518 \u251c \u2524 \u252c \u2534 \u253c " +
                " \u2551 \u2552 \u2553 \u2554 \u2555" +
                " \u2556 \u2557 \u2558 \u2559 \u255a" +
                " \u255b \u255c \u255d \u255e \u255f" +
                " \u2560 \u2561 \u2562 \u2563 \u2564" +
                " \u2565 \u2566 \u2567 \u2568 \u2569" +
                " \u256a \u256b \u256c \u2460 \u2461 \u2462 \u2463 \u2464 \u2465 \u2466 \u2467 \u2468 \u2469" +
                " \u246a \u246b \u246c \u246d \u246e \u246f \u2470 \u2471 \u2472 \u2473 \u3260 \u3261 \u3262 \u3263 \u3264 \u3265 \u3266" +
                " \u3267 \u3268 \u3269 \u326a \u326b \u326c \u326d \u326e \u326f \u3270 \u3271 \u3272 \u3273 \u3274 \u3275 \u3277 \u3276 \u3278 \u3279 \u327a \u327b " +
                " \u2170 \u2171 \u2172 \u2173 \u2174 \u2175 \u2176 \u2177 \u2178 \u2179 \u2179" +
                " \u2160 \u2161 \u2162  \u2163 \u2164 \u2165 \u2166 \u2167 \u2168 \u2169 \u216a \u216b" +
                " \u038f \u0390 \u0393 \u0398 \u039b \u039e \u03a0 \u03a6 \u03a8 \u03aa \u03ab \u03ad \u03ae " +
                "\u03af \u03b0 \u03b1 \u03b2 \u03b3 \u03b4 \u03b6 \u03b7 \u03b8 " +
                "\u03b9 \u03ba \u03bb \u03bc \u03be \u03c1 \u03c2 \u03c3 \u03c4 " +
                "\u03c6 \u03c7 \u03c8 \u03c9 " +
                "\u03ca \u00a3 \u00a4" +
                " \u00a5 \u00a7" +
                " \u0409 \u040a \u040b \u040c \u040d \u040e \u040f \u0411 \u0413 " +
                "\u0414 \u0416 \u0418 \u0419 \u041a \u041b \u0459 \u045a \u047d " +
                " \u047c \u20a1 \u20a2 \u20a3 \u20a4 \u20a5 \u20a6 \u20a7 \u20a8" +
                " \u20ab \u20ad \u20ae \u20af \u20b0 \u20b1 \u20b2 \u20b3" +
                " \u20b4 \u20b5 \u2105 \uffe5 \uffe6" +
                " \u0e3f \uff91 \u4e43 \u4e47 \uff77 \u3093 \uff89 \uff8c \u30ba \uff9a" +
                " \u5200 \uff71 \uff72 \u5c3a \u0426 \u0429 \uff92" +
                " \uff98 \u4e59";
        // split(" ") on "x  y" gives ["x", "", "y"], and a leading space gives an empty first
        // token; split itself already drops trailing empty tokens.
        String[] tokens = keySource.split(" ");
        ArrayList<String> allSymbols = new ArrayList<String>();
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i] == null)
                continue;
            // Only non-blank tokens are kept. Because the separator is a single space, a kept
            // token contains no spaces.
            if (!tokens[i].trim().equals(""))
                allSymbols.add(tokens[i]);
        }
        return allSymbols;
    }

    /**
     * Opens a modal grid of symbols and adds the chosen one at the end of the input text; append
     * ignores the cursor position.
     */
    final void showSymbolDialog() {
        // Counted once for each dialog that is opened, whether or not a symbol is then picked.
        SessionCounter.getInstance(this).increment();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        GridView gv = new GridView(this);
        // The list is rebuilt on every call. It is final so that the click listener below indexes
        // the same list the adapter shows, which keeps grid position i and symbols.get(i) in step.
        final ArrayList<String> symbols = loadSymbols();
        ArrayAdapter<String> keys = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, symbols);
        gv.setAdapter(keys);
        // With 8 columns, the third cell of the second row is position 1 * 8 + 2 = 10.
        gv.setNumColumns(8);
        builder.setView(gv);
        // Cancel only closes the dialog and leaves the input text unchanged.
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // show() runs before the item listener is set because the listener needs the returned
        // AlertDialog to dismiss it after a pick.
        final AlertDialog dialog = builder.show();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> gview, View v, int i, long id) {
                // Appending and then dismissing allows one pick for each opening; to insert
                // several symbols the user reopens the dialog.
                artInput.append(symbols.get(i));
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_art);

        //init toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getString(R.string.art_text));

        artInput = findViewById(R.id.edtArt);
        // getStringExtra returns null when the extra is absent, and setText then leaves the field
        // empty.
        originalText = getIntent().getStringExtra(EXTRA_STYLE_KEY);
        artInput.setText(originalText);


        findViewById(R.id.btnImgNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the field; originalText keeps the received text.
                artInput.setText("");
            }
        });

        findViewById(R.id.btnImgSymbol).setOnClickListener(new EditArtActionListener(this));
        findViewById(R.id.btnImgReset).setOnClickListener(new ResetTextListener(this));

        findViewById(R.id.btnImgConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = artInput.getText().toString();
                // Text made only of whitespace counts as empty and is refused with an alert; the
                // activity stays open and no result is set.
                if (msg == null || msg.trim().equals("")) {
                    Misc.showCustomAlert(EditArtActivity.this, null, getString(R.string.must_have_text), null);
                } else {
                    // The text is returned untrimmed, exactly as it was typed.
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_STYLE_KEY, msg);
                    setResult(RESULT_OK, intent);
                    // setResult must come before finish() so that the caller receives RESULT_OK
                    // with this intent. The back and up paths in this class make no setResult
                    // call.
                    finish();
                }
            }
        });

        findViewById(R.id.btnImgKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is requested first so that the soft keyboard targets this field;
                // SHOW_IMPLICIT asks for the keyboard without forcing it, and nothing happens if
                // no input method manager is returned.
                artInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(artInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        //init ads
        adView = findViewById(R.id.adView);
        // A new ad request is made each time the activity is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow acts like the back button; every other item goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume, so
        // the two calls mirror each other.
        if (adView != null) {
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
}
