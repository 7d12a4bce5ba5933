/*
 * Binds each course review to a home_wk_detail_evaluate_item row with the reviewer's name, time,
 * text, a circular avatar and a star rating taken from give_num. The text setters are chained
 * because each holder setter returns the holder. The report view is registered as a clickable
 * child, and its click is handled outside this class.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeWkEvaluateBean;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.ui.widget.CustomRatingBar;

import java.util.List;

/**
 * Describe: 万课-评价
 */
public class HomeWkEvaluateAdapter extends BaseAdapter<HomeWkEvaluateBean.Result> {

    public HomeWkEvaluateAdapter(Context context, List<HomeWkEvaluateBean.Result> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_wk_detail_evaluate_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeWkEvaluateBean.Result item, int position) {
        holder.setText(R.id.tv_wk_evaluate_name, item.nickname)
                .setText(R.id.tv_wk_evaluate_time, item.create_time)
                .setText(R.id.tv_evaluate_content, item.info)
                .addOnChildClickListener(R.id.tv_report);

        CustomRatingBar carbMark = holder.getView(R.id.crb_mark);

        ImageView ivHeadIcon = holder.getView(R.id.iv_wk_evaluate_head);
        ImgLoadUtil.getInstance().displayCircle(ivHeadIcon.getContext(), ivHeadIcon, item.img_url);

        // give_num is passed straight to the rating bar, so the stars shown follow the item's
        // value unchanged.
        carbMark.setRating(item.give_num);
    }
}
