package com.alnofen.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** A ListView for a TreeAdapter: a tapped row goes to the adapter's handleItemClick. */
public class TreeViewList extends ListView {

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        TreeAdapter<?> adapter = (TreeAdapter<?>) getAdapter();
        adapter.handleItemClick(view, adapter.getTreeId(position));
        return super.performItemClick(view, position, id);
    }
}
