/*
 * Binds user cards for a topic into the senior list row: circular avatar, name, school and
 * specialty joined by a plus sign, and four counters shown as text. It also switches the follow
 * button between followed and unfollowed looks according to is_gz.
 */
package com.tc.examheadlines.ui.community.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseHolder
import com.tc.examheadlines.bean.home.HomeSeniorBean.Result
import com.tc.examheadlines.tool.ImgLoadUtil

class CommunityTopicUserAdapter(context: Context, data: List<Result>) : BaseAdapter<Result>(context, data) {
    override fun initLayout(viewType: Int): Int {
        return R.layout.home_senior_list_item
    }

    override fun convert(holder: BaseHolder, item: Result, position: Int) {
        val seniorHead = holder.getView<ImageView>(R.id.iv_senior_pic)
        ImgLoadUtil.getInstance().displayCircle(mContext, seniorHead, item.img_url)
        // tv_home_senior_attention is registered for child clicks, but convert only reflects is_gz
        // and never changes it. Whatever handles that tap must update is_gz and rebind the row for
        // the button's look to change.
        holder.setText(R.id.tv_senior_name, item.username)
                .setText(R.id.tv_senior_profession, item.school_name + "+" + item.specialty_name)
                .setText(R.id.tv_home_senior_fans, item.attention_num.toString())
                .setText(R.id.tv_transpond_num, item.transpond_num.toString())
                .setText(R.id.tv_like_num, item.like_num.toString())
                .setText(R.id.tv_home_senior_word, item.integral_num.toString())
                .addOnChildClickListener(R.id.tv_home_senior_attention)
        val tvAttention = holder.getView<TextView>(R.id.tv_home_senior_attention)
        val ivAttention = holder.getView<ImageView>(R.id.iv_home_senior_attention)
        val llAttention = holder.getView<LinearLayout>(R.id.ll_home_senior_attention)
        // Only an is_gz of exactly 1 counts as followed; any other value, including 0, shows the
        // unfollowed style. Both branches set text, color, icon visibility and background, so a
        // recycled row doesn't keep the previous item's state.
        if (1 == item.is_gz) {
            tvAttention.text = "已关注"
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
            ivAttention.visibility = View.GONE
            llAttention.setBackgroundResource(R.drawable.message_invitew_write_bg)
        } else {
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6))
            tvAttention.text = "关注"
            ivAttention.visibility = View.VISIBLE
            llAttention.setBackgroundResource(R.drawable.message_attention_un_bg)
        }
    }
}
