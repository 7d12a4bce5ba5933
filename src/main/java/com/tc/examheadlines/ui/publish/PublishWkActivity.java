/*
 * Builds a class on the server step by step. Picking a cover uploads it to OSS and keeps its URL
 * in coverUrl. The first added chapter posts the class (title, price, content, cover) and keeps
 * the returned id in wkId; that chapter and every later one is posted against wkId, and the
 * chapter list is then reloaded from the server into the adapter. Submit needs at least one row
 * and sends only the id. The null checks on coverUrl and wkId and the row count enforce the order
 * cover, class, chapters, submit.
 */
package com.tc.examheadlines.ui.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.publish.ChapterListBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.publish.adapter.ChapterListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布微课: the class (title, price, introduction, cover) is created with its first chapter, more
 * chapters are added to it, then it is submitted for review.
 */
public class PublishWkActivity extends BaseBackActivity {
    @BindView(R.id.et_wk_title)
    EditText etTitle;
    @BindView(R.id.et_wk_price)
    EditText etPrice;
    @BindView(R.id.et_wk_content)
    EditText etContent;
    @BindView(R.id.et_chapter_title)
    EditText etChapterTitle;
    /**
     * Holds either an audio or a video address; cbAudio decides which when the chapter is posted.
     */
    @BindView(R.id.et_chapter_url)
    EditText etChapterUrl;
    /**
     * Sent as one of two is_look labels, checked or not.
     */
    @BindView(R.id.cb_chapter_look)
    CheckBox cbLook;
    @BindView(R.id.cb_chapter_audio)
    CheckBox cbAudio;
    @BindView(R.id.iv_wk_cover)
    ImageView ivCover;
    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;
    private ChapterListAdapter adapter;
    /**
     * Null until a cover upload succeeds; addChapter will not create the class while it is null.
     */
    private String coverUrl;
    /** The class's id once it is created. */
    private String wkId;

    @Override
    protected Integer initLayoutId() {
        return R.layout.publish_wk_activity;
    }

    @Override
    protected String initTitle() {
        return "发布微课";
    }

    @Override
    protected void initView() {
        OtherTool.configRecyclerView(rvChapter, new LinearLayoutManager(mContext));
        // Starts empty; its item count is what submit checks.
        adapter = new ChapterListAdapter(mContext, new ArrayList<>());
        rvChapter.setAdapter(adapter);
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.iv_wk_cover, R.id.tv_add_chapter, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wk_cover:
                // Exactly one image is picked and compressed; the result comes back in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_add_chapter:
                addChapter();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!OtherTool.isListEmpty(selectList)) {
                // The compressed path is used because the picker was asked to compress.
                uploadCover(selectList.get(0).getCompressPath());
            }
        }
    }

    private void uploadCover(String path) {
        // The same file name is passed to uploadImg for the upload and to getImgUrl for the URL,
        // so the two must agree.
        String name = new File(path).getName();
        OssTool.getOss().asyncPutObject(OssTool.uploadImg(name, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The OSS callback is not tied to the main thread, so the field write and the
                // image load are posted to it.
                runOnUiThread(() -> {
                    coverUrl = OssTool.getImgUrl(name);
                    ImgLoadUtil.getInstance().display(mContext, ivCover, coverUrl);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload leaves coverUrl as it was, null or an earlier cover.
                runOnUiThread(() -> ToastTool.show("封面上传失败"));
            }
        });
    }

    /** Creates the class first if it does not exist yet, then adds the chapter to it. */
    private void addChapter() {
        String title = etChapterTitle.getText().toString().trim();
        String url = etChapterUrl.getText().toString().trim();
        // Checked before anything else, so an empty chapter never creates the class.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            ToastTool.show("请填写章节标题和地址");
            return;
        }
        if (wkId != null) {
            postChapter(title, url);
            return;
        }
        String wkTitle = etTitle.getText().toString().trim();
        String money = etPrice.getText().toString().trim();
        // Content may be empty; only title, price and a finished cover upload are required.
        if (TextUtils.isEmpty(wkTitle) || TextUtils.isEmpty(money) || coverUrl == null) {
            ToastTool.show("请先填写微课标题、价格并上传封面");
            return;
        }
        OkGo.<String>post(HttpConstant.PUBLISH_WK)
                .params("title", wkTitle)
                .params("money", money)
                .params("content", etContent.getText().toString().trim())
                .params("img_url", coverUrl)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            // The raw String body is parsed by hand to read data.id, and only
                            // after verifyJson accepts it.
                            wkId = getGson().fromJson(response.body(), JsonObject.class).getAsJsonObject("data").get("id").getAsString();
                            // Title and url were read before the request, so edits to the chapter
                            // fields while it runs are not sent.
                            postChapter(title, url);
                        }
                    }
                });
    }

    private void postChapter(String title, String url) {
        // Read once so the type label and the parameter name agree: checked gives the audio label
        // and audio_url, unchecked the video label and video_url.
        boolean audio = cbAudio.isChecked();
        OkGo.<BaseBean>post(HttpConstant.PUBLISH_ADD_CHAPTER)
                .params("small_class_id", wkId)
                .params("title", title)
                .params("is_look", cbLook.isChecked() ? "可试看" : "不可试看")
                .params("type", audio ? "音频" : "视频")
                .params(audio ? "audio_url" : "video_url", url)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // On success the chapter fields are cleared for the next one; on failure
                        // they are kept and the server's msg is shown.
                        if (response.body().isSuccess()) {
                            etChapterTitle.setText("");
                            etChapterUrl.setText("");
                            // The whole list is fetched again rather than appended to, so the rows
                            // match the server.
                            loadChapters();
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }

    private void loadChapters() {
        OkGo.<ChapterListBean>post(HttpConstant.LOOK_ALL_CHAPTER)
                .params("small_class_id", wkId)
                .execute(new JsonCallback<ChapterListBean>() {
                    @Override
                    public void onSuccess(Response<ChapterListBean> response) {
                        if (response.body().isSuccess()) {
                            // Replaces all rows; a failed answer leaves the list unchanged.
                            adapter.setNewData(response.body().data);
                        }
                    }
                });
    }

    private void submit() {
        // Rows only arrive from loadChapters, which needs wkId, so a non-zero count implies the
        // class exists.
        if (adapter.getItemCount() == 0) {
            ToastTool.show("请至少添加一个章节");
            return;
        }
        OkGo.<BaseBean>post(HttpConstant.PUBLISH_SUBMIT_WK)
                .params("small_class_id", wkId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            ToastTool.show("提交成功，等待审核");
                            // The screen closes only on success; on failure it stays open with the
                            // chapters kept.
                            closeActivity();
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }
}
