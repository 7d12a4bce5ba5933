/*
 * Fills a row of the bought micro-course list with status, purchase time, title, price and cover
 * image, then lets getState relabel the second button by whether the course has been reviewed.
 * Both buttons are only registered as child-click targets here, so what a tap does is decided
 * outside this class.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineBuyWkBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class MineBuyWkAdapter extends BaseAdapter<MineBuyWkBean.Result> {
    public MineBuyWkAdapter(Context context, List<MineBuyWkBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_buy_yz_commodity_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineBuyWkBean.Result item, int position) {
        holder.setText(R.id.tv_state, item.status);
        // A tab separates the time from the word for purchased.
        holder.setText(R.id.tv_buy_time, item.create_time + "\t购买");
        holder.setText(R.id.tv_title, item.title);
        // The amount follows a yuan sign exactly as the bean holds it, with no rounding or
        // formatting.
        holder.setText(R.id.tv_price, "￥" + item.money);
        holder.addOnChildClickListener(R.id.tv_go_look);
        holder.addOnChildClickListener(R.id.tv_go_evaluate);
        ImageView imageView = holder.getView(R.id.iv_course_pic);
        ImgLoadUtil.getInstance().display(mContext, imageView, item.img_url);
        getState(item, holder);
    }

    //根据是否评价设置btn状态
    private void getState(MineBuyWkBean.Result item, BaseHolder holder) {
        // Value 0 labels the button as evaluate the micro-course and 1 as delete the order; both
        // cases paint the status text gray_6. Any other value leaves the button text and the
        // status color as they already were.
        switch (item.is_evaluate) {
            case 0:
                holder.setText(R.id.tv_go_evaluate, "评价微课");
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.gray_6));
                break;
            case 1:
                holder.setText(R.id.tv_go_evaluate, "删除订单");
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.gray_6));
                break;
        }
    }
}
