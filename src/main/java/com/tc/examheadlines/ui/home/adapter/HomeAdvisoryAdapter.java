/*
 * Binds consultation list rows. Each row shows the title, the info text and three counters with
 * their own suffixes, plus the first image of a pipe-separated URL list. The type field decides
 * whether a row shows a state label or a "+" money label.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeAdvisoryBean;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;

import java.util.List;

public class HomeAdvisoryAdapter extends BaseAdapter<HomeAdvisoryBean.Result> {
    /**
     * Defaults to 1, so rows show the money label until setType(3) is called.
     */
    private int type=1;
    public HomeAdvisoryAdapter(Context context, List<HomeAdvisoryBean.Result> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_advisory_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeAdvisoryBean.Result item, int position) {
        holder.setText(R.id.tv_advisory_title, item.title);
        holder.setText(R.id.tv_advisory_content, item.info);
        holder.setText(R.id.tv_answer_num, item.answer_num + "回答");
        holder.setText(R.id.tv_onlooker_num, item.circusee_num + "围观");
        holder.setText(R.id.tv_like_num, item.like_num + "点赞");
        ImageView ivPic = holder.getView(R.id.iv_advisory_pic);
        // When img_url is empty, no image is requested for this row.
        if(!OtherTool.isEmpty(item.img_url)){
            // The pipe is escaped because split takes a regex; "a.jpg|b.jpg" loads only "a.jpg".
            ImgLoadUtil.getInstance().display(ivPic.getContext(), ivPic, item.img_url.split("\\|")[0]);
        }
        // Type 3 hides the money and shows the state label; every other value does the reverse and
        // fills the money text.
        if(type==3){
            holder.setVisibility(R.id.tv_advisory_state, View.VISIBLE);
            holder.setVisibility(R.id.tv_advisory_money,View.GONE);
        }else{
            holder.setVisibility(R.id.tv_advisory_state, View.GONE);
            holder.setVisibility(R.id.tv_advisory_money,View.VISIBLE);
            holder.setText(R.id.tv_advisory_money, "+" + item.money);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their old labels until they
     * are bound again.
     */
    public void setType(int type){
        this.type=type;
    }
}
