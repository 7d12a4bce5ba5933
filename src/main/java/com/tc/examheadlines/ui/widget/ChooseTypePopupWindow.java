/*
 * Full-screen popup that lists string options one per row and reports the one tapped. Rows are
 * separated by dividers set to 0.5 and #CCCCCC. A tap passes the string and its index in the
 * constructor's list to OnChooseListener, if one is set, and then dismisses. Unlike the filter
 * popup, it can close on an outside touch and keeps no selected index.
 */
package com.tc.examheadlines.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeChooseOrderAdapter;

import java.util.List;

public class ChooseTypePopupWindow extends PopupWindow {
    private OnChooseListener chooseListener;
    public ChooseTypePopupWindow(BaseActivity mActivity, List<String> list){
        init(mActivity,list);
    }
    private void init(BaseActivity mActivity, List<String> list){
        View view= LayoutInflater.from(mActivity).inflate(R.layout.choose_type_pop_window,null,false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Outside touches can close the window, so the listener may never be called.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(0);
        RecyclerView rvFilter=view.findViewById(R.id.rv_choose_type);
        OtherTool.configRecyclerView(rvFilter,new LinearLayoutManager(mActivity));
        HomeChooseOrderAdapter adapter=new HomeChooseOrderAdapter(mActivity,list);
        // The divider is added before the adapter is attached. It uses thickness 0.5 and colour
        // #CCCCCC.
        OtherTool.addItemDecoration(rvFilter,0.5f,"#CCCCCC");
        rvFilter.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener(){

            @Override
            public void click(int position) {
                if (chooseListener!=null){
                    // The index matches the list order, so row i reports list.get(i).
                    chooseListener.choose(list.get(position),position);
                }
                // The popup closes whether or not a listener is set.
                dismiss();
            }
        });
    }
    public interface OnChooseListener{
        void choose(String content,int position);
    }
    public void setOnChooseListener(OnChooseListener chooseListener){
        this.chooseListener=chooseListener;
    }
}
