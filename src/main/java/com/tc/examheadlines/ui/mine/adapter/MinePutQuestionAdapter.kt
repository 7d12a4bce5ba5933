/*
 * Lists question results, one row each, and writes the title, creation time and answer count into
 * the mine_put_question_item layout. No child views are registered for clicks.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MinePutQuestionBean

class MinePutQuestionAdapter(context: Context, data: List<MinePutQuestionBean.Result>) :
    BaseAdapter<MinePutQuestionBean.Result>(context, data) {

    override fun initLayout(viewType: Int): Int {
        return initLayoutRes(viewType)
    }

    override fun convert(holder: BaseHolder, item: MinePutQuestionBean.Result, position: Int) {
        holder.run {
            setText(R.id.tv_question_title, item.title)
            setText(R.id.tv_question_time, item.create_time)
            // The count gets a people-answered suffix, so an answer_num of 3 shows as "3人回答".
            setText(R.id.tv_question_answer_num, "${item.answer_num}人回答")
        }
    }

    protected fun initLayoutRes(viewType: Int): Int {
        return R.layout.mine_put_question_item
    }
}
