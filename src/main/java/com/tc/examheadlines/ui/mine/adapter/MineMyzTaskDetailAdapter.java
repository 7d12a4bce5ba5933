/*
 * Renders each task inside a task group with its name, a done or pending badge and a status label,
 * and turns a tap on that label into navigation. Pending tasks send the user to a tab of
 * MainActivity picked by keywords in the task name, or to the profile completion screen.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineMyzTaskBean;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.login.LoginRegisteredTypeActivity;

import java.util.List;

public class MineMyzTaskDetailAdapter extends BaseAdapter<MineMyzTaskBean.MineMyzTaskDetailBean> {
    public MineMyzTaskDetailAdapter(Context context, List<MineMyzTaskBean.MineMyzTaskDetailBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_myz_task_detail_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineMyzTaskBean.MineMyzTaskDetailBean item, int position) {
        // Uses the holder's layout position to hide the divider under the last task of the inner
        // list.
        holder.setVisibility(R.id.v_line, holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_task_title, item.name);
        // Status 0 marks the task as completed; any other value gets the pending background and
        // the tap-to-go label.
        holder.setBackgroundRes(R.id.tv_score, item.status == 0 ? R.mipmap.mine_myz_task_on : R.mipmap.mine_myz_task_un);
        holder.setText(R.id.tv_status, item.status == 0 ? "已完成" : "点击前往");


        // The listener is set again on every bind and replaces the one left by the row's previous
        // item.
        holder.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 navigates; status 0 and any other value ignore the tap.
                if (item.status == 1) {
                    // Checks run in this order, so a name holding both a major keyword and the
                    // micro-course keyword opens tab 2. For example, a consultation task starts
                    // MainActivity with STATUS 3, while a name that matches no keyword does
                    // nothing.
                    if ((item.name.contains("专业") || item.name.contains("导师"))) {
                        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("STATUS", 2));
                    } else if (item.name.contains("咨询")) {
                        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("STATUS", 3));
                    } else if (item.name.contains("微课")) {
                        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("STATUS", 1));
                    } else {
                        if (item.name.contains("完善资料")) {
                            LoginRegisteredTypeActivity.start(mContext, 1);
                        }
                    }
                }
            }
        });
    }
}
