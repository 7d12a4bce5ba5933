/*
 * Shows popular courses in home_recommend_course_item rows: the title, the price after a yuan
 * sign, the learner count followed by "人在学习", and a cover with rounded corners. It registers no
 * clickable children, and it binds the same fields as HomeWkListAdapter using a different layout
 * and view ids.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeWkListBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

/**
 * Describe: 万课-热门
 */
public class HomeWkHotAdapter extends BaseAdapter<HomeWkListBean.Result> {

    public HomeWkHotAdapter(Context context, List<HomeWkListBean.Result> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_recommend_course_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeWkListBean.Result item, int position) {
        holder.setText(R.id.tv_home_course_name, item.title);
        // money is appended after the currency sign as it is, so any formatting comes from the
        // value itself.
        holder.setText(R.id.tv_home_course_price, "￥" + item.money);
        holder.setText(R.id.tv_home_course_buy_num, item.num + "人在学习");

        ImageView ivRecommendCourse = holder.getView(R.id.iv_home_recommend_course);
        ImgLoadUtil.getInstance().displayRound(ivRecommendCourse.getContext(), ivRecommendCourse, item.img_url, 5);
    }
}
