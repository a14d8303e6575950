/*
 * Shows a list of decorated copies of whatever the user types, with one row per decoration style,
 * and copies a row's text to the clipboard when that row is tapped. Each edit runs populateItems,
 * which refills the items list. It adds one entry per symbolRows row through applyCharMapping,
 * then one entry per substitutionTables row through applyRowMapping, and then asks the adapter to
 * refresh every position. Both mappings look up each character in the lowercase alphabet and copy
 * any other character unchanged. onCreate fills the list once from a sample string before the
 * adapter exists, and the banner ad follows the activity's pause, resume and destroy calls.
 */
package com.quaderel.fancymsg.fancyui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.adapter.MessageAdapter;
import com.quaderel.fancymsg.adapter.TouchListener;
import com.quaderel.fancymsg.model.Message;
import com.quaderel.fancymsg.util.SessionCounter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FancyTextActivity extends BaseActivity {
    private AdView adView;
    EditText textInput;
    private MessageAdapter adapter;
    RecyclerView recyclerView;
    int currentIndex = 0;
    /**
     * Lookup key for both mappings. A letter's index here, 0 for 'a' up to 25 for 'z', picks the
     * entry in a table row or the char in a symbol row. Uppercase letters, digits and any other
     * characters give -1 and are copied through, so in "Hi!" only the 'i' changes.
     */
    String alphabet = "abcdefghijklmnopqrstuvwxyz";
    /**
     * Sixteen rows, one output style each. Every row is indexed by alphabet position, so each row
     * must hold at least 26 entries. The entries are strings, not chars, so one letter can become
     * several characters; the row with "a_", "b_" turns "ab" into "a_b_".
     */
    String[][] substitutionTables = new String[][]{
        { "\u0414" , "\u00fe" , "\u00a2" , "\u00d0" , "3" , "\u0192" , "g" , "\u0452" , "\u00ee" , "j" , "k" , "\u2113" , "\u043c" , "\u20aa" , "\u00f8" , "\u00de" , "Q" , "\u042f" , "\u00a7" , "\u2020" , "\u00fb" , "\u221a" , "w" , "\u00d7" , "\u00a5" , "\u017e" },
        { "\u0e04" , "\u0e52" , "\u03c2" , "\u0e54" , "\u0454" , "\u0166" , "\ufeee" , "\u0452" , "\u0e40" , "\u05df" , "\u043a" , "l" , "\u0e53" , "\u0e20" , "\u0e4f" , "\u05e7" , "\u1ee3" , "\u0433" , "\u0e23" , "t" , "\u0e22" , "\u05e9" , "\u0e2c" , "\u05e5" , "\u05d0" , "z" },
        { "\u00aa" , "b" , "\u00a2" , "\u00de" , "\u00c8" , "F" , "\u2640" , "\u0124" , "\u00ce" , "j" , "\u039a" , "\u00a6" , "\u221e" , "\u03b7" , "\u25ca" , "p" , "\u00d5" , "r" , "S" , "\u22a5" , "\u00b5" , "\u221a" , "w" , "\u00d7" , "\u00fd" , "z" },
        { "\u03ac" , "\u0432" , "\u03c2" , "\u2202" , "\u03ad" , "\u0493" , "\u0123" , "\u0127" , "\u03af" , "\u0458" , "\u0137" , "\u013b" , "\u043c" , "\u03ae" , "\u03cc" , "\u03c1" , "q" , "\u0155" , "\u015f" , "\u0163" , "\u00f9" , "\u03bd" , "\u03ce" , "x" , "\u0447" , "\u017e" },
        { "\u250ca\u2510" , "\u250cb\u2510" , "\u250cc\u2510" , "\u250cd\u2510" , "\u250ce\u2510" , "\u250cf\u2510" , "\u250cg\u2510" , "\u250ch\u2510" , "\u250ci\u2510" , "\u250cj\u2510" , "\u250ck\u2510" , "\u250cl\u2510" , "\u250cm\u2510" , "\u250cn\u2510" , "\u250co\u2510" , "\u250cp\u2510" , "\u250cq\u2510" , "\u250cr\u2510" , "\u250cs\u2510" , "\u250ct\u2510" , "\u250cu\u2510" , "\u250cv\u2510" , "\u250cw\u2510" , "\u250cx\u2510" , "\u250cy\u2510" , "\u250cz\u2510" },
        { "\u03b1" , "\u0432" , "\u00a2" , "\u2202" , "\u0454" , "f" , "g" , "\u043d" , "\u03b9" , "\u05e0" , "\u043a" , "\u2113" , "\u043c" , "\u0438" , "\u03c3" , "\u03c1" , "q" , "\u044f" , "\u0455" , "\u0442" , "\u03c5" , "\u03bd" , "\u03c9" , "\u03c7" , "\u0443" , "z" },
        { "a_" , "b_" , "c_" , "d_" , "e_" , "f_" , "g_" , "h_" , "i_" , "j_" , "k_" , "l_" , "m_" , "n_" , "o_" , "p_" , "q_" , "r_" , "s_" , "t_" , "u_" , "v_" , "w_" , "x_" , "y_" , "z_" },
        { "\u039b" , "B" , "C" , "D" , "\u03a3" , "F" , "G" , "\u0389" , "I" , "J" , "K" , "L" , "M" , "\u041f" , "\u04e8" , "P" , "Q" , "\u042f" , "S" , "\u0166" , "\u0426" , "V" , "\u0429" , "X" , "Y" , "Z" },
        { "\u039b" , "\u00de" , "\u2282" , "\u00d0" , "\u03be" , "\u222b" , "g" , "\u220f" , "\u00a1" , "j" , "k" , "l" , "m" , "\u2229" , "\u2661" , "p" , "\u03c3" , "\u00ae" , "\u00a7" , "t" , "\u222a" , "\u03bd" , "w" , "\u00d7" , "\u00ff" , "2" },
        { "a" , "\u0432" , "c" , "d" , "e" , "\u0493" , "g" , "\u043d" , "\u03b9" , "j" , "\u0138" , "l" , "\u043c" , "n" , "o" , "p" , "q" , "r" , "\u0455" , "\u0442" , "\u03c5" , "v" , "w" , "\u0445" , "y" , "z" },
        { "\u00e4" , "b" , "\u010b" , "d" , "\u00eb" , "f" , "\u0121" , "h" , "\u00ef" , "j" , "k" , "l" , "m" , "n" , "\u00f6" , "p" , "q" , "r" , "s" , "t" , "\u00fc" , "v" , "w" , "x" , "\u00ff" , "\u017c" },
        { "\u00c3" , "\u03b2" , "\u010c" , "\u010e" , "\u1eb8" , "\u20a3" , "\u011e" , "\u0124" , "\u012e" , "\u0134" , "\u040c" , "\u0139" , "\u2133" , "\u0147" , "\u1ed6" , "\u048e" , "Q" , "\u0158" , "\u015c" , "\u0164" , "\u1ee4" , "V" , "\u0174" , "\u0416" , "\u040e" , "\u017b" },
        { "\u0105" , "\u03b2" , "\u010d" , "\u010f" , "\u20ac" , "\u0192" , "\u03b4" , "\u0402" , "\u03af" , "j" , "\u040c" , "\u2113" , "\u0e53" , "\u014b" , "\u0e4f" , "\u03c1" , "\u1ee3" , "\u044f" , "$" , "\u0163" , "\u00b5" , "\u0475" , "\u03ce" , "\u0436" , "\u00a5" , "\u017a" },
        { "a" , "b" , "\u03c2" , "d" , "\u0454" , "\u0166" , "\ufeee" , "\u0452" , "i" , "j" , "\u043a" , "l" , "m" , "n" , "o" , "\u05e7" , "\u1ee3" , "\u0433" , "s" , "t" , "u" , "\u05e9" , "w" , "\u05e5" , "\u05d0" , "z" },
        { "\u00c1" , "\u00df" , "\u010c" , "\u010e" , "\u0114" , "\u0166" , "\u011e" , "\u0124" , "\u0128" , "\u0134" , "\u0136" , "\u0139" , "M" , "\u0143" , "\u0150" , "P" , "Q" , "\u0154" , "\u015a" , "\u0164" , "\u00da" , "V" , "\u0174" , "\u0416" , "\u0176" , "\u0179" },
        { "\u00c4" , "B" , "\u010a" , "\u0110" , "\u00cb" , "\u20a3" , "\u0120" , "\u0126" , "\u00cf" , "\u0134" , "\u0136" , "\u013b" , "M" , "\u0145" , "\u00d6" , "P" , "\u04a8" , "\u0156" , "\u015a" , "\u0164" , "\u016e" , "V" , "\u0174" , "X" , "\u0178" , "\u0179" },
    };
    /**
     * Fifteen rows, each read with charAt(alphabet index), so each row needs at least 26 UTF-16
     * units. A row's position sets how it is used: rows 0 to 3 replace letters and later rows wrap
     * them (see applyCharMapping).
     */
    String[] symbolRows = new String[] {
                "\u24d0\u24d1\u24d2\u24d3\u24d4\u24d5\u24d6\u24d7\u24d8\u24d9"+
                "\u24da\u24db\u24dc\u24dd\u24de\u24df\u24e0\u24e1\u24e2\u24e3"+
                "\u24e4\u24e5\u24e6\u24e7\u24e8\u24e9",
                "\u249c\u249d\u249e\u249f\u24a0\u24a1\u24a2\u24a3\u24a4\u24a5"+
                "\u24a6\u24a7\u24a8\u24a9\u24aa\u24ab\u24ac\u24ad\u24ae\u24af"+
                "\u24b0\u24b1\u24b2\u24b3\u24b4\u24b5",
                "\u0391\u0392\u0393\u0394\u0395\u0396\u0397\u0398\u0399"+
                "\u039a\u039b\u039c\u039d\u039e\u039f\u03a0\u03a1\u03a3\u03a3"+
                "\u03a4\u03a5\u03a6\u03a7\u03a8\u03a9\u03AA",
                "\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9"+
                "\u03ba\u03bb\u03bc\u03bd\u03be\u03bf\u03c0\u03c1\u03c2"+
                "\u03c3\u03c4\u03c5\u03c6\u03c7\u03c8\u03c9\u0240",
                "\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665",
                "\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3\u27b3",
                "\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6\u10e6",
                "\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010\u2010",
                "\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605\u2605",
                "\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a\u263a",
                "\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733\u2733",
                "\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744\u2744",
                "\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728",
                "\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705\u2705",
                "\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b\u270b"
        };
    /**
     * Holds Message objects in display order, symbol rows first and then tables. populateItems
     * clears and refills this same list object, which is the one handed to the adapter, and never
     * replaces it.
     */
    List<Object> items = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);

        //init toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getString(R.string.fancy_text));

        //init views
        recyclerView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        textInput = findViewById(R.id.edtText);

        //populate recycler
        populateItems(getString(R.string.sample));
        // The list is filled before the adapter is created. The adapter is still null during that
        // call, so populateItems skips its refresh loop.
        adapter = new MessageAdapter(this, items, R.layout.decorate_list_row);


        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);

        recyclerView.setAdapter(adapter);


        //copy on touch listening
        recyclerView.addOnItemTouchListener(new TouchListener(this, recyclerView, new TouchListener.ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The position indexes items directly, which relies on list rows and items being
                // in the same order. The cast holds because populateItems only ever adds Message
                // objects.
                Message m = (Message) items.get(position);
                //clipboard
                // Below Honeycomb only the older text clipboard exists; from Honeycomb on, a
                // labelled ClipData is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(m.getText());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.copied_text), m.getText());
                    clipboard.setPrimaryClip(clip);
                }

                // replace swaps every occurrence of @MSG@ in the resource string for the copied
                // text.
                Misc.showCustomAlert(FancyTextActivity.this, null, getString(R.string.message_copied).replace("@MSG@", m.getText()), null);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));



        textInput.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds all rows from the full current text, so the work grows with
                // the text length times the number of styles; an empty field yields rows with
                // empty text.
                populateItems(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after){}
            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count){}

        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for each touch event that reaches the list, so a single tap can be counted
                // more than once.
                SessionCounter.getInstance(FancyTextActivity.this).increment();
                // Returning false leaves the event unconsumed, so the list still scrolls and still
                // receives taps; this listener only counts.
                return false;
            }
        });

        //support scroll
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on each scroll step, so the input loses focus as soon as the list moves.
                textInput.clearFocus();
            }
        });

        //init ads
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new ad request is made each time the activity is created.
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
        // The ad is paused before the superclass call here and resumed after it in onResume.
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


    /**
     * Rebuilds items from curString and then notifies the adapter one position at a time. The item
     * count is fixed by the lengths of the two arrays, so refreshing each index covers the whole
     * list without any inserts or removals.
     */
    private void populateItems(String curString){
        // Clearing first keeps the list the same length across calls instead of letting it grow
        // with each edit.
        items.clear();
        for (int i=0; i < symbolRows.length; i++){
            // Passing i as transIdx ties the mapping mode to the row's position in symbolRows.
            items.add(new Message(applyCharMapping(curString, symbolRows[i], i).toString()));
        }
        for (int r=0; r < substitutionTables.length; r++){
            items.add(new Message(applyRowMapping(curString, substitutionTables, r).toString()));
        }
        //notify
        if (adapter != null){
            // The adapter is null only during the first call, from onCreate.
            for (int r = 0; r < items.size(); r++){
                adapter.refreshItem(r);
            }
        }

    }

    /**
     * Replaces each lowercase letter with the entry at its alphabet index in row rowIdx and copies
     * other characters unchanged. With row 6, "ab!" becomes "a_b_!": 'a' at 0 gives "a_", 'b' at 1
     * gives "b_", and '!' is not found. rowIdx must be a valid row index and curString must not be
     * null.
     */
    public StringBuilder applyRowMapping(String curString, String[][] curTables, int rowIdx){
        StringBuilder sb = new StringBuilder();
        int oldIdx;
        int len = curString.length();
        for (int x=0; x < len; x++){
            char ch = curString.charAt(x); //letter
            if ((oldIdx = alphabet.indexOf(ch)) > -1){ //in alphabet
                sb.append(curTables[rowIdx][oldIdx]);
            }else{
                sb.append(ch);
            }
        }
        return sb;
    }

    /**
     * transIdx picks one of two modes. Below 4, each letter is replaced by the char at its
     * alphabet index in curMap. From 4 up, the letter is kept and that char is added on both
     * sides, so with a row of 26 copies of S, "ab" becomes "SaSSbS". Non-letters are copied
     * unchanged in both modes.
     */
    public StringBuilder applyCharMapping(String curString, String curMap, int transIdx){

        StringBuilder sb = new StringBuilder();
        int oldIdx;
        int len = curString.length();
        // Index 4 is the first row that populateItems sends down the wrapping branch; rows 0 to 3
        // substitute.
        if (transIdx < 4){
            for (int x=0; x < len; x++){
                char ch = curString.charAt(x); //letter
                if ((oldIdx = alphabet.indexOf(ch)) > -1){ //in alphabet
                    // charAt returns one UTF-16 unit, so each letter maps to exactly one char in
                    // this branch.
                    sb.append(curMap.charAt(oldIdx));
                }else{
                    sb.append(ch);
                }
            }
        }else{
            // wrap each letter with the row's symbol on both sides
            for (int x=0; x < len; x++){
                char ch = curString.charAt(x); //letter
                if ((oldIdx = alphabet.indexOf(ch)) > -1){ //in alphabet
                    // The same char is looked up once for before the letter and once for after it.
                    sb.append(curMap.charAt(oldIdx));
                    sb.append(ch);
                    sb.append(curMap.charAt(oldIdx));
                }else{
                    sb.append(ch);
                }
            }
        }
        return sb;
    }


}
