/*
 * Callback interface whose single method, updateCount, takes no arguments.
 */
package com.rennolia.client.helper.listeners;

public interface BasketCountListener {
    void updateCount();
}
