/*
 * Binds answer rows on a detail page: nickname, time, text, a play length in seconds and a
 * circular avatar. Taps on the play icon go to the adapter's child-click listener.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeSeniorDetailBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomeSeniorAdvisoryAdapter extends BaseAdapter<HomeSeniorDetailBean.PcrBean> {
    public HomeSeniorAdvisoryAdapter(Context context, List<HomeSeniorDetailBean.PcrBean> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_senior_advisory_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeSeniorDetailBean.PcrBean item, int position) {
        holder.setText(R.id.tv_advisory_name,item.nickname);
        holder.setText(R.id.tv_advisory_time,item.create_time);
        holder.setText(R.id.tv_advisory_content,item.info);
        // duration_time gets an "s" suffix, e.g. 12 shows as 12s; the value is not converted.
        holder.setText(R.id.tv_playTime,item.duration_time+"s");
        // Play taps go to the adapter's child-click listener, where the row position picks which
        // item's audio to play.
        holder.addOnChildClickListener(R.id.iv_playAudio);
        ImageView headIcon=holder.getView(R.id.iv_people_head_pic);
        // Loads with the adapter's mContext, not the view's context as the other adapters do.
        ImgLoadUtil.getInstance().displayCircle(mContext,headIcon,item.img_url);
    }
}
