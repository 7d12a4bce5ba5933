/*
 * Draws one row of the ranking list: nickname, round avatar and a rank mark that is a medal image
 * for the first three rows and a number after that. The rank comes only from the adapter position,
 * so the list has to arrive already sorted.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineMyzRankBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class MineMyzRankAdapter extends BaseAdapter<MineMyzRankBean.ResultBean> {
    public MineMyzRankAdapter(Context context, List<MineMyzRankBean.ResultBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_myz_rank_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineMyzRankBean.ResultBean item, int position) {
        holder.setText(R.id.tv_rankName, item.nickname);

        // Positions 0 to 2 show the image and hide the number; from position 3 on it is the other
        // way round, so whichever view a recycled row left filled ends up hidden.
        holder.setVisibility(R.id.iv_rankSort, position>2?View.GONE : View.VISIBLE)
                .setVisibility(R.id.tv_rankSort, position>2?View.VISIBLE:View.GONE);

        ImageView imageView = holder.getView(R.id.iv_rank);
        ImgLoadUtil.getInstance().displayCircle(mContext, imageView, item.img_url);
        // Ranks are one-based: position 0 maps to case 1 and the first medal, and position 3 falls
        // to default and shows the text 4.
        switch (position + 1) {
            case 1:
                holder.setImageRes(R.id.iv_rankSort, R.mipmap.mine_myz_rank_first);
                break;
            case 2:
                holder.setImageRes(R.id.iv_rankSort, R.mipmap.mine_myz_rank_second);
                break;
            case 3:
                holder.setImageRes(R.id.iv_rankSort, R.mipmap.mine_myz_rank_third);
                break;
            default:
                holder.setText(R.id.tv_rankSort, position + 1 + "");
                break;
        }
    }
}
