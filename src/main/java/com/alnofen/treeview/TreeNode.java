package com.alnofen.treeview;

import java.util.ArrayList;
import java.util.List;

/** One node of a tree: its id, its level (0 is the top), its children and whether they are shown. */
public class TreeNode<T> {
    final T id;
    final int level;
    final List<TreeNode<T>> children = new ArrayList<TreeNode<T>>();
    boolean expanded = true;

    TreeNode(T id, int level) {
        this.id = id;
        this.level = level;
    }

    public T getId() {
        return id;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
