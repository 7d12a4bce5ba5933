/*
 * Fills one answer row per result with the nickname, date, combined description, onlooker and like
 * counts, voice duration, sex icon and circular avatar. It also registers the play, onlooker and
 * like areas as child click targets. The trailing action area then shows at most one of three
 * controls, chosen by is_accept, is_del and xs_btn in that priority order. Only the delete or
 * accept view that becomes visible is registered for clicks.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailAnswerModel
import com.tc.examheadlines.tool.ImgLoadUtil

class MinePutQuestionDetailAdapter(
    context: Context,
    data: List<MinePutQuestionDetailAnswerModel.ResultBean>
) : BaseAdapter<MinePutQuestionDetailAnswerModel.ResultBean>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return initLayoutRes(viewType)
    }

    override fun convert(holder: BaseHolder, item: MinePutQuestionDetailAnswerModel.ResultBean, position: Int) {
        holder.run {
            setText(R.id.tv_answerUserName, item.nickname)
                .setText(R.id.tv_answerDate, item.create_time)
                .setText(R.id.tv_userDescription, item.title + " + " + item.sp_title)
                .setText(R.id.tv_onlookerCount, "${item.circusee_num}人围观")
                .setText(R.id.tv_likeCount, "${item.like_num}人点赞")
                .setText(R.id.tv_playTime, "${item.duration_time}s")
                .setImageRes(R.id.iv_userSex, if (1 == item.sex) R.mipmap.ic_man else R.mipmap.ic_woman)
                .addOnChildClickListener(R.id.iv_playVoice)
                .addOnChildClickListener(R.id.ll_onlooker)
                .addOnChildClickListener(R.id.ll_like);
            ImgLoadUtil.getInstance().displayCircle(
                mContext, getView<ImageView>(R.id.iv_answerUserHeadPortrait),
                item.img_url
            )

            val ivDelete = getView<ImageView>(R.id.iv_delete)
            val ivAccept = getView<ImageView>(R.id.iv_accept)
            val tvAccept = getView<TextView>(R.id.tv_accept)
            // Each branch sets all three views, because a reused row may still carry the previous
            // item's visibility. An accepted answer wins even when is_del or xs_btn is also 1.
            if (1 == item.is_accept) {
                ivAccept.visibility = View.VISIBLE
                tvAccept.visibility = View.GONE
                ivDelete.visibility = View.GONE
            } else if (1 == item.is_del) {
                ivAccept.visibility = View.GONE
                tvAccept.visibility = View.GONE
                ivDelete.visibility = View.VISIBLE
                addOnChildClickListener(R.id.iv_delete)
            } else if (1 == item.xs_btn) {
                ivDelete.visibility = View.GONE
                ivAccept.visibility = View.GONE
                tvAccept.visibility = View.VISIBLE
                addOnChildClickListener(R.id.tv_accept)
            } else {
                ivDelete.visibility = View.GONE
                ivAccept.visibility = View.GONE
                tvAccept.visibility = View.GONE
            }
        }
    }

    protected fun initLayoutRes(viewType: Int): Int {
        return R.layout.mine_put_question_detail_item
    }
}
