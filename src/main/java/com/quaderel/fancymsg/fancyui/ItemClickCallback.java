package com.quaderel.fancymsg.fancyui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.fancymsg.adapter.TouchListener;
import com.quaderel.fancymsg.model.Message;
import com.quaderel.fancymsg.util.SessionCounter;
import com.quaderel.fancymsg.util.StyleLoader;

/**
 * Opens the share dialog for a tapped row of DecorateActivity's list. Long clicks are ignored.
 */
class ItemClickCallback implements TouchListener.ItemClickListener {

    final DecorateActivity activity;

    ItemClickCallback(DecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int pos) {

        SessionCounter counter = SessionCounter.getInstance(activity);
        counter.isTimeEven();

        // The keyboard is hidden before the dialog opens.
        StyleLoader.getInstance(activity).hideKeyboard();

        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        int itemViewType = adapter.getItemViewType(pos);

        // Only view type 0 rows are read, and messages at those positions must be Message or the
        // cast throws.
        if (itemViewType == 0) {
            Message styledMessage = (Message) activity.messages.get(pos);

            // Passes false as showEdit, unlike ArtClickListener.
            activity.showInfoDialogWithFlag(styledMessage.getText(), false);
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        // do nothing
    }
}
