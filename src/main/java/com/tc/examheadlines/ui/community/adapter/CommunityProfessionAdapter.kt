/*
 * Each row binds only two text fields of a CommunityProfessionBean result in the profession-item
 * layout.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.text.Html
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.community.CommunityProfessionBean

/**
 * A row per profession result, showing its title and its content's text (HTML without its markup).
 */
class CommunityProfessionAdapter(
    context: Context,
    data: List<CommunityProfessionBean.DataBean.ResultBean>
) : BaseAdapter<CommunityProfessionBean.DataBean.ResultBean>(
    context, data
) {

    override fun initLayout(viewType: Int): Int {
        return R.layout.community_profession_item
    }

    /**
     * A null content becomes an empty string before parsing, so that row shows empty text.
     * Html.fromHtml drops the tags and trim removes surrounding whitespace; for example, "<p> Law
     * </p>" shows as "Law".
     */
    override fun convert(holder: BaseHolder, item: CommunityProfessionBean.DataBean.ResultBean, position: Int) {
        holder.setText(R.id.tv_professionName, item.title)
            .setText(R.id.tv_professionContent, Html.fromHtml(item.content ?: "").toString().trim())
    }

}
