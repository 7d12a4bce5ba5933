/*
 * Binds each followed user to a row of the attention list layout: a school-plus-specialty line,
 * the username, a sex icon and a round avatar. The base adapter hands convert a holder and an item
 * per row, and this class only picks the layout and fills its views.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeSeniorBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class MineAttentionAdapter extends BaseAdapter<HomeSeniorBean.Result> {
    public MineAttentionAdapter(Context context, List<HomeSeniorBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_attention_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeSeniorBean.Result item, int position) {
        // The two names are joined with no separator between them.
        holder.setText(R.id.tv_home_teach_audition, item.school_name + item.specialty_name);
        holder.setText(R.id.tv_attention_username, item.username);
        // Only sex 1 maps to the man icon; every other value, including 0, gets the woman icon.
        holder.setImageRes(R.id.iv_attention_sex, item.sex == 1 ? R.mipmap.ic_man : R.mipmap.ic_woman);
        ImageView imageView = holder.getView(R.id.iv_attention);
        ImgLoadUtil.getInstance().displayCircle(mContext, imageView, item.img_url);
    }
}
