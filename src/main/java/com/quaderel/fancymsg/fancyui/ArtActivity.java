/*
 * Lists art texts in a RecyclerView, each wrapped in a Message: first the entries of the Art
 * string array resource, then any styles StyleLoader reads back. onCreate fills the list before
 * building the MessageAdapter over that same list, then attaches touch and scroll listeners that
 * receive this activity. A banner ad is loaded in onCreate, and the ad's pause, resume and destroy
 * follow the activity's callbacks. The action bar's Up button is handled as back navigation.
 */
package com.quaderel.fancymsg.fancyui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.adapter.MessageAdapter;
import com.quaderel.fancymsg.adapter.TouchListener;
import com.quaderel.fancymsg.model.Message;
import com.quaderel.fancymsg.util.StyleLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ArtActivity extends BaseActivity {
    private String[] artTexts;
    private MessageAdapter adapter;
    /**
     * The adapter is given this list instance, so rows come from whatever this list holds.
     */
    List<Object> items = new ArrayList<>();
    RecyclerView recyclerView;

    /**
     * Appends without clearing, so a second call would duplicate every row. Resource entries
     * always come before loaded styles; with 3 art strings and 2 saved styles, positions 0 to 2
     * are art and 3 to 4 are styles.
     */
    private void loadItems() {
        artTexts = getResources().getStringArray(R.array.Art);
        for (int i = 0; i < artTexts.length; i++) {
            items.add(new Message(artTexts[i]));
        }

        ArrayList<String> loadedStyles = StyleLoader.getInstance(this).readStyles();

        for (int i = 0; i < loadedStyles.size(); i++) {
            items.add(new Message(loadedStyles.get(i)));
        }

    }

    private AdView adView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_art);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getString(R.string.art_text));

        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        // Runs before the adapter is created, so the adapter's first view of the list already
        // holds every row and no change notice is needed.
        loadItems();

        adapter = new MessageAdapter(this, items, R.layout.fancy_list_row);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        // The touch listener turns taps on rows into calls on ArtClickListener, which holds this
        // activity.
        recyclerView.addOnItemTouchListener(new TouchListener(this, recyclerView, new ArtClickListener(this)));

        recyclerView.addOnScrollListener(new ArtScrollListener(this));
        /** Admob Banner Implementation**/

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity's own teardown.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after super.onResume, the reverse of onPause, which pauses it before
        // super.onPause.
        if (adView != null) adView.resume();
    }
}
