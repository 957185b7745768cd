/*
 * Holds a tree of ids in memory. addNode hangs each node under its parent and indexes it by id,
 * and getVisibleList walks depth-first from a hidden root, skipping the children of folded nodes,
 * so an expandCollapse call shows up on the next walk.
 */
package com.alnofen.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the tree in memory, every node unfolded at first. */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {
    /**
     * Level -1 makes top nodes level 0, and the root itself is never listed.
     */
    private final TreeNode<T> root = new TreeNode<T>(null, -1);
    private final Map<T, TreeNode<T>> nodes = new HashMap<T, TreeNode<T>>();

    @Override
    public void addNode(T parentId, T id) {
        // Parents must be added before their children; a parentId not yet added leaves parent
        // null.
        TreeNode<T> parent = parentId == null ? root : nodes.get(parentId);
        TreeNode<T> node = new TreeNode<T>(id, parent.level + 1);
        parent.children.add(node);
        nodes.put(id, node);
    }

    @Override
    public TreeNode<T> findNode(T id) {
        return nodes.get(id);
    }

    @Override
    public TreeNode<T> getNodeInfo(T id) {
        return nodes.get(id);
    }

    @Override
    public List<T> getVisibleList() {
        List<T> visible = new ArrayList<T>();
        addVisible(root, visible);
        return visible;
    }

    private void addVisible(TreeNode<T> node, List<T> visible) {
        for (TreeNode<T> child : node.children) {
            visible.add(child.id);
            if (child.expanded)
                addVisible(child, visible);
        }
    }

    @Override
    public void expandCollapse(T id) {
        TreeNode<T> node = nodes.get(id);
        node.expanded = !node.expanded;
    }
}
