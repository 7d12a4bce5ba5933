/*
 * Binds each HomeSeniorBean.Result to a home_senior_list_item row: a follow button styled from
 * is_gz, a circular avatar, school and specialty text, several counters and a sex icon.
 * BaseAdapter inflates the layout named by initLayout and calls convert for each row. The follow
 * container is registered as a clickable child through the holder, and its click is handled
 * outside this class.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeSeniorBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

/**
 * 学长
 */

public class HomeSeniorTalentAdapter extends BaseAdapter<HomeSeniorBean.Result> {

    /**
     * Context kept from the constructor for the colour lookups and image loading in convert.
     */
    private Context mContext;

    public HomeSeniorTalentAdapter(Context context, List<HomeSeniorBean.Result> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    protected Integer initLayout(int viewType) {
        // Every row uses this one layout, and viewType is ignored.
        return R.layout.home_senior_list_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeSeniorBean.Result item, int position) {
        LinearLayout llAttention = holder.getView(R.id.ll_home_senior_attention);
        ImageView ivAttention = holder.getView(R.id.iv_home_senior_attention);
        ImageView ivSeniorPic = holder.getView(R.id.iv_senior_pic);
        TextView tvAttention = holder.getView(R.id.tv_home_senior_attention);

        // Each branch sets the background, text, colour and icon visibility, so the row always
        // ends fully in one state. An is_gz of 0 shows the grey "关注" label with the icon; any
        // other value shows the blue "已关注" label and hides the icon.
        if (item.is_gz == 0) {
            llAttention.setBackgroundResource(R.drawable.message_attention_un_bg);
            tvAttention.setText("关注");
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            ivAttention.setVisibility(View.VISIBLE);
        } else {
            llAttention.setBackgroundResource(R.drawable.message_invitew_write_bg);
            tvAttention.setText("已关注");
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.blue));
            ivAttention.setVisibility(View.GONE);
        }

        // Registered on every bind so taps on the follow container reach the adapter's child-click
        // listener.
        holder.addOnChildClickListener(R.id.ll_home_senior_attention);

        ImgLoadUtil.getInstance().displayCircle(mContext,ivSeniorPic, item.img_url);
        // School and specialty names are joined directly, with no separator between them.
        holder.setText(R.id.tv_senior_profession, item.school_name +item.specialty_name);
        holder.setText(R.id.tv_senior_name, item.username);
        // Counts are turned into text by string concatenation before they are set.
        holder.setText(R.id.tv_home_senior_fans, item.attention_num + "");
        holder.setText(R.id.tv_like_num, item.like_num + "");
        holder.setText(R.id.tv_transpond_num, item.transpond_num + "");
        holder.setText(R.id.tv_home_senior_trumpet, item.integral_num + "");
        // A sex of 1 picks the man icon; any other value, 0 included, picks the woman icon.
        holder.setImageRes(R.id.iv_senior_sex, item.sex == 1 ? R.mipmap.ic_man : R.mipmap.ic_woman);

    }
}
