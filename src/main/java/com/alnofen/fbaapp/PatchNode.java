package com.alnofen.fbaapp;

/**
 * A node of the patch tree: a group (index -1) or a patch (its index into ipsPaths). Sorted by
 * path, level by level, so each group comes before its own members and keeps them together.
 */
class PatchNode implements Comparable<PatchNode> {
    final int index;
    final String[] path;
    final String name;
    int depth;
    String description;

    PatchNode(GameDetail owner, boolean isLeaf, int index, int id, String pathKey) {
        // The tree tells groups by their children, so the leaf flag and id are not kept.
        this.index = index;
        path = pathKey.split("/", -1);
        name = path[path.length - 1];
    }

    @Override
    public int compareTo(PatchNode other) {
        int n = Math.min(path.length, other.path.length);
        for (int i = 0; i < n; i++) {
            int c = path[i].compareTo(other.path[i]);
            if (c != 0)
                return c;
        }
        return path.length - other.path.length;
    }
}
