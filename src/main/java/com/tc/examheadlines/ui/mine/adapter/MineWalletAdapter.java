/*
 * Lists wallet entries, each row showing a title, a creation time and an amount.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineWalletBean;

import java.util.List;

public class MineWalletAdapter extends BaseAdapter<MineWalletBean.Result> {
    public MineWalletAdapter(Context context, List<MineWalletBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_wallet_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineWalletBean.Result item, int position) {
        holder.setText(R.id.tv_title,item.title);
        holder.setText(R.id.tv_time,item.create_time);
        // money is set as the bean holds it, without the yuan prefix that the purchase and publish
        // lists add.
        holder.setText(R.id.tv_money,item.money);

    }
}
