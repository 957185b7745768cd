package com.alnofen.treeview;

import java.util.List;

/** Read side of a tree as an adapter sees it: its nodes, the visible ones, folding. */
public interface TreeManager<T> {

    /** The node with this id, or null. */
    TreeNode<T> findNode(T id);

    TreeNode<T> getNodeInfo(T id);

    /** Ids of the nodes not hidden under a folded node, in depth-first order. */
    List<T> getVisibleList();

    /** Folds an unfolded node and unfolds a folded one. */
    void expandCollapse(T id);
}
