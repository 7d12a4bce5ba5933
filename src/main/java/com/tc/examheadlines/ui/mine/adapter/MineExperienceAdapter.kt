/*
 * Binds each published experience to a row of the shared community_search_item layout, showing
 * image, title, comment and like counts, and date, and hides that layout's classification label.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.view.View

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MinePublishExperienceBean
import com.tc.examheadlines.tool.ImgLoadUtil

/**
 * 我的-经验适配器类
 */
class MineExperienceAdapter(context: Context, data: List<MinePublishExperienceBean.Result>) :
    BaseAdapter<MinePublishExperienceBean.Result>(context, data) {
    override fun initLayout(viewType: Int) = initLayoutRes(viewType)

    override fun convert(holder: BaseHolder, item: MinePublishExperienceBean.Result, position: Int) {
        // img_url goes to the loader as a plain (non-circular) image.
        ImgLoadUtil.getInstance().display(mContext, holder.getView(R.id.iv_news), item.img_url)
        holder.setText(R.id.tv_newsTitle, item.title)
            .setText(R.id.tv_commentCount, "${item.comment_num}评论")
            .setText(R.id.tv_likeCount, "${item.like_num}点赞")
            .setText(R.id.tv_newsDate, item.create_time)
            .setVisibility(R.id.tv_classificationName, View.GONE)
    }

    /**
     * 获取布局
     */
    protected fun initLayoutRes(viewType: Int): Int = R.layout.community_search_item
}
