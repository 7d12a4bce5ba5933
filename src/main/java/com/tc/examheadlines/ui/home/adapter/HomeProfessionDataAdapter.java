/*
 * Binds study-material rows with a title, a yen price and the first of a comma-separated set of
 * image URLs, drawn with rounded corners.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeProfessionBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomeProfessionDataAdapter extends BaseAdapter<HomeProfessionBean.Result> {
    public HomeProfessionDataAdapter(Context context, List<HomeProfessionBean.Result> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_profession_data_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeProfessionBean.Result item, int position) {
        holder.setText(R.id.tv_profession_data_title,item.title);
        // The money string is shown after a yen sign without formatting, e.g. "15" gives ￥15.
        holder.setText(R.id.tv_profession_data_price,"￥"+item.money);
        ImageView ivPic=holder.getView(R.id.iv_profession_data_pic);
        // The list is split on commas and only the first entry loads, e.g. "a.jpg,b.jpg" shows
        // "a.jpg".
        if(item.img_url.split(",").length>0){
            ImgLoadUtil.getInstance().displayRound(ivPic.getContext(),ivPic,item.img_url.split(",")[0],5);
        }
    }
}
