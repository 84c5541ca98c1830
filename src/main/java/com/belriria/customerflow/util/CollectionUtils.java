/*
 * Null-tolerant emptiness check: a null collection counts as empty.
 */
package com.belriria.customerflow.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

}
