/*
 * Callback with a single onNext method taking no arguments.
 */
package com.belriria.customerflow.util;

public interface NotificationSetUtil$OnNextLitener {
    void onNext();
}
