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


    @Override
    protected Integer initLayout(int viewType) {
        if(viewType==2||viewType==3||viewType==4||viewType==5){
            return R.layout.message_include_like_num;
        }else {
            return R.layout.message_include_invite;
        }
    }


    @Override
    public int getItemViewType(int position) {
        TypeModuleBean typeModuleBean = getItem(position);
        return typeModuleBean.viewType;
    }

    @Override
    protected void convert(BaseHolder holder, TypeModuleBean t, int position) {
        //通知消息
        if(t.viewType==1){
            NoticeModuleBean noticeModuleBean=(NoticeModuleBean)t;
            holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_tz);
            holder.setText(R.id.tv_message_type,"通知");
            holder.setVisibility(R.id.tv_username, View.GONE);

            //显示内容
            holder.setText(R.id.tv_message_title,noticeModuleBean.title);
            holder.setText(R.id.tv_message_time,noticeModuleBean.create_time);
        //点赞，分享，评论，关注
        }else if(t.viewType==2||
                t.viewType==3||
                t.viewType==4||
                t.viewType==5){
            MessageNumModuleBean messageNumModuleBean=(MessageNumModuleBean)t;
            showUi(holder,messageNumModuleBean,t.viewType);
        }else if(t.viewType==6||
                t.viewType==7){
            MessageAnswerModuleBean messageAnswerModuleBean=(MessageAnswerModuleBean)t;
            holder.setImageRes(R.id.iv_message_icon,t.viewType==6?R.mipmap.message_bhd:R.mipmap.message_bwg);

            //显示内容
            holder.setText(R.id.tv_message_type,messageAnswerModuleBean.title);
            holder.setVisibility(R.id.tv_username, View.GONE);
            holder.setText(R.id.tv_message_title,messageAnswerModuleBean.pc_title);
            holder.setText(R.id.tv_message_time,messageAnswerModuleBean.create_time);
        //答案被采纳
        }else if(t.viewType==8){
            MessageAdoptionModuleBean messageAdoptionModuleBean=(MessageAdoptionModuleBean)t;
            holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_bcn);
            holder.setText(R.id.tv_message_type,"答案被采纳");
            holder.setVisibility(R.id.tv_username, View.GONE);
            holder.setText(R.id.tv_message_title,messageAdoptionModuleBean.title);
            holder.setText(R.id.tv_message_time,messageAdoptionModuleBean.create_time);
        //邀请回答
        }else {
            MessageInviteModuleBean likeNumTopModule=(MessageInviteModuleBean)t;
            holder.setImageRes(R.id.iv_message_icon,R.mipmap.message_byq);
            holder.setText(R.id.tv_message_type,"邀请回答");
            holder.setVisibility(R.id.tv_username, View.VISIBLE);
            holder.setText(R.id.tv_username,likeNumTopModule.username);
            holder.setText(R.id.tv_message_title,likeNumTopModule.title);
            holder.setText(R.id.tv_message_time,likeNumTopModule.create_time);
        }
    }

    private void showUi(BaseHolder holder, MessageNumModuleBean messageNumModuleBean, int type) {
        if(messageNumModuleBean.num>0){
            holder.setVisibility(R.id.iv_arrow, View.GONE);
            holder.setVisibility(R.id.v_message_num, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.iv_arrow,View.VISIBLE);
            holder.setVisibility(R.id.v_message_num,View.GONE);
        }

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
