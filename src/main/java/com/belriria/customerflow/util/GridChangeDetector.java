/*
 * Tells whether a grid deep-equals the last grid it reported as changed; the first call always
 * reports a change.
 */
package com.belriria.customerflow.util;

import java.util.Arrays;

public class GridChangeDetector {

    private int[][] lastGrid;

    public boolean isGridUnchanged(int[][] newGrid) {
        if (lastGrid != null && Arrays.deepEquals(lastGrid, newGrid)) {
            // 没变化
            return true;
        }
        // 有变化，更新缓存并返回 false
        lastGrid = newGrid;
        return false;
    }
}
