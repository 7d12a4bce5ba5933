/*
 * Collects a student verification profile and posts it to the authentication endpoint: an avatar,
 * a name, a province, school, subject, specialty and enrollment year, and an optional proof image.
 * Row clicks either fetch an option list over OkGo or reopen one shared options picker. singleType
 * records which row opened the picker, so its callback updates the matching label, position and
 * dependent list. Picking a province fetches its schools, and picking a subject fetches its
 * specialties. Images go through TakePhoto (camera or gallery, cropped and compressed) and then
 * upload to OSS, with imgType deciding which slot receives the resulting URL.
 */
package com.tc.examheadlines.ui.login;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.login.LoginProvinceBean;
import com.tc.examheadlines.bean.login.LoginUploadImgBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.MainActivity;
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
 * Implements TakeResultListener to receive the cropped image from TakePhoto, and InvokeListener so
 * TakePhoto calls pass through a permission check before they run.
 */
public class LoginStudentAuthenticationActivity extends BaseBackActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_prove)
    ImageView ivProve;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;

    private ChooseImagePopupWindow chooseImagePopupWindow;
    private OptionsPickerView optionsPickerView;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private File photoFile;

    /**
     * Picker titles, built in the same order as the matching bean's data list, so a picker index
     * is also an index into that bean's data for the id sent to the server.
     */
    private List<String> provinceStr;
    private List<String> schoolStr;
    private List<String> subjectStr;
    private List<String> professionStr;
    private List<String> yearStr;

    /**
     * Fetched beans, kept to look up ids by position. A null province, subject or year bean means
     * the list was never loaded, and the next row click fetches it instead of opening the picker.
     */
    private LoginProvinceBean provinceArr;
    private LoginProvinceBean schoolArr;
    private LoginProvinceBean subjectArr;
    private LoginProvinceBean professionArr;
    private LoginProvinceBean yearArr;

    /**
     * Values for singleType, which the shared picker's callback switches on to know which list it
     * is showing.
     */
    private final byte SINGLE_TYPE_PROVINCE = 1;// 省
    private final byte SINGLE_TYPE_SCHOOL = 2;// 学校
    private final byte SINGLE_TYPE_SUBJECT = 3;// 学科
    private final byte SINGLE_TYPE_PROFESSION = 4;// 专业
    private final byte SINGLE_TYPE_YEAR = 5;// 年份

    /**
     * Must be set before the picker is shown, because the selection callback reads it when the
     * user confirms, not when the picker opens.
     */
    private byte singleType = SINGLE_TYPE_PROVINCE;

    /**
     * -1 means nothing chosen. submitApi refuses to send while any position is -1, and a
     * non-negative value is passed to setSelectOptions so the picker reopens on the previous
     * choice.
     */
    private int provinceDefaultPos = -1;
    private int schoolDefaultPos = -1;
    private int subjectDefaultPos = -1;
    private int professionDefaultPos = -1;
    private int yearDefaultPos = -1;

    /**
     * headUrl is required by submitApi. proveUrl is optional and is replaced by an empty string
     * when unset.
     */
    private String headUrl;// 头像链接
    private String proveUrl;// 证明材料链接

    private final byte IMG_TYPE_HEAD = 1;// 上传头像
    private final byte IMG_TYPE_PROVE = 2;// 上传证明材料
    /**
     * Set by the avatar or proof click before the chooser popup opens. The popup reads it to pick
     * the crop ratio, and uploadImgByOss copies it when an upload starts.
     */
    private byte imgType = IMG_TYPE_HEAD;// 区分上传照片的类型 (头像,证明材料)

    /**
     * oss实例上传图片对象
     */
    private OSSAsyncTask task;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.login_student_authentication_activity;
    }

    /**
     * The lists start empty, so the isListEmpty guards in onViewClicked show their toasts until a
     * fetch fills them.
     */
    @Override
    protected void init() {
        provinceStr = new ArrayList<>();
        schoolStr = new ArrayList<>();
        subjectStr = new ArrayList<>();
        professionStr = new ArrayList<>();
        yearStr = new ArrayList<>();
    }

    /**
     * TakePhoto is created lazily here and given the saved state, so a capture or crop that was in
     * progress can continue after the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取TakePhoto实例
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_head_portrait, R.id.ll_province, R.id.ll_school, R.id.ll_subject, R.id.ll_profession, R.id.ll_year, R.id.iv_prove, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // imgType is set before the popup opens because the popup's listener reads it to
            // choose a 1:1 crop for the avatar. The popup is anchored at the bottom of the window,
            // and the background is dimmed to half opacity while it shows.
            case R.id.iv_head_portrait:// 点击头像上传头像
                imgType = IMG_TYPE_HEAD;
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            case R.id.ll_province:// 点击显示省份
                singleType = SINGLE_TYPE_PROVINCE;
                // On the first tap the province list is fetched, and getProvinceApi opens the
                // picker itself once the response arrives. Later taps reuse the cached list and
                // preselect the previous choice.
                if (null == provinceArr) {
                    getProvinceApi();
                } else {
                    getOptionPickerView().setPicker(provinceStr);
                    if (provinceDefaultPos != -1) getOptionPickerView().setSelectOptions(provinceDefaultPos);
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_school:// 点击显示院校
                singleType = SINGLE_TYPE_SCHOOL;
                // Schools are only loaded by getSchoolApi after a province is picked. An empty
                // province list shows the "choose province first" toast, and an empty school list
                // shows "no school data".
                if (OtherTool.isListEmpty(provinceStr)) {
                    ToastTool.show("请先选择所在省份");
                } else if (OtherTool.isListEmpty(schoolStr)) {
                    ToastTool.show("暂无学校数据");
                } else {
                    getOptionPickerView().setPicker(schoolStr);
                    if (schoolDefaultPos != -1) getOptionPickerView().setSelectOptions(schoolDefaultPos);
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_subject:// 点击显示学科
                singleType = SINGLE_TYPE_SUBJECT;
                // Same lazy pattern as the province row: a null bean triggers getSubjectApi, which
                // shows the picker when its response arrives.
                if (null == subjectArr) {
                    getSubjectApi();
                } else {
                    getOptionPickerView().setPicker(subjectStr);
                    if (subjectDefaultPos != -1) getOptionPickerView().setSelectOptions(subjectDefaultPos);
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_profession:// 点击显示专业
                singleType = SINGLE_TYPE_PROFESSION;
                // Specialties come from getProfessionApi, which runs only after a subject is
                // picked, so the guards mirror the school row.
                if (OtherTool.isListEmpty(subjectStr)) {
                    ToastTool.show("请先选择学科");
                } else if (OtherTool.isListEmpty(professionStr)) {
                    ToastTool.show("暂无专业数据");
                } else {
                    getOptionPickerView().setPicker(professionStr);
                    if (professionDefaultPos != -1) getOptionPickerView().setSelectOptions(professionDefaultPos);
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_year:// 点击显示年份
                singleType = SINGLE_TYPE_YEAR;
                if (null == yearArr) {
                    getYearApi();
                } else {
                    getOptionPickerView().setPicker(yearStr);
                    if (yearDefaultPos != -1) getOptionPickerView().setSelectOptions(yearDefaultPos);
                    getOptionPickerView().show();
                }
                break;
            case R.id.iv_prove:// 上传证明材料
                // Marks the proof slot, so the chooser uses a 5:3 crop and the finished upload
                // fills ivProve and proveUrl.
                imgType = IMG_TYPE_PROVE;
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            case R.id.btn_commit:// 点击提交
                submitApi();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera, gallery and crop results to TakePhoto, which then reports through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The instance is wrapped by TakePhotoInvocationHandler, so each TakePhoto call first goes
     * through invoke() for a permission check. One instance serves both image slots.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 调取相机返回
     */
    @Override
    public void takeSuccess(TResult result) {
        // 照片名称
        String imgName = new File(result.getImage().getCompressPath()).getName();
        // 照片路径
        String imgPath = result.getImage().getCompressPath();

        // 调用阿里云上传单张照片
        uploadImgByOss(imgName, imgPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * The permission result is handed back together with the invokeParam stored by invoke(), so
     * the TakePhoto call that was waiting on the permission can resume or fail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * A WAIT result means the permission request is still pending, so the parameters are kept
     * until onRequestPermissionsResult arrives.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 当前上传状态
     *
     * @return true可用
     */
    private boolean uploadCanUse() {
        // Uploads are allowed when no task exists yet, or when the last one has completed or been
        // cancelled. This keeps one OSS upload in flight at a time.
        return null == task || task.isCompleted() || task.isCanceled();
    }

    /**
     * 上传单张图片到阿里云
     *
     * @param imgName name
     * @param imgPath path
     */
    private void uploadImgByOss(String imgName, String imgPath) {
        // While an earlier upload is still running, the newly picked image is not uploaded; the
        // user only sees a toast and must pick again.
        if (!uploadCanUse()) {
            ToastTool.show("上个任务正在进行, 请稍后重试");
            return;
        }

        // The slot the upload is for; tapping another slot meanwhile changes imgType.
        byte slot = imgType;
        // 创建PutObjectRequest对象
        PutObjectRequest put = OssTool.uploadImg(imgName, imgPath);
        // 设置上传过程回调
        put.setProgressCallback((request, currentSize, totalSize) -> Log.e("upload", (int) (currentSize * 100 / totalSize) + "%"));

        // 异步上传调用PutObjectRequest对象
        task = OssTool.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // The image URL is built from the object name through OssTool.getImgUrl, not read from
            // the result. The slot comes from the captured copy of imgType, and view updates are
            // posted to the UI thread.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功,得到外链URL
                String imgUrl = OssTool.getImgUrl(imgName);
                // For example, if the avatar upload starts with slot 1 and the user then taps the
                // proof image, imgType becomes 2, but this upload still fills headUrl and the
                // avatar view.
                if (slot == IMG_TYPE_HEAD) {
                    headUrl = imgUrl;
                    LoginStudentAuthenticationActivity.this.runOnUiThread(() -> ImgLoadUtil.getInstance().displayCircle(LoginStudentAuthenticationActivity.this, ivHeadPortrait, headUrl));
                } else {
                    proveUrl = imgUrl;
                    LoginStudentAuthenticationActivity.this.runOnUiThread(() -> ImgLoadUtil.getInstance().displayRound(LoginStudentAuthenticationActivity.this, ivProve, proveUrl, 5));
                }
            }

            // When both exceptions are present, the service message replaces the client one. When
            // neither is present, the toast text is empty.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String message = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    message = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    message = serviceException.toString();
                }
                ToastTool.show(message);
            }
        });
    }

    /**
     * Cancels an unfinished upload and clears the reference before the views are released.
     */
    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel(); // 可以取消任务
            task = null;
        }
        super.onDestroy();
    }

    /**
     * 显示选择照片PopupWindow
     *
     * @return 返回ChooseImagePopupWindow
     */
    private ChooseImagePopupWindow getChooseImagePopupWindow() {
        // The popup and its listener are created once. The listener reads imgType each time it
        // runs, so the same popup serves both the avatar and the proof slot.
        if (chooseImagePopupWindow == null) {
            chooseImagePopupWindow = new ChooseImagePopupWindow(this);
            chooseImagePopupWindow.setOnChooseListener(type -> {
                switch (type) {
                    case 1://相机拍照
                        // The avatar is cropped 1:1 and the proof 5:3, both with TakePhoto's own
                        // crop screen rather than the system cropper.
                        CropOptions cropOptions;
                        if (imgType == IMG_TYPE_HEAD) {
                            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        } else {
                            cropOptions = new CropOptions.Builder().setAspectX(5).setAspectY(3).setWithOwnCrop(true).create();
                        }
                        // The compression limit is 204800, which is 200 × 1024, so the result
                        // stays within about 200 KB before it reaches takeSuccess and the upload.
                        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(204800).create();
                        getTakePhoto().onEnableCompress(compressConfig, true);
                        // Each pick writes to a new file in external storage named with the
                        // current millisecond, so earlier images are not overwritten. The parent
                        // directory is created if it is missing.
                        photoFile = new File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) photoFile.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(photoFile);
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                        break;
                    case 2://打开相册
                        CropOptions galleryCropOptions;
                        if (imgType == IMG_TYPE_HEAD) {
                            galleryCropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        } else {
                            galleryCropOptions = new CropOptions.Builder().setAspectX(5).setAspectY(3).setWithOwnCrop(true).create();
                        }
                        CompressConfig galleryCompressConfig = new CompressConfig.Builder().setMaxSize(204800).create();
                        getTakePhoto().onEnableCompress(galleryCompressConfig, true);
                        // The gallery path uses the same crop, compression and output-file setup
                        // as the camera path; only the TakePhoto entry point differs.
                        photoFile = new File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) photoFile.getParentFile().mkdirs();
                        Uri galleryImageUri = Uri.fromFile(photoFile);
                        getTakePhoto().onPickFromGalleryWithCrop(galleryImageUri, galleryCropOptions);
                        break;
                }
                // Runs after either choice. Any other type only closes the popup.
                chooseImagePopupWindow.dismiss();
            });
        }
        return chooseImagePopupWindow;
    }


    /**
     * 上传图片
     *
     * @param list 多张照片文件
     */
    private void uploadImgApi(List<File> list) {
        // Posts the files under the key "file[]" and takes the first URL from the response data.
        // The slot is read from imgType when the response arrives, not when the request is sent.
        OkGo.<String>post(HttpConstant.BASE_UPLOAD_IMG)
                .addFileParams("file[]", list)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            LoginUploadImgBean uploadImgBean = getGson().fromJson(response.body(), LoginUploadImgBean.class);
                            if (imgType == IMG_TYPE_HEAD) {
                                headUrl = uploadImgBean.data.get(0);
                                ImgLoadUtil.getInstance().displayCircle(LoginStudentAuthenticationActivity.this, ivHeadPortrait, headUrl);
                            } else {
                                proveUrl = uploadImgBean.data.get(0);
                                ImgLoadUtil.getInstance().displayRound(LoginStudentAuthenticationActivity.this, ivProve, proveUrl, 5);
                            }
                        }
                    }
                });
    }


    /**
     * 获取省份选择器数据源
     */
    private void getProvinceApi() {
        // On a valid response the list and bean are rebuilt, the province choice and label are
        // cleared, and the picker opens. The caller has already set singleType to the province
        // value.
        OkGo.<String>post(HttpConstant.HOME_WK_GET_PROVINCE).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (verifyJson(response.body())) {
                    provinceStr.clear();
                    LoginProvinceBean provinceBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                    for (LoginProvinceBean.DataBean dataBean : provinceBean.data) {
                        provinceStr.add(dataBean.title);
                    }
                    provinceArr = provinceBean;
                    provinceDefaultPos = -1;
                    tvProvince.setText("");
                    getOptionPickerView().setPicker(provinceStr);
                    getOptionPickerView().show();
                }
            }
        });
    }


    /**
     * 获取学校选择器数据源
     */
    private void getSchoolApi(String provinceId) {
        // The school list, position and label are cleared before the response is checked. A failed
        // response therefore leaves no school selectable, and submit stays blocked at the school
        // check.
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SCHOOL)
                .params("province_id", provinceId)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        schoolStr.clear();
                        schoolDefaultPos = -1;
                        tvSchool.setText("");
                        if (verifyJson(response.body())) {
                            LoginProvinceBean schoolBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : schoolBean.data) {
                                schoolStr.add(dataBean.title);
                            }
                            schoolArr = schoolBean;
                        }
                    }
                });
    }


    /**
     * 获取学科选择器数据源
     */
    private void getSubjectApi() {
        // Rebuilds the subject list and clears the specialty choice and label, then opens the
        // picker. subjectDefaultPos is left unchanged.
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SUBJECT).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (verifyJson(response.body())) {
                    subjectStr.clear();
                    LoginProvinceBean subjectBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                    for (LoginProvinceBean.DataBean dataBean : subjectBean.data) {
                        subjectStr.add(dataBean.title);
                    }
                    subjectArr = subjectBean;
                    professionDefaultPos = -1;
                    tvProfession.setText("");
                    getOptionPickerView().setPicker(subjectStr);
                    getOptionPickerView().show();
                }
            }
        });
    }


    /**
     * 获取专业选择器数据源
     */
    private void getProfessionApi(String subjectId) {
        // Mirrors getSchoolApi: the specialty state is cleared first, and it is refilled only when
        // the response passes verifyJson.
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SPECIALTY)
                .params("subject_id", subjectId)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        professionStr.clear();
                        professionDefaultPos = -1;
                        tvProfession.setText("");
                        if (verifyJson(response.body())) {
                            LoginProvinceBean professionBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : professionBean.data) {
                                professionStr.add(dataBean.title);
                            }
                            professionArr = professionBean;
                        }
                    }
                });
    }


    /**
     * 获取入学年份选择器数据源
     */
    private void getYearApi() {
        // Same flow as the province fetch: rebuild the year list, clear the chosen year and its
        // label, then show the picker.
        OkGo.<String>post(HttpConstant.LOGIN_YEAR).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (verifyJson(response.body())) {
                    yearStr.clear();
                    LoginProvinceBean yearBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                    for (LoginProvinceBean.DataBean dataBean : yearBean.data) {
                        yearStr.add(dataBean.title);
                    }
                    yearArr = yearBean;
                    yearDefaultPos = -1;
                    tvYear.setText("");
                    getOptionPickerView().setPicker(yearStr);
                    getOptionPickerView().show();
                }
            }
        });
    }


    /**
     * 获取OptionPickerView对象
     *
     * @return 返回OptionPickerView
     */
    private OptionsPickerView getOptionPickerView() {
        // One picker instance serves all five rows. setPicker swaps its data before each show, and
        // options1 indexes both the string list and the matching bean's data.
        if (null == optionsPickerView) {
            optionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                switch (singleType) {
                    case SINGLE_TYPE_PROVINCE:
                        provinceDefaultPos = options1;
                        tvProvince.setText(provinceStr.get(provinceDefaultPos));
                        // For example, choosing index 2 sets provinceDefaultPos to 2, shows
                        // provinceStr[2], and requests schools for provinceArr.data[2].id. That
                        // response then clears any earlier school choice.
                        getSchoolApi(provinceArr.data.get(provinceDefaultPos).id);
                        break;
                    case SINGLE_TYPE_SCHOOL:
                        schoolDefaultPos = options1;
                        tvSchool.setText(schoolStr.get(schoolDefaultPos));
                        break;
                    case SINGLE_TYPE_SUBJECT:
                        subjectDefaultPos = options1;
                        tvSubject.setText(subjectStr.get(subjectDefaultPos));
                        // A subject choice triggers the specialty fetch for that subject's id,
                        // which clears the previous specialty.
                        getProfessionApi(subjectArr.data.get(subjectDefaultPos).id);
                        break;
                    case SINGLE_TYPE_PROFESSION:
                        professionDefaultPos = options1;
                        tvProfession.setText(professionStr.get(professionDefaultPos));
                        break;
                    case SINGLE_TYPE_YEAR:
                        yearDefaultPos = options1;
                        tvYear.setText(yearStr.get(yearDefaultPos));
                        break;
                }
            }).build();
        }
        return optionsPickerView;
    }


    /**
     * 提交学生认证信息
     */
    private void submitApi() {
        // The checks run in a fixed order (avatar, name, province, school, subject, specialty,
        // year), and the first missing value shows a toast and stops the submit.
        String nickname = etNickname.getText().toString().trim();

        if (TextUtils.isEmpty(headUrl)) {
            ToastTool.show("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastTool.show("请输入姓名");
            return;
        }
        if (-1 == provinceDefaultPos) {
            ToastTool.show("请选择院校所在省份");
            return;
        }
        if (-1 == schoolDefaultPos) {
            ToastTool.show("请选择院校");
            return;
        }
        if (-1 == subjectDefaultPos) {
            ToastTool.show("请选择学科");
            return;
        }
        if (-1 == professionDefaultPos) {
            ToastTool.show("请选择专业");
            return;
        }
        if (-1 == yearDefaultPos) {
            ToastTool.show("请选择入学年份");
            return;
        }
        // The proof image is optional and is sent as an empty card_url when no upload has
        // finished.
        if (TextUtils.isEmpty(proveUrl)) proveUrl = "";

        // Each id is read from the stored bean at its saved position. The -1 checks above ensure
        // every position was set by a picker confirmation.
        OkGo.<String>post(HttpConstant.LOGIN_AUTHENTICATION)
                .params("nickname", nickname)
                .params("img_url", headUrl)
                .params("province_id", provinceArr.data.get(provinceDefaultPos).id)
                .params("school_id", schoolArr.data.get(schoolDefaultPos).id)
                .params("subject_id", subjectArr.data.get(subjectDefaultPos).id)
                .params("specialty_id", professionArr.data.get(professionDefaultPos).id)
                .params("card_type", 2)
                .params("card_url", proveUrl)
                .params("exam_year_id", yearArr.data.get(yearDefaultPos).id)
                .params("type", 1)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            ToastTool.show("认证已提交");
                            // After verifyJson accepts the response, the user type is saved and
                            // MainActivity is opened with STATUS set to 4.
                            SpTool.saveUserType(1);

                            openActivity(new Intent(mContext, MainActivity.class).putExtra("STATUS", 4));
                        }
                    }
                });
    }
}
