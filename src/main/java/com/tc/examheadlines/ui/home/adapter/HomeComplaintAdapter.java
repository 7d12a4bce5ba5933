/*
 * Lists complaint reasons with a checked or unchecked icon taken from each item's is_select flag.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeComplaintBean;

import java.util.List;

public class HomeComplaintAdapter extends BaseAdapter<HomeComplaintBean> {
    public HomeComplaintAdapter(Context context, List<HomeComplaintBean> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.course_complaint_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeComplaintBean item, int position) {
        holder.setText(R.id.tv_complaint_reason,item.title);
        // The adapter only reads is_select, so once the flag changes the row must be rebound
        // before its icon changes.
        holder.setImageRes(R.id.iv_select,(item.is_select?R.mipmap.login_check_on:R.mipmap.login_check_un));
    }


}
