/*
 * Binds each child classification bean to one text label. The label's title is set, and its
 * colours show whether the entry is checked. The teacher popup's grid uses this adapter.
 */
package com.tc.examheadlines.ui.widget.adapter

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityMsdyClassificationBean

class CommunityMsdyTeacherAdapter(
    context: Context,
    data: List<CommunityMsdyClassificationBean.DataBean.ChildBean>
) : BaseAdapter<CommunityMsdyClassificationBean.DataBean.ChildBean>(context, data) {

    override fun initLayout(viewType: Int): Int {
        return R.layout.community_msdy_teacher_item
    }

    override fun convert(
        holder: BaseHolder,
        item: CommunityMsdyClassificationBean.DataBean.ChildBean,
        position: Int
    ) {
        // getView comes from BaseHolder and returns the label declared in the row layout.
        val tvTeacher = holder.getView<TextView>(R.id.tv_teacher)
        tvTeacher.text = item.title
        // Both branches set the text colour and the background together. A recycled row therefore
        // never keeps the highlight of the item it showed before.
        if(item.checked){
            // mContext is inherited from BaseAdapter and resolves the colour resource for the
            // current theme.
            tvTeacher.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tvTeacher.setBackgroundResource(R.drawable.community_school_select_on)
        } else{
            tvTeacher.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3))
            tvTeacher.setBackgroundResource(R.drawable.community_school_select_un)
        }
    }

}
