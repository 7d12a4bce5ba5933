/*
 * Renders each province or school entry as a text item whose background switches between selected
 * and unselected drawables according to the item's checked flag.
 */
package com.tc.examheadlines.ui.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.login.LoginProvinceBean;

import java.util.List;

public class CommunitySchoolSelectAdapter extends BaseAdapter<LoginProvinceBean.DataBean> {
    public CommunitySchoolSelectAdapter(Context context, List<LoginProvinceBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.community_school_select_item;
    }

    @Override
    protected void convert(BaseHolder holder, LoginProvinceBean.DataBean item, int position) {
        TextView tvSchoolItem = holder.getView(R.id.tv_school_item);

        // Both branches set a background, so a recycled holder never keeps the previous item's
        // highlight.
        if (item.checked){
            tvSchoolItem.setBackgroundResource(R.drawable.community_school_select_on);
        } else {
            tvSchoolItem.setBackgroundResource(R.drawable.community_school_select_un);
        }

        tvSchoolItem.setText(item.title);
    }
}
