/*
 * Binds consultation search results with a title, a "+" money label, the info text and the first
 * pipe-separated image. It has no counters and no type switch.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeAdvisoryBean;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;

import java.util.List;

public class HomeSearchAdvisoryAdapter extends BaseAdapter<HomeAdvisoryBean.Result> {
    public HomeSearchAdvisoryAdapter(Context context, List<HomeAdvisoryBean.Result> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_search_advisory_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeAdvisoryBean.Result item, int position) {
        holder.setText(R.id.tv_advisory_title, item.title);
        // Money is always shown here, unlike HomeAdvisoryAdapter, which hides it for type 3.
        holder.setText(R.id.tv_advisory_money, "+" + item.money);
        holder.setText(R.id.tv_advisory_content, item.info);
        ImageView ivPic = holder.getView(R.id.iv_advisory_pic);
        // An empty img_url skips the load; otherwise "a.jpg|b.jpg" loads "a.jpg", because the
        // escaped pipe makes split cut on a literal "|".
        if(!OtherTool.isEmpty(item.img_url)){
            ImgLoadUtil.getInstance().display(ivPic.getContext(), ivPic, item.img_url.split("\\|")[0]);
        }
    }
}
