/*
 * Binds each after-class summary entry to a home_wk_after_summary_item row with the author's
 * nickname, the question, a reply block and a circular avatar. The reply container is hidden when
 * there is no reply. The report view is registered as a clickable child, and its click is handled
 * outside this class.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeWkAfterSummaryBean;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;

import java.util.List;

/**
 * Describe: 万课-课后总结
 */
public class HomeWkAfterSummaryAdapter extends BaseAdapter<HomeWkAfterSummaryBean.Result> {

    public HomeWkAfterSummaryAdapter(Context context, List<HomeWkAfterSummaryBean.Result> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_wk_after_summary_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeWkAfterSummaryBean.Result item, int position) {
        holder.setText(R.id.tv_wk_after_summary_name, item.nickname);
        holder.setText(R.id.tv_question, item.info);
        // The reply text is set even when it is empty, with a fixed heading and a blank line in
        // front. Whether it shows is decided by the visibility call below.
        holder.setText(R.id.tv_reply, "学长的回复：\n\n" + item.reply);
        holder.addOnChildClickListener(R.id.tv_report);
        // When OtherTool.isEmpty reports the reply as empty, ll_reply is hidden, so an unanswered
        // entry shows only its question.
        holder.setVisibility(R.id.ll_reply, OtherTool.isEmpty(item.reply) ? View.GONE : View.VISIBLE);

        ImageView ivUserIcon = holder.getView(R.id.iv_wk_after_summary_head);
        // The avatar loads with the image view's own context, so no context is stored here.
        ImgLoadUtil.getInstance().displayCircle(ivUserIcon.getContext(), ivUserIcon, item.img_url);
    }
}
