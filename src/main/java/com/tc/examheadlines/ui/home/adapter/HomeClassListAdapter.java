/*
 * Binds course list rows with a title, a price, a learner count and a cover image loaded in full
 * from img_url.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeClassBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomeClassListAdapter extends BaseAdapter<HomeClassBean.ClassListBean> {
    public HomeClassListAdapter(Context context, List<HomeClassBean.ClassListBean> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_class_list;
    }

    @Override
    protected void convert(BaseHolder holder, HomeClassBean.ClassListBean item, int position) {
        holder.setText(R.id.tv_wk_list_title, item.title);
        // Adds a yen sign before the raw money string, e.g. "99" shows as ￥99; the text is not
        // formatted.
        holder.setText(R.id.tv_wk_list_price, "￥" + item.money);
        // Adds a fixed suffix to num, e.g. 12 shows as 12人在学习.
        holder.setText(R.id.tv_wk_list_num, item.num + "人在学习");
        ImageView ivPic = holder.getView(R.id.iv_wk_list_pic);
        // The whole img_url is passed on, without the pipe or comma splitting that other adapters
        // use.
        ImgLoadUtil.getInstance().display(ivPic.getContext(), ivPic, item.img_url);
    }
}
