/*
 * Callback interface whose single method, onLoadMore, takes no arguments.
 */
package com.rennolia.client.helper.pagenation_scroll;

public interface OnLoadMoreListener {
    void onLoadMore();
}
