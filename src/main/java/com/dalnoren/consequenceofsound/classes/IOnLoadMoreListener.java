/*
 * Single callback fired when more items should be loaded.
 */
package com.dalnoren.consequenceofsound.classes;

public interface IOnLoadMoreListener {
	void onLoadMore();
}
