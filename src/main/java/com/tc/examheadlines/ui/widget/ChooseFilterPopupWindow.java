/*
 * Full-screen popup that shows string options in a grid of spanCount columns and reports the one
 * tapped. The constructor builds the view and a HomeChooseFilterAdapter. A tap passes the string
 * and its index to the OnChooseListener, if one is set, and then closes the popup.
 * setCurrentPosition forwards a selected index to that adapter, so it can only be used after
 * construction.
 */
package com.tc.examheadlines.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.ui.home.adapter.HomeChooseFilterAdapter;

import java.util.List;

public class ChooseFilterPopupWindow extends PopupWindow {
    private OnChooseListener chooseListener;
    private HomeChooseFilterAdapter adapter;
    private int currentPosition=0;
    public ChooseFilterPopupWindow(BaseActivity mActivity, List<String> list, int spanCount){
        init(mActivity,list,spanCount);
    }
    private void init(BaseActivity mActivity, List<String> list, int spanCount){
        View view= LayoutInflater.from(mActivity).inflate(R.layout.choose_type_pop_window,null,false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the window do not close it, so besides the caller, an item tap is the
        // path shown here for closing it.
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(0);
        RecyclerView rvFilter=view.findViewById(R.id.rv_choose_type);
        OtherTool.configRecyclerView(rvFilter,new GridLayoutManager(mActivity,spanCount));
        adapter= new HomeChooseFilterAdapter(mActivity,list);
        rvFilter.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener(){

            @Override
            public void click(int position) {
                if (chooseListener!=null){
                    // position indexes the same list given to the adapter, so grid cell i maps to
                    // list.get(i).
                    chooseListener.choose(list.get(position),position);
                }
                // Dismissal runs even with no listener set, so a tap always closes the popup.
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

    public void setCurrentPosition(int currentPosition) {
        // The index is kept on the popup and also handed to the adapter; with a list of three
        // options, valid values run from 0 to 2.
        this.currentPosition = currentPosition;
        adapter.setCurrentPosition(currentPosition);
    }
}
