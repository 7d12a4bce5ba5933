/*
 * Shows and edits the signed-in user's profile: it fetches the profile from the server, stores
 * each field through SpTool, and then fills the views from SpTool. Edits go through three paths.
 * Text fields open an edit screen. Sex and avatar use bottom popups; the avatar is picked with
 * TakePhoto, uploaded to OSS, and its URL sent to the server. School and major use a chain of four
 * single-choice pickers. Each successful update posts LoginSuccessBus, which this screen also
 * subscribes to, so it refetches and redraws itself.
 */
package com.tc.examheadlines.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.lzy.okgo.request.PostRequest;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.login.LoginProvinceBean;
import com.tc.examheadlines.bean.mine.MineUserInfoBean;
import com.tc.examheadlines.bus.LoginSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PickChooseUtil;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.widget.ChooseImagePopupWindow;
import com.tc.examheadlines.ui.widget.ChooseSexPopupWindow;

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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the TakePhoto result listener and as the permission InvokeListener, so the photo library
 * reports picks and permission checks back to this activity.
 */
public class MinePersonalActivity extends BaseBackActivity implements TakePhoto.TakeResultListener, InvokeListener {
    // 个人资料
    @BindView(R.id.iv_headPortrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_proveType)
    TextView tvProveType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_read_school)
    TextView tvReadSchool;
    /**
     * Holds the pending photo call while a permission request is waiting, so it can be resumed
     * once the user answers.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    private ChooseSexPopupWindow sexPopupWindow;
    private ChooseImagePopupWindow chooseImagePopupWindow;

    /**
     * Each pick creates a new target file named with the current time in milliseconds, so repeated
     * picks do not overwrite each other.
     */
    private File photoFile;
    /**
     * The current OSS upload; uploadCanUse checks it so that only one avatar upload runs at a
     * time.
     */
    private OSSAsyncTask task;

    /**
     * Each list is cleared and refilled on every successful fetch, and its order matches the
     * picker rows, so a picked position indexes straight into the list.
     */
    private List<LoginProvinceBean.DataBean> provinceList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> schoolList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> subjectList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> professionList = new ArrayList<>();

    /**
     * Only school_id and specialty_id are sent to the server; province_id and subject_id are used
     * only to query the next picker level.
     */
    private String province_id, school_id, subject_id, specialty_id;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_personal_activity;
    }

    @Override
    protected void initView() {
        // A user type of 1 labels the row as undergraduate school; any other value labels it as
        // the graduate-entrance school.
        if (SpTool.getUserType() == 1) {
            tvReadSchool.setText("本科院校");
        } else {
            tvReadSchool.setText("考研院校");
        }
    }

    @Override
    protected void init() {
        // 网络请求
        getUserInfoApi();
    }

    // 拍照或选图成功后上传头像
    @Override
    public void takeSuccess(TResult result) {
        // The compressed file's name becomes the OSS object name, and that name is later turned
        // back into the avatar URL.
        List<File> photos = new ArrayList<>();
        File file = new File(result.getImage().getCompressPath());
        photos.add(file);
        uploadImgHeadToByOss(file.getName(), result.getImage().getCompressPath());
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed back with the stored invokeParam, so a photo call that was waiting
        // on permission can go on after the user grants it.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only a WAIT result is stored; granted or denied results return at once and need no later
        // resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created here, before the base setup runs, because the avatar
        // popup listener uses the takePhoto field directly rather than the getter and needs it to
        // be non-null.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the camera, gallery and crop results first, so it can finish cropping and
        // compressing and then call takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Nickname, name, address, grade and WeChat all open the same edit screen and differ only in
     * the STATUS extra, which runs from 1 to 5 in that order; mobile and proof type open their own
     * screens.
     */
    @OnClick({R.id.ll_nickname, R.id.ll_name, R.id.ll_sex, R.id.ll_address, R.id.ll_grade, R.id.ll_mobile,
            R.id.ll_head, R.id.ll_proveType, R.id.ll_school, R.id.ll_weChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nickname:
                Intent nicknameIntent = new Intent(this, MineUpdateNicknameActivity.class);
                nicknameIntent.putExtra("STATUS", 1);
                openActivity(nicknameIntent);
                break;
            case R.id.ll_name:
                Intent nameIntent = new Intent(this, MineUpdateNicknameActivity.class);
                nameIntent.putExtra("STATUS", 2);
                openActivity(nameIntent);
                break;
            case R.id.ll_address:
                Intent addressIntent = new Intent(this, MineUpdateNicknameActivity.class);
                addressIntent.putExtra("STATUS", 3);
                openActivity(addressIntent);
                break;
            case R.id.ll_grade:
                Intent gradeIntent = new Intent(this, MineUpdateNicknameActivity.class);
                gradeIntent.putExtra("STATUS", 4);
                openActivity(gradeIntent);
                break;
            case R.id.ll_weChat:
                Intent weChatIntent = new Intent(this, MineUpdateNicknameActivity.class);
                weChatIntent.putExtra("STATUS", 5);
                openActivity(weChatIntent);
                break;
            case R.id.ll_sex:
                // Both popups are anchored to the avatar view at the bottom, and the rest of the
                // window is dimmed to half opacity while they show.
                getSexPopupWindow().showAtLocation(ivHeadPortrait, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, mActivity);
                break;
            case R.id.ll_head:
                getChooseImagePopupWindow().showAtLocation(ivHeadPortrait, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, mActivity);
                break;
            case R.id.ll_mobile:
                openActivity(MineUpdateMobileActivity.class);
                break;
            case R.id.ll_proveType:
                openActivity(MineUpdateProveActivity.class);
                break;
            case R.id.ll_school:
                // Starts the school and major chain: province, then school, then subject, then
                // major, and finally the update request.
                getProvinceApi();
                break;
        }
    }

    // 省份
    private void getProvinceApi() {
        // If the request fails, reports failure, or returns an empty list, no picker appears and
        // the chain stops here without changing anything.
        OkGo.<LoginProvinceBean>post(HttpConstant.HOME_WK_GET_PROVINCE)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        if (response.body().isSuccess() && !OtherTool.isListEmpty(response.body().data)) {
                            provinceList.clear();
                            provinceList.addAll(response.body().data);
                            showPick(provinceList, 1);
                        }
                    }
                });
    }

    /**
     * Schools are fetched for the province picked in the previous step.
     */
    private void getSchoolApi(String provinceId) {
        OkGo.<LoginProvinceBean>post(HttpConstant.HOME_WK_GET_SCHOOL)
                .params("province_id", provinceId)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        if (response.body().isSuccess() && !OtherTool.isListEmpty(response.body().data)) {
                            schoolList.clear();
                            schoolList.addAll(response.body().data);
                            showPick(schoolList, 2);
                        }
                    }
                });
    }

    /**
     * The subject list is fetched without any parameter, so it does not depend on the school just
     * picked.
     */
    private void getSubjectApi() {
        OkGo.<LoginProvinceBean>post(HttpConstant.HOME_WK_GET_SUBJECT)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        if (response.body().isSuccess() && !OtherTool.isListEmpty(response.body().data)) {
                            subjectList.clear();
                            subjectList.addAll(response.body().data);
                            showPick(subjectList, 3);
                        }
                    }
                });
    }

    /**
     * Majors are fetched for the picked subject; picking one of them ends the chain.
     */
    private void getProfessionApi(String subjectId) {
        OkGo.<LoginProvinceBean>post(HttpConstant.HOME_WK_GET_SPECIALTY)
                .params("subject_id", subjectId)
                .execute(new JsonCallback<LoginProvinceBean>() {
                    @Override
                    public void onSuccess(Response<LoginProvinceBean> response) {
                        if (response.body().isSuccess() && !OtherTool.isListEmpty(response.body().data)) {
                            professionList.clear();
                            professionList.addAll(response.body().data);
                            showPick(professionList, 4);
                        }
                    }
                });
    }

    // 1省份 2学校 3科目 4专业
    private void showPick(final List<LoginProvinceBean.DataBean> list, final int type) {
        // The titles are copied in list order, so picker position n matches list.get(n); for
        // example, picking the third row reads list.get(2).id.
        List<String> provinces = new ArrayList<>();
        for (LoginProvinceBean.DataBean bean : list) {
            provinces.add(bean.title);
        }

        // The type tells the callback which id to record and which step comes next; types 1 to 3
        // start the next fetch, and type 4 submits the update.
        PickChooseUtil.showSinglePickView(mContext, provinces, (content, position) -> {
            switch (type) {
                case 1:
                    province_id = list.get(position).id;
                    // 通过省份获取学校
                    getSchoolApi(province_id);
                    break;
                case 2:
                    school_id = list.get(position).id;
                    // 获取专业科目
                    getSubjectApi();
                    break;
                case 3:
                    subject_id = list.get(position).id;
                    // 获取该科目下的专业
                    getProfessionApi(subject_id);
                    break;
                case 4:
                    specialty_id = list.get(position).id;
                    // 修改专业与学校
                    updateSchoolApi(specialty_id);
                    break;
            }
        });
    }

    /**
     * Sends the school picked earlier together with the major just picked, in one request to the
     * shared profile-update endpoint.
     */
    private void updateSchoolApi(String specialtyId) {
        PostRequest<String> request = OkGo.<String>post(HttpConstant.MINE_UPDATE_INFO)
                .params("school_id", school_id)
                .params("specialty_id", specialtyId);

        request.execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (verifyJson(response.body())) {
                    ToastTool.show("修改成功");
                    // The user info is not edited locally here; the bus event makes this screen
                    // refetch it and redraw the school text.
                    EventBus.getDefault().post(new LoginSuccessBus());
                }
            }
        });
    }

    private ChooseSexPopupWindow getSexPopupWindow() {
        if (null == sexPopupWindow) {
            sexPopupWindow = new ChooseSexPopupWindow(this);
            // The popup choice is mapped in reverse: choice 1 sends sex 2 and choice 2 sends sex
            // 1. refreshInfo shows 1 as male and any other value as female. Any other choice sends
            // nothing but still closes the popup.
            sexPopupWindow.setOnChooseListener(choice -> {
                if (1 == choice) {
                    updateSexApi(2);
                } else if (2 == choice) {
                    updateSexApi(1);
                }
                sexPopupWindow.dismiss();
            });
        }
        return sexPopupWindow;
    }

    private ChooseImagePopupWindow getChooseImagePopupWindow() {
        // The popup is built only once; each later tap reuses it, along with its listener.
        if (null == chooseImagePopupWindow) {
            chooseImagePopupWindow = new ChooseImagePopupWindow(this);
            chooseImagePopupWindow.setOnChooseListener(choice -> {
                switch (choice) {
                    case 1:
                        // Both camera and gallery crop to a 1:1 square with TakePhoto's own
                        // cropper, and compress the result to at most 200 * 1024 bytes.
                        CropOptions captureOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        CompressConfig captureConfig = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
                        takePhoto.onEnableCompress(captureConfig, true);

                        // The file sits in the external storage root, and its parent directory is
                        // created if it is missing, before the URI is handed to the camera.
                        photoFile = new File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) {
                            photoFile.getParentFile().mkdirs();
                        }
                        Uri cameraUri = Uri.fromFile(photoFile);
                        takePhoto.onPickFromCaptureWithCrop(cameraUri, captureOptions);
                        break;

                    case 2:
                        CropOptions galleryOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                        CompressConfig galleryConfig = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
                        takePhoto.onEnableCompress(galleryConfig, true);

                        photoFile = new File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) {
                            photoFile.getParentFile().mkdirs();
                        }
                        Uri uri = Uri.fromFile(photoFile);
                        takePhoto.onPickFromGalleryWithCrop(uri, galleryOptions);
                        break;
                }
                // The popup is closed for every choice, including ones that match neither case.
                chooseImagePopupWindow.dismiss();
            });
        }
        return chooseImagePopupWindow;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped in a proxy, so that calls needing permissions go
            // through invoke() first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    // 获取个人信息
    private void getUserInfoApi() {
        // Called on startup and again each time LoginSuccessBus arrives, so every successful
        // update ends with a fresh fetch.
        OkGo.<String>post(HttpConstant.MINE_USER_INFO)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            MineUserInfoBean bean = getGson().fromJson(response.body(), MineUserInfoBean.class);
                            // A status of 3 shows a blacklisted-account toast, opens MainActivity
                            // with STATUS 0, and returns before anything is stored or shown.
                            if (bean.data.status == 3) {
                                ToastTool.show("账号已被拉黑");
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("STATUS", 0);
                                openActivity(intent);
                                return;
                            }
                            // Every field is written to SpTool first, and refreshInfo then reads
                            // them back, so the views always show what was stored. The mobile
                            // number is not part of this response, so its row keeps the stored
                            // value.
                            SpTool.saveNickname(bean.data.nickname);
                            SpTool.saveSex(bean.data.sex);
                            SpTool.saveUserName(bean.data.username);
                            SpTool.saveHeadPortrait(bean.data.img_url);
                            SpTool.saveSchool(bean.data.student);
                            SpTool.saveProfessionName(bean.data.specialty);
                            SpTool.saveProveStatus(bean.data.status);
                            SpTool.saveFanCount(bean.data.attention_num);
                            SpTool.saveAttentionCount(bean.data.attention_count);
                            SpTool.saveLikeCount(bean.data.like_num);
                            SpTool.saveShareCount(bean.data.share_count);
                            SpTool.saveBalance(bean.data.money);
                            SpTool.saveIntegralCount(bean.data.integral_num);
                            SpTool.saveAddress(bean.data.address);
                            SpTool.saveGrade(bean.data.grade);
                            SpTool.saveWeChat(bean.data.weixin);
                            SpTool.saveProveWay(bean.data.card_type);

                            refreshInfo();
                        }
                    }
                });
    }

    /**
     * Reads only from SpTool and never from the response, so it shows whatever was last saved.
     */
    private void refreshInfo() {
        ImgLoadUtil.getInstance().displayCircle(this, ivHeadPortrait, SpTool.getHeadPortrait());
        tvNickname.setText(SpTool.getNickname());
        tvName.setText(SpTool.getUserName());
        // A sex of 1 shows male; any other stored value, including 0, shows female.
        tvSex.setText(SpTool.getSex() == 1 ? "男" : "女");
        tvMobile.setText(SpTool.getMobile());
        tvWeChat.setText(SpTool.getWeChat());
        // Proof type 1 is an ID card and 2 is a student card; any other value falls back to
        // admission notice or transcript.
        switch (SpTool.getProveWay()) {
            case 1:
                tvProveType.setText("身份证");
                break;
            case 2:
                tvProveType.setText("学生证");
                break;
            default:
                tvProveType.setText("录取通知书/成绩单");
                break;
        }
        tvAddress.setText(SpTool.getAddress());
        // Joins school and major with " - ", for example "School A - Major B".
        tvSchool.setText(String.format("%s - %s", SpTool.getSchool(), SpTool.getProfessionName()));
        tvGrade.setText(SpTool.getGrade());
        String proveStr;
        // This block maps the same proof value by the same rules as the switch above, and its text
        // is what the row finally shows.
        int proveStatus = SpTool.getProveWay();
        if (1 == proveStatus) {
            proveStr = "身份证";
        } else if (2 == proveStatus) {
            proveStr = "学生证";
        } else {
            proveStr = "录取通知书/成绩单";
        }
        tvProveType.setText(proveStr);
    }


    // 上传任务是否空闲
    private boolean uploadCanUse() {
        // Idle means no upload has started yet, or the last one has completed or been canceled.
        return null == task || task.isCompleted() || task.isCanceled();
    }

    // oss
    private void uploadImgHeadToByOss(String imgName, String imgPath) {
        // A second pick made while an upload is still running is dropped with a toast, and the new
        // file is never sent.
        if (!uploadCanUse()) {
            ToastTool.show("上个任务正在进行, 请稍后重试");
            return;
        }

        // OssTool builds the put request from the object name and the local file path.
        PutObjectRequest request = OssTool.uploadImg(imgName, imgPath);
        request.setProgressCallback((putObjectRequest, currentSize, totalSize) -> {
            // The multiplication is done in long arithmetic before the division; for example,
            // 51200 of 204800 bytes gives 5120000 / 204800 = 25 percent. The value is only logged.
            int progress = (int) (100 * currentSize / totalSize);
            Log.e("upload", progress + "%");
        });

        // The avatar URL is sent to the server only after OSS confirms the upload, so the profile
        // never points at a missing object.
        task = OssTool.getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String imgUrl = OssTool.getImgUrl(imgName);

                // 更新头像
                updateImgHeadApi(imgUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The toast shows the service error text if there is one, else the client error
                // text, else an empty string.
                String exception = "";
                if (clientException != null) {
                    clientException.printStackTrace();
                    exception = clientException.toString();
                }

                ToastTool.show(serviceException != null ? serviceException.toString() : exception);
            }
        });
    }

    // 更新头像
    private void updateImgHeadApi(String imgUrl) {
        // Only img_url is sent; the new avatar shows once the bus-driven refetch stores the new
        // URL and refreshInfo reloads it.
        PostRequest<String> request = OkGo.<String>post(HttpConstant.MINE_UPDATE_INFO)
                .params("img_url", imgUrl);

        request.execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (verifyJson(response.body())) {
                    ToastTool.show("修改成功");
                    EventBus.getDefault().post(new LoginSuccessBus());
                }
            }
        });
    }

    // 修改性别
    private void updateSexApi(final int sex) {
        // If the choice equals the stored sex, success is shown at once and no request is made.
        if (SpTool.getSex() == sex) {
            ToastTool.show("修改成功");
            return;
        }

        // This endpoint is also used for the school and avatar updates; here only the sex
        // parameter is sent.
        OkGo.<BaseBean>post(HttpConstant.MINE_UPDATE_INFO)
                .params("sex", sex)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            ToastTool.show("修改成功");
                            // The new sex is saved locally before the bus triggers the refetch, so
                            // the stored value is current even if that refetch fails.
                            SpTool.saveSex(sex);
                            EventBus.getDefault().post(new LoginSuccessBus());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A running avatar upload is canceled, and the reference is cleared, when the screen is
        // destroyed.
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
    }

    @Override
    protected String initTitle() {
        return "个人资料";
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected boolean useEventBus() {
        // Tells the base class to register this activity with EventBus, which
        // refreshPersonalInfoBus needs to receive events.
        return true;
    }

    /**
     * Runs on the main thread because getUserInfoApi eventually updates views through refreshInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonalInfoBus(LoginSuccessBus bus) {
        getUserInfoApi();
    }
}
