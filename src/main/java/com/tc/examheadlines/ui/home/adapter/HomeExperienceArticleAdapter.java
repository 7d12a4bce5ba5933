/*
 * Binds article rows with a title, the creation time as text and a cover image drawn with rounded
 * corners.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomeSeniorDetailBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomeExperienceArticleAdapter extends BaseAdapter<HomeSeniorDetailBean.ArticleBean> {
    public HomeExperienceArticleAdapter(Context context, List<HomeSeniorDetailBean.ArticleBean> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_experience_article_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomeSeniorDetailBean.ArticleBean item, int position) {
        holder.setText(R.id.tv_experience_article_title,item.title);
        // create_time is shown exactly as received, without any date parsing.
        holder.setText(R.id.tv_experience_article_time,item.create_time);
        ImageView ivCover=holder.getView(R.id.iv_experience_article_cover);
        // Calls displayRound with 5 as the last argument, the same value HomeProfessionDataAdapter
        // passes.
        ImgLoadUtil.getInstance().displayRound(ivCover.getContext(),ivCover,item.img_url,5);
    }
}
