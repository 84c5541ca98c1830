/*
 * Callback for the outcome of an open: onOpened on success, onError with an integer code.
 */
package com.belriria.camlib;

public interface IStateCallback {
    void onError(int i);

    void onOpened();
}
