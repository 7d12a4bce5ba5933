/*
 * Shows one image per added entry on a single shared row layout. When the entry's url is non-null,
 * it is loaded into iv_img through ImgLoadUtil's rounded display, with 5 passed as the corner
 * argument.
 */
package com.tc.examheadlines.ui.mine.adapter

import android.content.Context
import android.widget.ImageView

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.mine.MinePublishZykAddBean
import com.tc.examheadlines.tool.ImgLoadUtil

class MinePublishZykAddAdapter(context: Context, data: List<MinePublishZykAddBean>) :BaseAdapter<MinePublishZykAddBean>(context,data){
    override fun initLayout(viewType: Int): Int {
        return initLayoutRes(viewType)
    }

    override fun convert(holder: BaseHolder, item: MinePublishZykAddBean, position: Int) {
        holder.run {
            // A null url skips the load call entirely, and nothing else in the row is set.
            if (null != item.url) {
                ImgLoadUtil.getInstance().displayRound(mContext, holder.getView<ImageView>(R.id.iv_img), item.url, 5)
            }
        }
    }

    protected fun initLayoutRes(viewType: Int): Int {
        return R.layout.mine_publish_zyk_add_item
    }
}
