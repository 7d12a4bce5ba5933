/*
 * Shows the chapter list of the micro class open in HomeWkDetailActivity. init and each
 * WkDetailSuccessBus event both call getChapters, which reads the host's dataBean and does nothing
 * until that detail and the adapter both exist. It then copies is_gm into the fragment and the
 * adapter and fetches the chapters. A tapped chapter plays only when the class is bought (is_gm 1)
 * or the chapter is marked 可试看. In that case playChapter asks the server for the chapter's media
 * and passes its audio or video URL to the host's showVideo.
 */
package com.tc.examheadlines.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkChapterVideoUrlBean;
import com.tc.examheadlines.bean.home.HomeWkDetailBean;
import com.tc.examheadlines.bean.publish.ChapterListBean;
import com.tc.examheadlines.bus.WkDetailSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeWkDetailDirectoryAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微课目录: the chapters; an open chapter (可试看, or the class is bought) plays in the host.
 */
public class HomeWkDetailDirectoryFragment extends BaseFragment {
    @BindView(R.id.rv_wk_directory)
    RecyclerView rvWkDirectory;
    private HomeWkDetailDirectoryAdapter adapter;
    /**
     * 1 means bought. The value stays 0 until the detail arrives, so before then only 可试看 chapters
     * open.
     */
    private int isGm = 0;

    public static HomeWkDetailDirectoryFragment newInstance() {
        return new HomeWkDetailDirectoryFragment();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_wk_detail_directory_fragment;
    }

    @Override
    protected void initView() {
        OtherTool.configRecyclerView(rvWkDirectory, new LinearLayoutManager(getActivity()));
        adapter = new HomeWkDetailDirectoryAdapter(getActivity(), new ArrayList<>());
        adapter.setOnChildClickListener((view, position) -> {
            ChapterListBean.ChapterList chapter = adapter.getItem(position);
            if (isGm == 1 || "可试看".equals(chapter.is_look)) {
                playChapter(chapter.id);
            } else {
                ToastTool.show("购买后才能观看");
            }
        });
        rvWkDirectory.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // Covers the case where the host loaded its detail before this fragment subscribed and so
        // the event was missed; the null bus is fine because the method never reads it.
        getChapters(null);
    }

    /**
     * Loads the chapters once the host has the detail, whose is_gm says whether all are open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChapters(WkDetailSuccessBus bus) {
        HomeWkDetailBean.DataBean data = ((HomeWkDetailActivity) parentActivity).dataBean;
        // Returns quietly until both the host's detail and the adapter exist, because the event
        // and init can arrive in either order.
        if (data == null || adapter == null) return;
        isGm = data.is_gm;
        adapter.isBuy(isGm);
        OkGo.<ChapterListBean>post(HttpConstant.LOOK_ALL_CHAPTER)
                .params("small_class_id", HomeWkDetailActivity.wkId)
                .execute(new JsonCallback<ChapterListBean>() {
                    @Override
                    public void onSuccess(Response<ChapterListBean> response) {
                        if (response.body().isSuccess()) {
                            // Replaces the whole list, so a repeated event reloads the chapters
                            // instead of appending them.
                            adapter.setNewData(response.body().data);
                        }
                    }
                });
    }

    private void playChapter(String chapterId) {
        OkGo.<HomeWkChapterVideoUrlBean>post(HttpConstant.GET_CHAPTER_VIDEO_URL)
                .params("small_class_chapter_id", chapterId)
                .execute(new JsonCallback<HomeWkChapterVideoUrlBean>() {
                    @Override
                    public void onSuccess(Response<HomeWkChapterVideoUrlBean> response) {
                        if (response.body().isSuccess()) {
                            // A chapter of type 音频 sends audio_url to the host and any other type
                            // sends video_url; both play through showVideo.
                            HomeWkChapterVideoUrlBean.DataBean media = response.body().data;
                            ((HomeWkDetailActivity) parentActivity).showVideo("音频".equals(media.type) ? media.audio_url : media.video_url);
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }
}
