// Stand-in for SmartRefreshLayout v1's OnRefreshListener (com.scwang.smartrefresh.layout.listener): told when the
// user pulls the list down to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
