/*
 * Watches the scrolling of GameDetail's grids and acts only on the patch grid.
 */
package com.alnofen.fbaapp;

import android.widget.AbsListView;

/** On the patch grid, frees the bitmaps of patches scrolled out of view. */
class GridScrollListener implements AbsListView.OnScrollListener {
    final GameDetail owner;

    GridScrollListener(GameDetail activity) {
        owner = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getAdapter() != owner.patchAdapter)
            return;
        // Frees the positions before the visible window, then those from its end up to the total.
        // For example, first 4, visible 6 and total 20 pass the ranges 0 to 4 and 10 to 20.
        owner.recycleBitmaps(0, firstVisibleItem);
        owner.recycleBitmaps(firstVisibleItem + visibleItemCount, totalItemCount);
    }
}
