/*
 * Callback that hands one String result to its caller through onResult.
 */
package com.lanvelix.middleschool.callback;

public interface ResultCallback {
    void onResult(String res);
}
