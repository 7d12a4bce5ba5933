/*
 * Binds each ResultBean item into the shared community_search_item row: the title, the comment and
 * like counts with their text suffixes, the creation time, and a thumbnail loaded through
 * ImgLoadUtil. BaseAdapter gets the row layout from initLayout, which hands off to layoutId, and
 * then calls convert for each position. The classification label in the shared layout is hidden
 * for these rows.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityKyjyBean
import com.tc.examheadlines.tool.ImgLoadUtil

class CommunityZctjAdapter(context: Context, data: List<CommunityKyjyBean.DataBean.ResultBean>):
    BaseAdapter<CommunityKyjyBean.DataBean.ResultBean>(context, data){

    override fun initLayout(viewType: Int) = layoutId(viewType)

    override fun convert(holder: BaseHolder, item: CommunityKyjyBean.DataBean.ResultBean, position: Int) {
        holder.setText(R.id.tv_newsTitle, item.title)
            .setText(R.id.tv_commentCount, "${item.comment_num}评论")
            .setText(R.id.tv_likeCount, "${item.like_num}点赞")
            .setText(R.id.tv_newsDate, item.create_time)
            .setVisibility(R.id.tv_classificationName, View.GONE)

        ImgLoadUtil.getInstance().display(mContext, holder.getView<ImageView>(R.id.iv_news), item.img_url)
    }

    /**
     * Returns the same layout for every viewType, so the list has only one row type.
     */
    protected fun layoutId(viewType: Int): Int {
        return R.layout.community_search_item
    }
}
