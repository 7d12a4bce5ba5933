/*
 * Binds one answer record per row of mine_put_question_detail_item and exposes two tappable areas,
 * the voice icon and the onlooker block, through the adapter's child-click mechanism.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.view.View

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MineAnswerBean
import com.tc.examheadlines.tool.ImgLoadUtil

class MineAnswerAdapter(context: Context, data: List<MineAnswerBean.DataBean.ResultBean>) : BaseAdapter<MineAnswerBean.DataBean.ResultBean>(context, data) {
    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun initLayout(viewType: Int) = initLayoutRes(viewType)

    override fun convert(holder: BaseHolder, item: MineAnswerBean.DataBean.ResultBean, position: Int) {
        // The avatar is drawn as a circle rather than a plain image.
        ImgLoadUtil.getInstance().displayCircle(mContext, holder.getView(R.id.iv_answerUserHeadPortrait), item.img_url)

        holder.setText(R.id.tv_answerUserName, item.nickname)
                .setText(R.id.tv_userDescription, item.info)
                .setText(R.id.tv_playTime, "${item.duration_time}s")
                .setText(R.id.tv_answerDate, item.create_time)
                .setText(R.id.tv_onlookerCount, "${item.circusee_num}人围观")
                .setText(R.id.tv_likeCount, "${item.like_num}人点赞")
                .setVisibility(R.id.iv_accept, if (item.is_accept == 1) View.VISIBLE else View.GONE)
                .addOnChildClickListener(R.id.iv_voice_icon)
                .addOnChildClickListener(R.id.ll_onlooker)
    }

    /**
     * 获取布局
     */
    protected fun initLayoutRes(viewType: Int): Int = R.layout.mine_put_question_detail_item
}
