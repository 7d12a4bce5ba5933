// Stand-in for SmartRefreshLayout v1's OnLoadMoreListener (com.scwang.smartrefresh.layout.listener): told when the
// user pulls up at the end of the list to load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
