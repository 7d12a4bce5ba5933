/*
 * A popup that fills the screen width and shows child classification entries in a four-column
 * staggered grid. It reports taps to one listener. Construction runs initView, which inflates the
 * layout, sets the window's touch and focus flags, and hands adapter clicks on to mListener. Two
 * views at the top and bottom of the layout close the popup when tapped. Callers load entries with
 * setNewData and may register the listener at any time, because it is looked up only when a tap
 * happens.
 */
package com.tc.examheadlines.ui.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tc.examheadlines.R
import com.tc.examheadlines.bean.community.CommunityMsdyClassificationBean
import com.tc.examheadlines.ui.widget.adapter.CommunityMsdyTeacherAdapter

class CommunityMsdyTeacherPopupWindow(context: Context) : PopupWindow() {

    /**
     * Created on first use inside initView, starting from an empty list. Real entries arrive later
     * through setNewData.
     */
    private val mAdapter by lazy { CommunityMsdyTeacherAdapter(context, arrayListOf()) }
    private var mListener: OnItemClickListener? = null

    init {
        initView(context)
    }

    private fun initView(context: Context){
        val view = LayoutInflater.from(context).inflate(R.layout.community_msdy_classification_popup_window, null, false)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // A non-null background is what lets outside touches close the window on older Android
        // versions.
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        animationStyle = R.style.take_photo_anim

        // mListener is read at tap time, so taps made before a listener is set are dropped without
        // error.
        mAdapter.setOnItemClickListener {
            mListener?.click(it)
        }

        val rvTeacher: RecyclerView = view.findViewById(R.id.rv_teacher)
        // Four columns laid out vertically. Staggered rows let labels of different heights sit
        // without fixed row alignment.
        rvTeacher.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rvTeacher.adapter = mAdapter

        // The top and bottom views act as tap-to-close areas around the grid.
        view.findViewById<View>(R.id.v_top).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.v_bottom).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Passes the list straight to the adapter. How it replaces or refreshes rows is decided by
     * BaseAdapter.
     */
    fun setNewData(data: List<CommunityMsdyClassificationBean.DataBean.ChildBean>){
        mAdapter.setNewData(data)
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        mListener = listener
    }

    interface OnItemClickListener{
        /**
         * pos is the Int supplied by the adapter's click callback, forwarded unchanged.
         */
        fun click(pos: Int)
    }
}
