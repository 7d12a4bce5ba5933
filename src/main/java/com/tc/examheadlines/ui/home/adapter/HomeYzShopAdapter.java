/*
 * Binds shop items to home_yz_shop_item rows with a title, a money value and a cover image.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeYZShopBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomeYzShopAdapter extends BaseAdapter<HomeYZShopBean.Result> {

    public HomeYzShopAdapter(Context context, List<HomeYZShopBean.Result> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_yz_shop_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeYZShopBean.Result item, int position) {
        holder.setText(R.id.tv_yz_title, item.title);
        // money is set as it is, with no currency prefix, unlike the course adapters.
        holder.setText(R.id.tv_yz_num, item.money);
        ImageView ivYzCover = holder.getView(R.id.iv_yz_cover);
        // Uses the mContext inherited from BaseAdapter, since none is declared here, and loads the
        // cover without rounding or circle cropping.
        ImgLoadUtil.getInstance().display(mContext, ivYzCover, item.img_url);
    }
}
