/*
 * Lets the user write an article with a title, body, one of two types and a cover image, and post
 * it to the server. The cover comes from the TakePhoto library: the popup chooses camera or
 * gallery, TakePhoto crops and compresses the image, and takeSuccess passes the file to
 * uploadImgByOss. A successful upload stores the image URL in titlePageUrl and shows it, and
 * publishArticleApi refuses to post until that URL exists. takePhoto is created in onCreate, and
 * activity and permission results are forwarded to it so that a pick can finish. Only one upload
 * runs at a time.
 */
package com.tc.examheadlines.ui.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tan.libcommon.util.LogUtil;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.widget.ChooseImagePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * @description 发布文章
 */
public class PublishArticleActivity extends BaseBackActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_titlePage)
    ImageView ivTitlePage;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_kyjy)
    ImageView ivKyjy;
    @BindView(R.id.iv_kyxl)
    ImageView ivKyxl;
    @BindView(R.id.tv_kyjy)
    TextView tvKyjy;
    @BindView(R.id.tv_kyxl)
    TextView tvKyxl;
    /**
     * The running upload. uploadCanUse treats null, completed or cancelled as free, and onDestroy
     * cancels it.
     */
    private OSSAsyncTask task;
    private TakePhoto takePhoto;
    /**
     * Saved only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * the pick that was waiting.
     */
    private InvokeParam invokeParam;
    private File photoFile;
    /**
     * Stays null until an upload succeeds. It is set from the upload callback, and publishing is
     * blocked while it is empty.
     */
    private String titlePageUrl;
    private ChooseImagePopupWindow chooseImagePopupWindow;
    @Override
    protected Integer initLayoutId() {
        return R.layout.publish_article_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected String initTitle() {
        return "发布文章";
    }


    /**
     * Each type has an icon and a label, and both act as the same toggle. tv_right_txt sends the
     * article.
     */
    @OnClick({R.id.iv_kyjy, R.id.tv_kyjy, R.id.iv_kyxl, R.id.tv_kyxl,R.id.iv_titlePage,R.id.tv_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_kyjy:
            case R.id.tv_kyjy:
                changeArticleType(TYPE_KYJY);
                break;
            case R.id.iv_kyxl:
            case R.id.tv_kyxl:
                changeArticleType(TYPE_KYXL);
                break;
            case R.id.iv_titlePage:
                // ivKyjy is only an anchor view for the popup, which opens at the bottom. The
                // screen behind it is dimmed to 0.5 alpha.
                getChooseImagePopupWindow().showAtLocation(ivKyjy, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, mActivity);
                break;
            case R.id.tv_right_txt:
                publishArticleApi();
                break;
            default:
                break;
        }
    }


    /**
     * Created lazily. The proxy from TakePhotoInvocationHandler routes library calls through
     * invoke() so that permissions are checked before the camera or gallery opens.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this)
                    .bind(new TakePhotoImpl(this, this));
        }

        return takePhoto;
    }


    @Override
    public void takeSuccess(final TResult result) {
        List<File> tempFiles = new ArrayList<>();
        File file = new File(result.getImage().getCompressPath());
        tempFiles.add(file);
        uploadImgByOss(file.getName(), result.getImage().getCompressPath());
    }


    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto here, before super.onCreate, means the instance exists and has the saved
        // state before the popup can use the takePhoto field directly.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets TakePhoto handle the camera, gallery and crop results and then call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These codes are sent as the "type" parameter. selectType starts at TYPE_KYJY, so if the user
     * never switches, type 1 is posted.
     */
    private static final byte TYPE_KYJY = 1;
    private static final byte TYPE_KYXL = 2;
    private byte selectType = TYPE_KYJY;

    /**
     * Clicking the type that is already selected does nothing. Otherwise the icons are swapped so
     * only the selected type shows the checked image.
     */
    private void changeArticleType(byte type) {
        if (selectType == type) return;
        selectType = type;
        ivKyjy.setImageResource(TYPE_KYJY == selectType ? R.mipmap.login_check_on : R.mipmap.login_check_un);
        ivKyxl.setImageResource(TYPE_KYXL == selectType ? R.mipmap.login_check_on : R.mipmap.login_check_un);
    }

    /**
     * True when no upload has started, or the last one has completed or been cancelled.
     */
    private boolean uploadCanUse() {
        return task == null || task.isCompleted() || task.isCanceled();
    }

    /**
     * Warns with a toast and returns if an upload is still running. The OSS callbacks do not run
     * on the UI thread, so the success path posts the image display through runOnUiThread.
     */
    private void uploadImgByOss(final String imgName, String imgPath) {
        if (!uploadCanUse()) {
            ToastTool.show("上个任务正在进行, 请稍后重试");
            return;
        }
        PutObjectRequest put = OssTool.uploadImg(imgName, imgPath);

        // Progress is only logged as a percentage. For example, 51200 of 204800 bytes gives 51200
        // * 100 / 204800 = 25%.
        put.setProgressCallback((PutObjectRequest request, long currentSize, long totalSize) ->
                Log.e("upload", (currentSize * 100 / totalSize) + "%"));
        task = OssTool.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                titlePageUrl = OssTool.getImgUrl(imgName);
                LogUtil.e(titlePageUrl);
                runOnUiThread(() -> {
                    ImgLoadUtil.getInstance().display(mContext, ivTitlePage,titlePageUrl);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException exception,
                                  ServiceException serviceException) {
                // If both exceptions are present, the service exception's text wins because it is
                // assigned last. If neither is present, an empty toast is shown.
                String info = "";
                if (exception != null) {
                    exception.printStackTrace();
                    info = exception.toString();
                }
                if (serviceException != null) {
                    info = serviceException.toString();
                }
                ToastTool.show(info);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels an upload still in flight so its callback does not update a screen that is
        // closing.
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
    }

    private ChooseImagePopupWindow getChooseImagePopupWindow() {
        // Built once and reused. Both choices use a 1:1 crop with the library's own crop tool and
        // compression to at most 200 * 1024 = 204800, then pick into a new file on external
        // storage. The popup closes after any choice, including unknown ones.
        if (chooseImagePopupWindow == null) {
            chooseImagePopupWindow = new ChooseImagePopupWindow(this);
            // 1: take a photo with the camera, 2: pick from the gallery
            chooseImagePopupWindow.setOnChooseListener(type -> {
                CropOptions options;
                CompressConfig compressConfig;
                Uri uri;
                switch (type) {
                    case 1:
                        options = new CropOptions.Builder()
                                .setAspectX(1)
                                .setAspectY(1)
                                .setWithOwnCrop(true)
                                .create();
                        compressConfig = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
                        takePhoto.onEnableCompress(compressConfig, true);
                        // The millisecond timestamp gives each pick its own file name.
                        photoFile = new File(Environment.getExternalStorageDirectory(),
                                "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) {
                            photoFile.getParentFile().mkdirs();
                        }
                        uri = Uri.fromFile(photoFile);
                        takePhoto.onPickFromCaptureWithCrop(uri, options);
                        break;
                    case 2:
                        options = new CropOptions.Builder()
                                .setAspectX(1)
                                .setAspectY(1)
                                .setWithOwnCrop(true)
                                .create();
                        compressConfig = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
                        takePhoto.onEnableCompress(compressConfig, true);
                        photoFile = new File(Environment.getExternalStorageDirectory(),
                                "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) {
                            photoFile.getParentFile().mkdirs();
                        }

                        uri = Uri.fromFile(photoFile);
                        takePhoto.onPickFromGalleryWithCrop(uri, options);
                        break;
                    default:
                        break;
                }
                chooseImagePopupWindow.dismiss();
            });
        }
        return chooseImagePopupWindow;
    }

    /**
     * Fields are checked in order: title, content, then cover URL. The first empty one shows a
     * toast and stops. On success the screen closes, and on a server error the server's msg is
     * shown.
     */
    private void publishArticleApi() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastTool.show("请输入文章标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastTool.show("请输入文章内容");
            return;
        }
        if (TextUtils.isEmpty(titlePageUrl)) {
            ToastTool.show("请上传文章封面图");
            return;
        }
        OkGo.<BaseBean>post(HttpConstant.PUBLISH_ARTICLE)
                .params("title", title)
                .params("type", selectType)
                .params("content", content)
                .params("img_url", titlePageUrl)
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


}
