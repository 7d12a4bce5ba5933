/*
 * Renders a feedback entry from a plain bean: its name as the title, its description in the
 * tv_time view and a local image resource.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineFeedbackBean;

import java.util.List;

public class MineFeedbackAdapter extends BaseAdapter<MineFeedbackBean> {
    public MineFeedbackAdapter(Context context, List<MineFeedbackBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_feedback_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineFeedbackBean item, int position) {
        // imgRes is a resource id applied directly, so no image loader is involved.
        holder.setText(R.id.tv_title,item.name).setText(R.id.tv_time,item.description)
                .setImageRes(R.id.iv_feedback,item.imgRes);
    }
}
