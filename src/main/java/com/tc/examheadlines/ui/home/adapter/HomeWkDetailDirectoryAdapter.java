/*
 * Renders a course's chapter list. Each row shows the chapter title, a coloured type badge, and
 * either a preview label or a lock icon. Whether a row is unlocked depends on the chapter's
 * is_look text and on the is_gm flag set through isBuy, which applies to every row at once.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.publish.ChapterListBean;

import java.util.List;

/**
 * Describe: 万课详情章节目录
 */
public class HomeWkDetailDirectoryAdapter extends BaseAdapter<ChapterListBean.ChapterList> {
    /**
     * Flag shared by all rows, 0 until isBuy is called; a value of 1 unlocks every chapter in
     * convert.
     */
    private int is_gm = 0;

    public HomeWkDetailDirectoryAdapter(Context context, List<ChapterListBean.ChapterList> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_wk_detail_directory_item;
    }

    @Override
    protected void convert(BaseHolder holder, ChapterListBean.ChapterList item, int position) {

        holder.setText(R.id.tv_wk_directory_name, item.title);
        // A row is unlocked when is_look equals "可试看" or is_gm is 1. The label and the lock always
        // take opposite visibility, so exactly one of them shows.
        holder.setVisibility(R.id.tv_try_like, (item.is_look.equals("可试看") || is_gm == 1) ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.iv_wk_lock, (item.is_look.equals("可试看") || is_gm == 1) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_wk_detail_type, item.type);

        // A type of "音频" gets a green badge, and every other type gets a blue one.
        holder.setBackgroundColor(R.id.tv_wk_detail_type, Color.parseColor(item.type.equals("音频") ? "#00BA8C" : "#028BFF"));
        holder.addOnChildClickListener(R.id.ll_directory);
    }

    /**
     * Only stores the flag. Rows already bound keep their old lock state until they are bound
     * again.
     */
    public void isBuy(int is_gm) {
        this.is_gm = is_gm;
    }
}
