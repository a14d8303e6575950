/*
 * Binds a caller-supplied List<Object> to RecyclerView rows. onCreateViewHolder inflates the row
 * layout id given to the constructor, and the ViewHolder looks up its txtMessage TextView once per
 * row view. onBindViewHolder casts the item at the position to Message and shows its text. The
 * list is held by reference, so the caller changes it and then calls refreshItem or another notify
 * method for the rows to update.
 */
package com.quaderel.fancymsg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.model.Message;

import java.util.List;

/**
 * Shows each Message of the screen's own list in a row layout holding one TextView, txtMessage.
 * Every row is of view type 0.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<Object> items;
    private final int rowLayoutId;

    public MessageAdapter(Context context, List<Object> items, int rowLayoutId) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.rowLayoutId = rowLayoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params resolve against it.
        return new ViewHolder(inflater.inflate(rowLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each element must be a Message; anything else throws ClassCastException here.
        holder.textView.setText(((Message) items.get(position)).getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Redraws one row after the item at that position was changed in the shared list.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.txtMessage);
        }
    }
}
