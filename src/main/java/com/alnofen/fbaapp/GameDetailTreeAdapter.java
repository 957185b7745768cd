package com.alnofen.fbaapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pp.R;
import com.alnofen.treeview.TreeAdapter;
import com.alnofen.treeview.TreeManager;
import com.alnofen.treeview.TreeNode;

import java.util.Set;

/**
 * Tree-view adapter for the patch list.
 * Each row contains a label and a checkbox; the checkbox state reflects
 * whether the patch is in the selected set.
 */
class GameDetailTreeAdapter extends TreeAdapter<Long> {

    /**
     * Holds patch indexes (sortedPatches[id].index), not tree node ids.
     */
    private final Set<Long> selectedIds;
    /**
     * A single listener serves every row. The node id travels in each checkbox's tag.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(this);
    private boolean flatMode = false;

    /**
     * The set is stored by reference, so selections made here show up in the caller's set.
     */
    public GameDetailTreeAdapter(Activity activity, Set<Long> selectedIds,
                                 TreeManager<Long> treeModel, int layoutId) {
        super(activity, treeModel, layoutId);
        this.selectedIds = selectedIds;
    }

    @Override
    public View getNewChildView(TreeNode<Long> node) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout row = (LinearLayout) inflater.inflate(
                R.layout.abc_action_bar_decor_include, null);
        return buildRow(row, node);
    }

    @Override
    public View updateView(View convertView, TreeNode<Long> node) {
        return buildRow(convertView, node);
    }

    /** Populate a tree row with label and checkbox, binding the checkbox state. */
    public LinearLayout buildRow(View stateView, TreeNode<Long> node) {
        LinearLayout row = (LinearLayout) stateView;
        TextView label = (TextView) row.findViewById(2131099663);
        TextView sub = (TextView) row.findViewById(2131099662);
        label.setText(labelOf(node.getId()));
        sub.setText("");

        CheckBox checkBox = (CheckBox) row.findViewById(androidx.appcompat.R.drawable.abc_btn_switch_to_on_mtrl_00012);
        // The tag is set before setChecked. A listener still attached to a recycled box therefore
        // records the new node's own state, which leaves the selection unchanged.
        checkBox.setTag(node.getId());

        if (node.hasChildren()) {
            // Nodes with children have no checkbox
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            // Node ids index sortedPatches. Selection is looked up by that patch's index.
            long patchIndex = GameDetail.sortedPatches[node.getId().intValue()].index;
            boolean isSelected = selectedIds.contains(Long.valueOf(patchIndex));
            checkBox.setChecked(isSelected);
        }

        checkBox.setOnCheckedChangeListener(checkListener);
        return row;
    }

    /** Clicks on nodes without children toggle the checkbox. */
    @Override
    public void handleItemClick(View view, Object itemId) {
        Long nodeId = (Long) itemId;
        if (getManager().getNodeInfo(nodeId).hasChildren()) {
            // Nodes with children use the default click handling
            super.handleItemClick(view, itemId);
        } else {
            CheckBox cb = (CheckBox) view.findViewById(androidx.appcompat.R.drawable.abc_btn_switch_to_on_mtrl_00012);
            cb.isChecked();
            // performClick toggles the box and fires the checked listener, which updates the
            // selection.
            cb.performClick();
        }
    }

    void setFlatMode(boolean flatMode) {
        this.flatMode = flatMode;
    }

    /** Return the label text for a node given the current display mode. */
    private String labelOf(long nodeId) {
        getManager().findNode(nodeId);
        // Flat mode shows the patch detail text; otherwise the patch name is shown.
        return flatMode
                ? GameDetail.sortedPatches[(int) nodeId].description
                : GameDetail.sortedPatches[(int) nodeId].name;
    }

    /** Add or remove the node's patch in the selected set and the checked flags. */
    void updateSelection(boolean add, Long itemId) {
        // The node id picks the patch, and the patch's index is the key in selectedIds.
        int nodeId = itemId.intValue();
        Long patchId = Long.valueOf(GameDetail.sortedPatches[nodeId].index);

        if (add) {
            selectedIds.add(patchId);
        } else {
            selectedIds.remove(patchId);
        }

        // checkedItems is indexed by patch index and kept in step with selectedIds.
        GameDetail.checkedItems[GameDetail.sortedPatches[nodeId].index] = add;
    }

    @Override
    public long getItemId(int position) {
        // Returns the tree node id, not the position.
        return getTreeId(position).longValue();
    }
}
