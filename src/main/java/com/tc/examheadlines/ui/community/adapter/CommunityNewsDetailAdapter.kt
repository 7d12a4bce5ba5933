/*
 * Binds comment ResultBean items to home_wk_detail_evaluate_item rows, showing the nickname, time,
 * comment text and a circular avatar from img_url.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityNewsDetailCommentBean
import com.tc.examheadlines.tool.ImgLoadUtil

class CommunityNewsDetailAdapter(
    context: Context,
    data: List<CommunityNewsDetailCommentBean.DataBean.ResultBean>
) : BaseAdapter<CommunityNewsDetailCommentBean.DataBean.ResultBean>(
    context, data
) {

    override fun initLayout(viewType: Int): Int {
        return R.layout.home_wk_detail_evaluate_item
    }

    /**
     * The crb_mark view in this layout is hidden for every comment. tv_report is registered with
     * addOnChildClickListener, so a handler for that child view can react to presses on the report
     * text.
     */
    override fun convert(holder: BaseHolder, item: CommunityNewsDetailCommentBean.DataBean.ResultBean, position: Int) {
        holder.setText(R.id.tv_wk_evaluate_name, item.nickname)
            .setText(R.id.tv_wk_evaluate_time, item.create_time)
            .setText(R.id.tv_evaluate_content, item.info)
            .setVisibility(R.id.crb_mark, View.GONE)
            .addOnChildClickListener(R.id.tv_report)
        ImgLoadUtil.getInstance()
            .displayCircle(mContext, holder.getView<ImageView>(R.id.iv_wk_evaluate_head), item.img_url)
    }

}
