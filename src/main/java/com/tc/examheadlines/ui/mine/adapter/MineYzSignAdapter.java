/*
 * Draws the sign-in record as a vertical timeline: each day shows a signed or unsigned icon, its
 * date or the word for today, and connector lines above and below.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineYzSignBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MineYzSignAdapter extends BaseAdapter<MineYzSignBean.SignListBean> {
    public MineYzSignAdapter(Context context, List<MineYzSignBean.SignListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_yz_sign_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineYzSignBean.SignListBean item, int position) {
        // INVISIBLE rather than GONE keeps the spacing even: the last day drops its lower line and
        // the first day its upper line.
        holder.setVisibility(R.id.v_line2,position==getItemCount()-1?View.INVISIBLE:View.VISIBLE);
        holder.setVisibility(R.id.v_line1,position!=0?View.VISIBLE:View.INVISIBLE);
        holder.setImageRes(R.id.iv_sign_state,item.is_qd==1?R.mipmap.mine_myz_sign_on:R.mipmap.mine_myz_sign_un);
        // Today's date is formatted fresh on every bind and compared with item.time as a string.
        holder.setText(R.id.tv_sign_time,getTime(Calendar.getInstance().getTime()).equals(item.time)?"今天":item.time);
        // Only the icon is registered for child clicks; the handler is set outside this adapter.
        holder.addOnChildClickListener(R.id.iv_sign_state);

    }
    /**
     * Formats as a two-digit month and day, so 5 March becomes 03.05, in the default locale and
     * time zone; the year plays no part in the match.
     */
    private String getTime(Date date){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM.dd");
        return simpleDateFormat.format(date);

    }
}
