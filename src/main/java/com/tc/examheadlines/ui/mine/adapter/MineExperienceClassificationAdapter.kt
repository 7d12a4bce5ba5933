/*
 * Renders each classification as a name plus an indicator view. Both are styled from the bean's
 * checked flag, so changing the selection means updating checked on the beans and rebinding the
 * affected rows.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityClassificationBean

/**
 * 我的-经验分类适配器类
 */
class MineExperienceClassificationAdapter(context: Context, data: List<CommunityClassificationBean>) :
    BaseAdapter<CommunityClassificationBean>(context, data) {
    override fun initLayout(viewType: Int) = initLayoutRes(viewType)

    override fun convert(holder: BaseHolder, item: CommunityClassificationBean, position: Int) {
        // A checked item gets a blue indicator and blue text; an unchecked one gets a transparent
        // indicator and gray_3 text. Both properties are set on every bind, so reused holders
        // never keep the old styling.
        holder.setText(R.id.tv_communityClassificationName, item.name)
                .setBackgroundColor(R.id.v_communityClassification, ContextCompat.getColor(mContext, if (item.checked) R.color.blue else R.color.transparent))
                .setTextColor(R.id.tv_communityClassificationName, ContextCompat.getColor(mContext, if (item.checked) R.color.blue else R.color.gray_3))
    }

    /**
     * 获取布局
     */
    protected fun initLayoutRes(viewType: Int): Int = R.layout.community_classification_item
}
