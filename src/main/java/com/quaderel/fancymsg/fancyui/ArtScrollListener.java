package com.quaderel.fancymsg.fancyui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs on every scroll step. The list's layout manager must be a LinearLayoutManager or the cast
 * throws.
 */
class ArtScrollListener extends RecyclerView.OnScrollListener {

    final ArtActivity activity;

    ArtScrollListener(ArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

        linearLayoutManager.getChildCount();
        linearLayoutManager.getItemCount();
    }
}
