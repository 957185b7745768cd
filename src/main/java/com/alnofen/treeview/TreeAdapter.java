/*
 * Adapts a TreeManager to a list. The count and each position come from the manager's visible
 * list, which is fetched afresh on every call. getView lets the subclass build or refill the row
 * and then sets the row's left padding from the node's level. A tap on a node with children flips
 * its fold state and notifies the list, which then asks again for the count and the rows.
 */
package com.alnofen.treeview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** One row per visible node of the tree, indented by level; rows come from the subclass. */
public abstract class TreeAdapter<T> extends BaseAdapter {
    private final Activity activity;
    private final TreeManager<T> manager;
    private final int indent;

    /** numberOfLevels is the deepest level the tree may have. */
    public TreeAdapter(Activity activity, TreeManager<T> manager, int numberOfLevels) {
        this.activity = activity;
        this.manager = manager;
        // Twenty density-independent pixels per level, converted to pixels: 40 at density 2.0, so
        // a level-2 row is indented 80.
        this.indent = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    public Activity getActivity() {
        return activity;
    }

    public TreeManager<T> getManager() {
        return manager;
    }

    public T getTreeId(int position) {
        return manager.getVisibleList().get(position);
    }

    @Override
    public int getCount() {
        return manager.getVisibleList().size();
    }

    @Override
    public Object getItem(int position) {
        return getTreeId(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever a fold changes the visible
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode<T> node = manager.getNodeInfo(getTreeId(position));
        View view = convertView == null ? getNewChildView(node) : updateView(convertView, node);
        view.setPadding(node.level * indent, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    public abstract View getNewChildView(TreeNode<T> node);

    public abstract View updateView(View convertView, TreeNode<T> node);

    /** A tap on a row: a node with children folds or unfolds. */
    @SuppressWarnings("unchecked")
    public void handleItemClick(View view, Object id) {
        T treeId = (T) id;
        if (manager.getNodeInfo(treeId).hasChildren()) {
            manager.expandCollapse(treeId);
            notifyDataSetChanged();
        }
    }
}
