/*
 * Builds and shows a list of decorated versions of the text the user types, and rebuilds every
 * entry when the text or the top/bottom radio choice changes. onCreate finds the views, fills the
 * shared messages list once with an empty value, and then hands that same list to a
 * MessageAdapter. Later calls to populateMessages clear and refill the list in place and ask the
 * adapter to refresh each position. Decorations come from a string-array resource that is stacked
 * on its own line beside the text, followed by a fixed set of templates whose [Msg] marker is
 * replaced by the text. An ad banner is loaded on create and follows the activity's pause, resume
 * and destroy.
 */
package com.quaderel.fancymsg.fancyui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.adapter.MessageAdapter;
import com.quaderel.fancymsg.adapter.TouchListener;
import com.quaderel.fancymsg.model.Message;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DecorateActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    RecyclerView recyclerView;
    EditText    editText;

    private RadioGroup          radioGroup;
    private MessageAdapter      adapter;
    private AdView              adView;

    /**
     * The same instance is passed to the adapter in onCreate and is only ever cleared and refilled
     * by populateMessages, never reassigned.
     */
    List<Object> messages = new ArrayList<>();

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both choices rebuild the list from the current text in the same way, because
        // populateMessages reads the checked id from radioGroup itself; the switch only leaves out
        // ids from other groups.
        switch (checkedId) {
            case R.id.radioTop:
                populateMessages(editText.getText().toString());
                break;

            case R.id.radioBottom:
                populateMessages(editText.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getString(R.string.decoration));

        recyclerView    = findViewById(R.id.recycler_view);
        editText        = findViewById(R.id.edtText);
        radioGroup      = findViewById(R.id.radioPosition);

        // This runs before the adapter exists, so adapter is still null and only the messages list
        // is filled; radioGroup must already be looked up, since populateMessages reads its
        // checked id.
        populateMessages("");

        adapter             = new MessageAdapter(this, messages, R.layout.decorate_list_row);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Listeners are attached only after the adapter is set, so any callback that rebuilds the
        // list finds adapter non-null and refreshes the rows.
        radioGroup.setOnCheckedChangeListener(this);
        recyclerView.addOnItemTouchListener(new TouchListener(this, recyclerView, new ItemClickCallback(this)));
        editText.addTextChangedListener(new MessageTextWatcher(this));
        recyclerView.setOnTouchListener(new TouchDismissListener(this));

        adView = findViewById(R.id.adView);
        // This is a default request with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Each lifecycle hook null-checks adView because findViewById returns null when the layout
        // has no view with that id.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like Back and the event is reported as handled; any other
        // item is passed to the superclass, and its result is returned unchanged.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The superclass resumes first and the banner second, the reverse of onPause, where the
        // banner pauses before the superclass.
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    /**
     * HAS_POS entries go on a separate line before or after the text, depending on the radio
     * choice; NON entries are templates that contain the [Msg] marker.
     */
    enum DecorationPosition {
        NON, HAS_POS
    }

    /**
     * Pairs a decoration string with the rule populateMessages uses to combine it with the user's
     * text.
     */
    class Decoration {
        String text;
        DecorationPosition position;

        public Decoration(String text, DecorationPosition position) {
            this.text = text;
            this.position = position;
        }
    }

    /**
     * Builds a new list on every call: first each entry of R.array.Decorate, in resource order and
     * tagged HAS_POS, then the fixed templates below, tagged NON. A template's list index
     * therefore shifts with the length of that array.
     */
    public ArrayList<Decoration> buildDecorations() {

        ArrayList<Decoration> decorations = new ArrayList<>();

        String[] decorate = getResources().getStringArray(R.array.Decorate);
        for (int i = 0; i < decorate.length; i++) {
            decorations.add(new Decoration(decorate[i], DecorationPosition.HAS_POS));
        }
        // Every template carries the literal [Msg] marker that populateMessages replaces; a string
        // without the marker would be shown exactly as written.
        decorations.add(new Decoration("\u2022\u2022.\u2022\u00b4\u00af`\u2022.\u2022\u2022 [Msg] \u2022\u2022.\u2022\u00b4\u00af`\u2022.\u2022\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("\u0131ll\u0131ll\u0131 [Msg] \u0131ll\u0131ll\u0131", DecorationPosition.NON));
        decorations.add(new Decoration("\u00b0\u00b0\u00b0\u00b7.\u00b0\u00b7..\u00b7\u00b0\u00af\u00b0\u00b7._.\u00b7 [Msg] \u00b7._.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b7\u00b0 .\u00b7\u00b0\u00b0\u00b0", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022\u00b4\u00af`\u2022. [Msg] .\u2022\u00b4\u00af`\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("\u00d7\u00ba\u00b0\u201d\u02dc`\u201d\u00b0\u00ba\u00d7 [Msg] \u00d7\u00ba\u00b0\u201d\u02dc`\u201d\u00b0\u00ba\u00d7", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022?((\u00af\u00b0\u00b7._.\u2022 [Msg] \u2022._.\u00b7\u00b0\u00af))\u061f\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022]\u2022\u2022\u00b4\u00ba\u00b4\u2022\u00bb [Msg] \u00ab\u2022\u00b4\u00ba\u00b4\u2022\u2022[\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("]|I{\u2022------\u00bb [Msg] \u00ab------\u2022}I|[", DecorationPosition.NON));
        decorations.add(new Decoration("\u00a7.\u2022\u00b4\u00a8'\u00b0\u00f7\u2022..\u00d7 [Msg] \u00d7,.\u2022\u00b4\u00a8'\u00b0\u00f7\u2022..\u00a7", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022\u00b0\u00af`\u2022\u2022 [Msg] \u2022\u2022\u00b4\u00af\u00b0\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("(\u00af`\u00b7.\u00b8\u00b8.\u00b7\u00b4\u00af`\u00b7.\u00b8\u00b8.-> [Msg] <-.\u00b8\u00b8.\u00b7\u00b4\u00af`\u00b7.\u00b8\u00b8.\u00b7\u00b4\u00af)", DecorationPosition.NON));
        decorations.add(new Decoration("*\u00b4\u00af`*.\u00b8\u00b8.*\u00b4\u00af`* [Msg] *\u00b4\u00af`*.\u00b8\u00b8.*\u00b4\u00af`*", DecorationPosition.NON));
        decorations.add(new Decoration("(\u00af`\u00b7.\u00b8\u00b8.-> \u00b0\u00ba [Msg] \u00ba\u00b0 <-.\u00b8\u00b8.\u00b7\u00b4\u00af)", DecorationPosition.NON));
        decorations.add(new Decoration("\u00b0\u00b7.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.-> [Msg] <-.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.\u00b7\u00b0", DecorationPosition.NON));
        decorations.add(new Decoration("|!\u00a4*'~``~'*\u00a4!| [Msg] |!\u00a4*'~``~'*\u00a4!|", DecorationPosition.NON));
        decorations.add(new Decoration("._|.<(+_+)>.|_. [Msg] ._|.<(+_+)>.|_.", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022._.\u2022\u2022\u00b4\u00af``\u2022.\u00b8\u00b8.\u2022` [Msg] `\u2022.\u00b8\u00b8.\u2022\u00b4\u00b4\u00af`\u2022\u2022._.\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("\u00b8\u201e.-\u2022~\u00b9\u00b0\u201d\u02c6\u02dc\u00a8 [Msg] \u00a8\u02dc\u02c6\u201d\u00b0\u00b9~\u2022-.\u201e\u00b8", DecorationPosition.NON));
        decorations.add(new Decoration("(\u00af\u00b4\u2022._.\u2022 [Msg] \u2022._.\u2022\u00b4\u00af)", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022\u2022\u00a4(`\u00d7[\u00a4 [Msg] \u00a4]\u00d7\u00b4)\u00a4\u2022\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("\u2022\u00b4\u00af`\u2022\u00bb [Msg] \u00ab\u2022\u00b4\u00af`\u2022", DecorationPosition.NON));
        decorations.add(new Decoration("`\u2022.,\u00b8\u00b8,.\u2022\u00b4\u00af [Msg] \u00af`\u2022.,\u00b8\u00b8,.\u2022\u00b4", DecorationPosition.NON));
        decorations.add(new Decoration("\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8 [Msg] \u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8", DecorationPosition.NON));
        decorations.add(new Decoration(".o0\u00d7X\u00d70o. [Msg] .o0\u00d7X\u00d70o.", DecorationPosition.NON));
        decorations.add(new Decoration(",-*'^'~*-.,_,.-*~ [Msg] ~*-.,_,.-*~'^'*-,", DecorationPosition.NON));
        decorations.add(new Decoration("`\u2022.\u00b8\u00b8.\u2022\u00b4\u00b4\u00af`\u2022\u2022._.\u2022 [Msg] \u2022._.\u2022\u2022`\u00af\u00b4\u00b4\u2022.\u00b8\u00b8.\u2022`", DecorationPosition.NON));
        decorations.add(new Decoration("\u2014(\u2022\u2022\u00f7[ [Msg] ]\u00f7\u2022\u2022\u2014", DecorationPosition.NON));
        decorations.add(new Decoration("\u00a4\u00b8\u00b8.\u2022\u00b4\u00af`\u2022\u00b8\u00b8.\u2022..>> [Msg] <<..\u2022.\u00b8\u00b8\u2022\u00b4\u00af`\u2022.\u00b8\u00b8\u00a4", DecorationPosition.NON));
        decorations.add(new Decoration("\u2581 \u2582 \u2584 \u2585 \u2586 \u2587 \u2588 [Msg] \u2588 \u2587 \u2586 \u2585 \u2584 \u2582 \u2581", DecorationPosition.NON));
        decorations.add(new Decoration(".\u2022\u00b0\u00a4*(\u00af`\u2605\u00b4\u00af)*\u00a4\u00b0 [Msg] \u00b0\u00a4*(\u00af\u00b4\u2605`\u00af)*\u00a4\u00b0\u2022.", DecorationPosition.NON));
        decorations.add(new Decoration("\u0e51\u06de\u0e51,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u0e51\u06e9 [Msg] \u0e51\u06e9 ,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u0e51\u06de\u0e51", DecorationPosition.NON));
        decorations.add(new Decoration("-\u6f2b~*'\u00a8\u00af\u00a8'*\u00b7\u821e~ [Msg] ~\u821e*'\u00a8\u00af\u00a8'*\u00b7~\u6f2b-", DecorationPosition.NON));
        decorations.add(new Decoration("\u2605\u00b7.\u00b7\u00b4\u00af`\u00b7.\u00b7\u2605 [Msg] \u2605\u00b7.\u00b7\u00b4\u00af`\u00b7.\u00b7\u2605", DecorationPosition.NON));
        decorations.add(new Decoration("\u2580\u2584\u2580\u2584\u2580\u2584 [Msg] \u2584\u2580\u2584\u2580\u2584\u2580", DecorationPosition.NON));
        // Spaces around [Msg] are kept as written, so with the text Hi this entry becomes (-_-) Hi
        // (-_-).
        decorations.add(new Decoration("(-_-) [Msg] (-_-)", DecorationPosition.NON));
        decorations.add(new Decoration("\u258c\u2502\u2588\u2551\u258c\u2551\u258c\u2551 [Msg] \u2551\u258c\u2551\u258c\u2551\u2588\u2502\u258c", DecorationPosition.NON));
        decorations.add(new Decoration("\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0 [Msg] \u00b0\u00ba\u00a4\u00f8,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8", DecorationPosition.NON));
        decorations.add(new Decoration("\u15ab\u2727 [Msg] \u2727\u15ad", DecorationPosition.NON));
        decorations.add(new Decoration("\u0f3a [Msg] \u0f3b", DecorationPosition.NON));
        // Templates from here on put two spaces on each side of [Msg], and these survive the
        // replacement, so the text sits further from its frame.
        decorations.add(new Decoration("(\u25e0\ufe3f\u25e0\u273f)  [Msg]  (\u25e0\ufe3f\u25e0\u273f)", DecorationPosition.NON));
        decorations.add(new Decoration("(\u2741\u00b4\u25e1`\u2741)  [Msg]  (\u2741\u00b4\u25e1`\u2741)", DecorationPosition.NON));
        decorations.add(new Decoration("\u2665~(\u25e1\u203f\u25d5\u273f)  [Msg]  \u2665~(\u25e1\u203f\u25d5\u273f)", DecorationPosition.NON));
        decorations.add(new Decoration("\u4e42\u2764\u203f\u2764\u4e42  [Msg]  \u4e42\u2764\u203f\u2764\u4e42", DecorationPosition.NON));
        decorations.add(new Decoration("\u2600\u2261\u2600  [Msg]  \u2600\u2261\u2600", DecorationPosition.NON));
        decorations.add(new Decoration("(\u275b\u203f\u275b\u273f\u0336\u0325\u0325)  [Msg]  (\u275b\u203f\u275b\u273f\u0336\u0325\u0325)", DecorationPosition.NON));
        decorations.add(new Decoration("\u1566( \u0361\u00b0 \u035c\u0296 \u0361\u00b0)  [Msg]  \u1564\u1566( \u0361\u00b0 \u035c\u0296 \u0361\u00b0)\u1564", DecorationPosition.NON));
        decorations.add(new Decoration("(\uff89\u25d5\u30ee\u25d5)\uff89*:\uff65\uff9f\u2727  [Msg]  (\uff89\u25d5\u30ee\u25d5)\uff89*:\uff65\uff9f\u2727", DecorationPosition.NON));
        decorations.add(new Decoration("(\u2022\u03c9\u2022)  [Msg]  (\u2022\u03c9\u2022)", DecorationPosition.NON));
        decorations.add(new Decoration("(-\u2019\u0e4f_\u0e4f\u2019-)  [Msg]  (-\u2019\u0e4f_\u0e4f\u2019-)", DecorationPosition.NON));
        decorations.add(new Decoration("\u2190\u00ab [ | :.\u00b0\u2022\u2218\u2729\u262f   [Msg]   \u262f\u2729\u2218\u2022\u00b0.: | ] \u00bb\u2192", DecorationPosition.NON));
        decorations.add(new Decoration(" \u25e6\u2022\u25cf\u25c9\u273f   [Msg]   \u273f\u25c9\u25cf\u2022\u25e6", DecorationPosition.NON));
        decorations.add(new Decoration(" \u0b9c\u06e9\u06de\u06e9\u0b9c    [Msg]   \u0b9c\u06e9\u06de\u06e9\u0b9c ", DecorationPosition.NON));
        decorations.add(new Decoration("\u266a\u266b\u2022*\u00a8*\u2022.\u00b8\u00b8    [Msg]  \u00b8\u00b8.\u2022*\u00a8*\u2022\u266b\u266a", DecorationPosition.NON));
        // Being added last, this template is the final row of the list.
        decorations.add(new Decoration("\u00d7\u00f7\u00b7.\u00b7\u00b4\u00af`\u00b7)\u00bb    [Msg]  \u00ab(\u00b7\u00b4\u00af`\u00b7.\u00b7\u00f7\u00d7", DecorationPosition.NON));

        return decorations;
    }

    void populateMessages(String value) {

        // The checked id is read once, up front. When no radio button is checked it is -1, which
        // matches neither branch below, so every HAS_POS entry is dropped and only the templates
        // remain.
        int currentRadioButtonId = radioGroup.getCheckedRadioButtonId();

        // The list is cleared first so that repeated calls replace the entries instead of
        // appending a second copy.
        messages.clear();
        // Decorations are rebuilt, and the resource array is read again, on every call, including
        // every text change that reaches here.
        ArrayList<Decoration> decorations = buildDecorations();
        for (int i = 0; i < decorations.size(); i++) {
            // Positioned decorations go above or below the text; the others wrap it in place of [Msg]
            if (decorations.get(i).position == DecorationPosition.HAS_POS) {
                if (currentRadioButtonId == R.id.radioTop) {
                    // With radioTop checked, the text Hi and decoration D give Hi, a line break,
                    // then D; with radioBottom the same pair gives D, a line break, then Hi.
                    messages.add(new Message(value + "\n" + decorations.get(i).text));
                } else if (currentRadioButtonId == R.id.radioBottom) {
                    messages.add(new Message(decorations.get(i).text + "\n" + value));
                }
            } else {
                // String.replace swaps every literal occurrence of [Msg] and uses no regex; an
                // empty value simply removes the marker and leaves the surrounding frame and
                // spaces.
                String text = decorations.get(i).text.replace("[Msg]", value);
                messages.add(new Message(text));
            }
        }

        // The refresh is skipped on the first call from onCreate. After that, each position of the
        // rebuilt list is refreshed one at a time, from index 0 up to the new size.
        if (adapter != null) {
            for (int i = 0; i < messages.size(); i++) {
                adapter.refreshItem(i);
            }
        }
    }

}
