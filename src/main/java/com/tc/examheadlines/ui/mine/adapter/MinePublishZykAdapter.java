/*
 * Fills a row of the user's published resource list with title, price and cover image, reusing the
 * published micro-course bean as its data.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MinePublishWkBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class MinePublishZykAdapter extends BaseAdapter<MinePublishWkBean.ResultBean> {
    public MinePublishZykAdapter(Context context, List<MinePublishWkBean.ResultBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_publish_zyk_item;
    }

    @Override
    protected void convert(BaseHolder holder, MinePublishWkBean.ResultBean item, int position) {

        holder.setText(R.id.tv_zyk_title,item.title);
        // A yuan sign is prefixed to money with no formatting, so a money of 9.9 reads ￥9.9.
        holder.setText(R.id.tv_zyk_price,"￥"+item.money);
        ImageView imageView=holder.getView(R.id.iv_zyk_pic);
        // display loads the cover without the circle crop used for avatars.
        ImgLoadUtil.getInstance().display(mContext, imageView, item.img_url);
    }
}
