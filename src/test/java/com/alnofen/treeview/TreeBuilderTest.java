/*
 * Builds a tree from depth levels with TreeBuilder and checks which nodes InMemoryTreeStateManager
 * lists as visible while expandCollapse folds and unfolds them.
 */
package com.alnofen.treeview;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TreeBuilderTest {

    @Test
    public void nodesNestByLevelAndFoldWithDescendants() {
        InMemoryTreeStateManager<Long> tree = new InMemoryTreeStateManager<Long>();
        TreeBuilder<Long> builder = new TreeBuilder<Long>(tree);
        // Levels 0,1,2,1,0,1 make node 1 the parent of 2 and 4, node 2 the parent of 3, and node 5
        // the parent of 6.
        int[] levels = {0, 1, 2, 1, 0, 1};
        for (int i = 0; i < levels.length; i++)
            builder.sequentiallyAddNextNode((long) i + 1, levels[i]);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L), tree.getVisibleList());
        tree.expandCollapse(2L);
        assertEquals(Arrays.asList(1L, 2L, 4L, 5L, 6L), tree.getVisibleList());
        tree.expandCollapse(1L);
        tree.expandCollapse(5L);
        assertEquals(Arrays.asList(1L, 5L), tree.getVisibleList());
        tree.expandCollapse(1L);
        // Unfolding 1 shows 2 and 4 but not 3, because node 2 keeps its own folded state.
        assertEquals(Arrays.asList(1L, 2L, 4L, 5L), tree.getVisibleList());
    }
}
