/*
 * Shows a row of assignee avatars next to an "add" cell. Each item's own viewType field picks its
 * layout and how it is bound: 1 shows a circular avatar, and any other value shows the add cell,
 * which reports clicks on its container.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeAssignAnswerBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomeAssignAnswerAdapter extends BaseAdapter<HomeAssignAnswerBean> {
    public HomeAssignAnswerAdapter(Context context, List<HomeAssignAnswerBean> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        // Every viewType other than 1, not just one chosen value, maps to the add layout.
        if (viewType == 1) {
            return R.layout.home_assign_answer_item;
        } else {
            return R.layout.home_assign_answer_add_item;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type from the item itself, so the data list decides where the add cell sits.
        return getItem(position).viewType;
    }

    @Override
    protected void convert(BaseHolder holder, HomeAssignAnswerBean item, int position) {
        if (getItemViewType(position) == 1) {
            ImageView ivPeople = holder.getView(R.id.iv_select_people);
            // Loads item.url as a circle; only type-1 items need a usable url.
            ImgLoadUtil.getInstance().displayCircle(ivPeople.getContext(), ivPeople, item.url);
        }else{
            // Sends clicks on ll_assign_people to the adapter's child-click listener, where
            // selecting another person can start.
            holder.addOnChildClickListener(R.id.ll_assign_people);

        }
    }
}
