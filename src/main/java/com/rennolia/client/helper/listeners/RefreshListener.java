/*
 * Callback interface whose single method, refresh, takes no arguments.
 */
package com.rennolia.client.helper.listeners;

public interface RefreshListener {
    void refresh();
}
