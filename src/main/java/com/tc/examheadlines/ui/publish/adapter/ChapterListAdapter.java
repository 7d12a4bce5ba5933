/*
 * Fills each publish_chapter_item row from a chapter entry: initLayout supplies the row layout and
 * convert writes the title, a description and a circular head image.
 */
package com.tc.examheadlines.ui.publish.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.publish.ChapterListBean;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.SpTool;

import java.util.List;

public class ChapterListAdapter extends BaseAdapter<ChapterListBean.ChapterList> {


    private Context mContext;

    public ChapterListAdapter(Context context, List<ChapterListBean. ChapterList> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected Integer initLayout(int type) {
        return R.layout.publish_chapter_item;
    }

    @Override
    protected void convert(BaseHolder holder, ChapterListBean. ChapterList item, int position) {
        holder.setText(R.id.tv_chapter_title,  item.title);
        // The description joins is_look and type with a comma, so values 1 and 2 show as "1,2".
        holder.setText(R.id.tv_chapter_des, item.is_look + "," + item.type);
        ImageView imageView = holder.getView(R.id.iv_head_img);
        // The image comes from SpTool.getHeadPortrait rather than from the item, so every row
        // shows the same picture.
        ImgLoadUtil.getInstance().displayCircle(mContext, imageView,  SpTool.getHeadPortrait());

    }
}
