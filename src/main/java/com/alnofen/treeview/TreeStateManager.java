package com.alnofen.treeview;

/** A tree that nodes can be added to. */
public interface TreeStateManager<T> extends TreeManager<T> {

    /** Adds the node as the last child of parentId; a null parentId adds a top node. */
    void addNode(T parentId, T id);
}
