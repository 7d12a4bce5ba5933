/*
 * Renders the message list, where each item's viewType chooses both the row layout and how convert
 * fills it. Types 2 to 5 are count rows drawn by showUi. Type 1 is a notice, 6 and 7 are answer
 * replies, 8 is an adopted answer, and any other number is an invite. convert casts on the number
 * alone, so each item must be the bean subclass that matches its viewType.
 */
package com.tc.examheadlines.ui.message.adapter;

import android.content.Context;
import android.view.View;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.message.MessageAdoptionModuleBean;
import com.tc.examheadlines.bean.message.MessageAnswerModuleBean;
import com.tc.examheadlines.bean.message.MessageInviteModuleBean;
import com.tc.examheadlines.bean.message.MessageNumModuleBean;
import com.tc.examheadlines.bean.message.NoticeModuleBean;
import com.tc.examheadlines.bean.message.TypeModuleBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter<TypeModuleBean> {

    public MessageAdapter(Context context, List<TypeModuleBean> datas) {
        super(context, datas);
    }


    /**
     * Only types 2 to 5 use the count layout. Every other number, unknown ones included, gets the
     * invite layout, so that layout holds the views used for types 1 and 6 to 8 as well.
     */
    @Override
    protected Integer initLayout(int viewType) {
        if(viewType==2||viewType==3||viewType==4||viewType==5){
            return R.layout.message_include_like_num;
        }else {
            return R.layout.message_include_invite;
        }
    }


    /**
     * Returns the item's own number, so the type used to pick a layout is the same one convert
     * later branches on.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    protected void convert(BaseHolder holder, TypeModuleBean item, int position) {
        //通知消息
        if(item.viewType==1){
            // A type 1 item of any class other than NoticeModuleBean throws ClassCastException
            // here.
            NoticeModuleBean noticeModuleBean=(NoticeModuleBean)item;
            holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_tz);
            holder.setText(R.id.tv_message_type,"通知");
            // Rows are recycled and the invite branch shows tv_username, so every other branch
            // hides it explicitly instead of relying on the layout default.
            holder.setVisibility(R.id.tv_username, View.GONE);

            //显示内容
            holder.setText(R.id.tv_message_title,noticeModuleBean.title);
            holder.setText(R.id.tv_message_time,noticeModuleBean.create_time);
        //点赞，分享，评论，关注
        }else if(item.viewType==2||
                item.viewType==3||
                item.viewType==4||
                item.viewType==5){
            MessageNumModuleBean messageNumModuleBean=(MessageNumModuleBean)item;
            showUi(holder,messageNumModuleBean,item.viewType);
        }else if(item.viewType==6||
                item.viewType==7){
            MessageAnswerModuleBean messageAnswerModuleBean=(MessageAnswerModuleBean)item;
            // Type 6 gets the message_bhd icon and type 7 gets message_bwg. The header text comes
            // from the bean's title rather than a fixed label.
            holder.setImageRes(R.id.iv_message_icon,item.viewType==6?R.mipmap.message_bhd:R.mipmap.message_bwg);

            //显示内容
            holder.setText(R.id.tv_message_type,messageAnswerModuleBean.title);
            holder.setVisibility(R.id.tv_username, View.GONE);
            holder.setText(R.id.tv_message_title,messageAnswerModuleBean.pc_title);
            holder.setText(R.id.tv_message_time,messageAnswerModuleBean.create_time);
        //答案被采纳
        }else if(item.viewType==8){
            MessageAdoptionModuleBean messageAdoptionModuleBean=(MessageAdoptionModuleBean)item;
            holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_bcn);
            holder.setText(R.id.tv_message_type,"答案被采纳");
            holder.setVisibility(R.id.tv_username, View.GONE);
            holder.setText(R.id.tv_message_title,messageAdoptionModuleBean.title);
            holder.setText(R.id.tv_message_time,messageAdoptionModuleBean.create_time);
        //邀请回答
        }else {
            // Any viewType not matched above lands here, so it is cast to MessageInviteModuleBean.
            MessageInviteModuleBean messageInviteModuleBean=(MessageInviteModuleBean)item;
            holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_byq);
            holder.setText(R.id.tv_message_type,"邀请回答");
            holder.setVisibility(R.id.tv_username, View.VISIBLE);
            holder.setText(R.id.tv_username,messageInviteModuleBean.username);
            holder.setText(R.id.tv_message_title,messageInviteModuleBean.title);
            holder.setText(R.id.tv_message_time,messageInviteModuleBean.create_time);
        }
    }

    /**
     * For example, type 3 with num 0 shows the title 被点赞, the icon message_bdz and the arrow, and
     * hides the count view.
     */
    private void showUi(BaseHolder holder, MessageNumModuleBean messageNumModuleBean, int type) {
        // Both views are set in each case, so a recycled row that earlier had a positive count
        // does not keep its badge.
        if(messageNumModuleBean.num>0){
            holder.setVisibility(R.id.iv_arrow, View.GONE);
            holder.setVisibility(R.id.v_message_num, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.iv_arrow,View.VISIBLE);
            holder.setVisibility(R.id.v_message_num,View.GONE);
        }

        // Only 2 to 5 are handled, and convert calls this only for those four.
        switch (type){
            case 2:
                holder.setText(R.id.tv_title,"被关注");
                holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_bgz);
                break;
            case 3:
                holder.setText(R.id.tv_title,"被点赞");
                holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_bdz);
                break;
            case 4:
                holder.setText(R.id.tv_title,"被分享");
                holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_bfx);
                break;
            case 5:
                holder.setText(R.id.tv_title,"被评论");
                holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_bpl);
                break;
        }
    }
}
