package com.quaderel.fancymsg.fancyui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.fancymsg.adapter.TouchListener;
import com.quaderel.fancymsg.model.Message;
import com.quaderel.fancymsg.util.StyleLoader;

/**
 * Opens the share dialog for a tapped row of ArtActivity's list. Long clicks are ignored.
 */
class ArtClickListener implements TouchListener.ItemClickListener {

    final ArtActivity activity;

    ArtClickListener(ArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int pos) {
        StyleLoader.getInstance(activity).hideKeyboard();

        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        int itemViewType = adapter.getItemViewType(pos);
        // Only view type 0 rows are read, and items at those positions must be Message or the cast
        // throws.
        if (itemViewType == 0) {
            Message styledMessage = (Message) activity.items.get(pos);

            // Passes true as showEdit; ItemClickCallback passes false for the same dialog.
            activity.showInfoDialogWithFlag(styledMessage.getText(), true);
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        // do nothing
    }
}
