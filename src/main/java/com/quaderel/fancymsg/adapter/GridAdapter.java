package com.quaderel.fancymsg.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quaderel.fancymsg.R;

import java.util.List;

/**
 * Shows each symbol of the list in one grid cell.
 */
public class GridAdapter extends ArrayAdapter<String> {

    public GridAdapter(Context context, List<String> symbols) {
        super(context, R.layout.grid_item, symbols);
    }
}
