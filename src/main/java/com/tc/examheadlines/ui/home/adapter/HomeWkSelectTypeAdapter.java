/*
 * Lists course type options by putting each DataBean's title into the tv_school_type view of the
 * shared community_school_select_item layout. No click registration or selection state is kept
 * here.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeWkSelectProvinceBean;

import java.util.List;

/**
 * Describe: 首页-万课类型
 */
public class HomeWkSelectTypeAdapter extends BaseAdapter<HomeWkSelectProvinceBean.DataBean> {

    public HomeWkSelectTypeAdapter(Context context, List<HomeWkSelectProvinceBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.community_school_select_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeWkSelectProvinceBean.DataBean item, int position) {
        holder.setText(R.id.tv_school_type, item.title);
    }
}
