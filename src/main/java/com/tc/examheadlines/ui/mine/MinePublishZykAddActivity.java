/*
 * Collects a title, an introduction, a price and pictures and posts them as one material listing.
 * Picked images are uploaded one by one to OSS from onActivityResult, and each finished upload
 * adds a bean with its url to the grid adapter. submit takes the urls of every bean that has one,
 * joins them with commas and sends them with the three text fields; a toast reports the server's
 * answer.
 */
package com.tc.examheadlines.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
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
import com.tc.examheadlines.bean.mine.MinePublishZykAddBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.mine.adapter.MinePublishZykAddAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布专业课资料: title, introduction, price and pictures (uploaded to OSS). The last grid cell,
 * the one with no url, adds pictures.
 */
public class MinePublishZykAddActivity extends BaseBackActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * Shared by the item click handler, the upload callbacks that insert into it, and submit,
     * which reads its urls.
     */
    private MinePublishZykAddAdapter adapter;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_publish_zyk_add_activity;
    }

    @Override
    protected String initTitle() {
        return "发布专业课资料";
    }

    @Override
    protected void initView() {
        rvImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Starts with one empty bean, the add cell, so the grid shows only that cell until an
        // upload finishes.
        adapter = new MinePublishZykAddAdapter(mContext, Collections.singletonList(new MinePublishZykAddBean()));
        adapter.setOnItemClickListener(position -> {
            // Tapping a picture cell does nothing; only a url-less bean opens the picker.
            if (adapter.getItem(position).url == null) {
                // Up to 9 images per pick, compressed so onActivityResult can upload each
                // compressed path; results come back under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        rvImg.setAdapter(adapter);
    }

    @Override
    protected void init() {
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code uploads nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                upload(media.getCompressPath());
            }
        }
    }

    /** Uploads one picture; once stored it goes into the grid before the add cell. */
    private void upload(String path) {
        // The local file name serves both as the upload name and to build the url stored later, so
        // both calls must get the same name.
        String name = new File(path).getName();
        OssTool.getOss().asyncPutObject(OssTool.uploadImg(name, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Adapter changes are made through runOnUiThread, whichever thread the upload
                // callback runs on.
                runOnUiThread(() -> {
                    MinePublishZykAddBean img = new MinePublishZykAddBean();
                    img.url = OssTool.getImgUrl(name);
                    // Inserts before the add cell: with [a, b, add], getItemCount() is 3 and the
                    // new bean goes to index 2, keeping add last. Pictures therefore appear in the
                    // order their uploads finish.
                    adapter.addItem(adapter.getItemCount() - 1, img);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload only shows a toast; nothing is added to the grid.
                runOnUiThread(() -> ToastTool.show("图片上传失败"));
            }
        });
    }

    private void submit() {
        String title = text(etTitle);
        String info = text(etIntro);
        String money = text(etPrice);
        // All three text fields are checked after trimming; the price is sent as text without
        // being parsed.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(info) || TextUtils.isEmpty(money)) {
            ToastTool.show("请填写资料标题、简介和价格");
            return;
        }
        List<String> urls = new ArrayList<>();
        for (MinePublishZykAddBean img : adapter.getData()) {
            // Skips the add cell, whose url is null.
            if (img.url != null) urls.add(img.url);
        }
        // Also true while uploads are still running, since a picture counts only once its bean is
        // in the grid.
        if (urls.isEmpty()) {
            ToastTool.show("请上传资料图片");
            return;
        }
        OkGo.<BaseBean>post(HttpConstant.MINE_PUBLISH_ZYK)
                .params("title", title)
                .params("info", info)
                .params("money", money)
                .params("img_url", TextUtils.join(",", urls))
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            ToastTool.show("发布成功");
                            closeActivity();
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Returns trimmed text, so whitespace-only input counts as empty in submit.
     */
    private String text(EditText et) {
        return et.getText().toString().trim();
    }
}
