package com.alnofen.treeview;

import java.util.ArrayList;
import java.util.List;

/** Builds a tree from nodes given in depth-first order with their levels. */
public class TreeBuilder<T> {
    private final TreeStateManager<T> manager;
    /** The last node added at each level, from the top down to the last node's level. */
    private final List<T> lastAtLevel = new ArrayList<T>();

    public TreeBuilder(TreeStateManager<T> manager) {
        this.manager = manager;
    }

    /** Adds the node as a child of the last node added one level up (level 0 is the top). */
    public void sequentiallyAddNextNode(T id, int level) {
        while (lastAtLevel.size() > level)
            lastAtLevel.remove(lastAtLevel.size() - 1);
        T parentId = lastAtLevel.isEmpty() ? null : lastAtLevel.get(lastAtLevel.size() - 1);
        manager.addNode(parentId, id);
        lastAtLevel.add(id);
    }
}
