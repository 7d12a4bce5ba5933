/*
 * Binds each course in the home course list to a home_wk_list_item row with its title, price,
 * learner count and a rounded cover image. The text setters are chained because each holder setter
 * returns the holder. No child views are registered for clicks here.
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
 * Describe: 首页-万课列表
 */
public class HomeWkListAdapter extends BaseAdapter<HomeWkListBean.Result> {

    public HomeWkListAdapter(Context context, List<HomeWkListBean.Result> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_wk_list_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeWkListBean.Result item, int position) {
        holder.setText(R.id.tv_wk_list_title, item.title)
                .setText(R.id.tv_wk_list_price, "￥" + item.money)
                .setText(R.id.tv_wk_list_num, item.num + "人在学习");

        ImageView ivWkListPic = holder.getView(R.id.iv_wk_list_pic);
        ImgLoadUtil.getInstance().displayRound(ivWkListPic.getContext(), ivWkListPic, item.img_url, 5);
    }
}
