/*
 * Runs a verification form for senior students. The user uploads an avatar and proof images, fills
 * in text fields, and picks province, school, subject, major, entry year and admission type from
 * server lists, then everything is sent in one POST. Images pass through TakePhoto (camera or
 * gallery, with crop and compression) and then to OSS in uploadImgByOss; the resulting URL lands
 * in the per-slot URL field chosen by imgType. A single OptionsPickerView serves all six lists,
 * with singleType naming the list it currently shows. Each list keeps its titles in a *Str list
 * and the parsed response in a matching *Arr bean at the same indexes, and a *DefaultPos of -1
 * means nothing is chosen yet.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class LoginSeniorAuthenticationActivity extends BaseBackActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily by getTakePhoto; every TakePhoto call should go through that getter so the
     * permission-checking proxy is used.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call only while it waits on a runtime permission (stored in invoke), so
     * onRequestPermissionsResult can resume that same call.
     */
    private InvokeParam invokeParam;
    //头像url
    private String headUrl;
    //身份证正面url
    private String sfzUpUrl;
    //身份证反面url
    private String sfzDownUrl;
    //考研准考证url
    private String zkzUrl;
    //录取通知书url
    private String lqtzsUrl;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.et_goodAt)
    EditText etGoodAt;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.et_motto)
    EditText etMotto;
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
    @BindView(R.id.tv_matriculate)
    TextView tvMatriculate;
    @BindView(R.id.fl_sfz_up)
    FrameLayout flSfzUp;
    @BindView(R.id.iv_sfz_up)
    ImageView ivSfzUp;
    @BindView(R.id.tv_sfz_up)
    TextView tvSfzUp;
    @BindView(R.id.fl_sfz_down)
    FrameLayout flSfzDown;
    @BindView(R.id.iv_sfz_down)
    ImageView ivSfzDown;
    @BindView(R.id.tv_sfz_down)
    TextView tvSfzDown;
    @BindView(R.id.fl_kyzkz)
    FrameLayout flKyzkz;
    @BindView(R.id.iv_kyzkz)
    ImageView ivKyzkz;
    @BindView(R.id.tv_kyzkz)
    TextView tvKyzkz;
    @BindView(R.id.fl_lqtzs)
    FrameLayout flLqtzs;
    @BindView(R.id.iv_lqtzs)
    ImageView ivLqtzs;
    @BindView(R.id.tv_lqtzs)
    TextView tvLqtzs;
    @BindView(R.id.iv_protocol)
    ImageView ivProtocol;
    @BindView(R.id.tv_tzs)
    TextView tvTzs;
    @BindView(R.id.tv_sfz)
    TextView tvSfz;
    @BindView(R.id.tv_zkz)
    TextView tvZkz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the saved bundle to TakePhoto before the base class setup runs, so TakePhoto can
        // restore its own state if the activity is recreated during a capture or crop.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.login_senior_authentication_activity;
    }

    @Override
    protected String initTitle() {
        return "学长学姐认证";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // The fetch callbacks clear and refill these six lists, and the click handlers and picker
        // read them, so they must exist before any of those run.
        provinceStr = new ArrayList<>();
        schoolStr = new ArrayList<>();
        subjectStr = new ArrayList<>();
        professionStr = new ArrayList<>();
        yearStr = new ArrayList<>();
        matriculateStr = new ArrayList<>();
    }

    /**
     * A single handler serves every tappable view. Image slots open the chooser, list rows open or
     * load the picker, and the rest toggle options or submit.
     */
    @OnClick({R.id.ll_head_portrait, R.id.ll_province, R.id.ll_school, R.id.ll_subject, R.id.ll_profession,
            R.id.ll_year, R.id.ll_matriculate, R.id.iv_sfz_up, R.id.iv_sfz_down, R.id.iv_kyzkz, R.id.iv_lqtzs,
            R.id.iv_protocol, R.id.tv_protocol, R.id.tv_man, R.id.iv_man, R.id.tv_woman, R.id.iv_woman, R.id.tv_sfz,
            R.id.tv_zkz, R.id.tv_lqtzs, R.id.tv_protocolContent, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Each image slot sets imgType before opening the chooser, because the later upload reads
        // imgType to know which slot the image belongs to.
        switch (view.getId()) {
            case R.id.ll_head_portrait:
                imgType = IMG_TYPE_HEAD;
                // tvProfession only anchors the popup; with Gravity.BOTTOM it appears at the
                // bottom of the window, and the background is dimmed to half alpha while it shows.
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            case R.id.ll_province:
                singleType = SINGLE_TYPE_PROVINCE;
                // A null provinceArr means the list was never loaded. getProvinceApi opens the
                // picker itself once the data arrives, and a rejected fetch leaves provinceArr
                // null, so the next tap tries again.
                if (provinceArr == null) {
                    //初始化获取省
                    getProvinceApi();
                } else {
                    // The picker is shared, so its data is swapped to this list on every open, and
                    // the last chosen index is preselected when there is one.
                    getOptionPickerView().setPicker(provinceStr);
                    if (-1 != provinceDefaultPos) {
                        getOptionPickerView().setSelectOptions(provinceDefaultPos);
                    }
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_school:
                singleType = SINGLE_TYPE_SCHOOL;
                // Schools are only loaded after a province is picked in the picker callback, so an
                // empty province list means no province can have been chosen. An empty school list
                // after that means the school fetch has not filled it, since getSchoolApi clears
                // it before parsing.
                if (OtherTool.isListEmpty(provinceStr)) {
                    ToastTool.show("请先选择所在省份");
                } else {
                    if (OtherTool.isListEmpty(schoolStr)) {
                        ToastTool.show("暂无学校数据");
                    } else {
                        getOptionPickerView().setPicker(schoolStr);
                        if (-1 != schoolDefaultPos) {
                            getOptionPickerView().setSelectOptions(schoolDefaultPos);
                        }
                        getOptionPickerView().show();
                    }
                }
                break;
            case R.id.ll_subject:
                singleType = SINGLE_TYPE_SUBJECT;
                if (subjectArr == null) {
                    getSubjectApi();
                } else {
                    getOptionPickerView().setPicker(subjectStr);
                    if (-1 != subjectDefaultPos) {
                        getOptionPickerView().setSelectOptions(subjectDefaultPos);
                    }
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_profession:
                singleType = SINGLE_TYPE_PROFESSION;
                // Majors depend on the subject in the same way schools depend on the province;
                // they are loaded by getProfessionApi once a subject is picked.
                if (OtherTool.isListEmpty(subjectStr)) {
                    ToastTool.show("请先选择学科");
                } else {
                    if (OtherTool.isListEmpty(professionStr)) {
                        ToastTool.show("暂无专业数据");
                    } else {
                        getOptionPickerView().setPicker(professionStr);
                        if (-1 != professionDefaultPos) {
                            getOptionPickerView().setSelectOptions(professionDefaultPos);
                        }
                        getOptionPickerView().show();
                    }
                }
                break;
            case R.id.ll_year:
                singleType = SINGLE_TYPE_YEAR;
                // Year and admission lists have no dependency and load on the first tap, like
                // provinces.
                if (yearArr == null) {
                    getYearApi();
                } else {
                    getOptionPickerView().setPicker(yearStr);
                    if (-1 != yearDefaultPos) {
                        getOptionPickerView().setSelectOptions(yearDefaultPos);
                    }
                    getOptionPickerView().show();
                }
                break;
            case R.id.ll_matriculate:
                singleType = SINGLE_TYPE_MATRICULATE;
                if (matriculateArr == null) {
                    getMatriculateApi();
                } else {
                    getOptionPickerView().setPicker(matriculateStr);
                    if (-1 != matriculateDefaultPos) {
                        getOptionPickerView().setSelectOptions(matriculateDefaultPos);
                    }
                    getOptionPickerView().show();
                }
                break;
            // Document slots only record their target here; the upload starts later from
            // takeSuccess.
            case R.id.iv_sfz_up:
                imgType = IMG_TYPE_SFZ_UP;
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            case R.id.iv_sfz_down:
                imgType = IMG_TYPE_SFZ_DOWN;
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            case R.id.iv_kyzkz:
                imgType = IMG_TYPE_ZKZ;
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            case R.id.iv_lqtzs:
                imgType = IMG_TYPE_LQTZS;
                getChooseImagePopupWindow().showAtLocation(tvProfession, Gravity.BOTTOM, 0, 0);
                OtherTool.setBackgroundAlpha(0.5f, this);
                break;
            // The icon and the label both toggle the same agreement flag.
            case R.id.iv_protocol:
            case R.id.tv_protocol:
                changeProtocolAgree();
                break;
            case R.id.tv_protocolContent:
                LoginAgreementActivity.Companion.start(mActivity, 4);
                break;
            case R.id.tv_man:
            case R.id.iv_man:
                // Icon and label for each sex share one handler; tapping the sex that is already
                // selected changes nothing.
                changeSex(SEX_MAN);
                break;
            case R.id.tv_woman:
            case R.id.iv_woman:
                changeSex(SEX_WOMAN);
                break;
            case R.id.tv_sfz:
                // Each tab changes which proof images are shown and which ones submitApi later
                // requires.
                changeProveWay(PROVE_WAY_SFZ);
                break;
            case R.id.tv_zkz:
                changeProveWay(PROVE_WAY_ZKZ);
                break;
            case R.id.tv_lqtzs:
                changeProveWay(PROVE_WAY_LQTZS);
                break;
            case R.id.tv_submit:
                // All validation happens inside submitApi, and nothing is sent until every check
                // passes.
                submitApi();
                break;
        }
    }

    /**
     * 改变学员协议同意勾选状态
     */
    private boolean protocolAgree = true;

    /**
     * Flips the flag and its checkbox icon. submitApi refuses to send while the flag is false; it
     * starts true, so submitting works unless the user unchecks it.
     */
    private void changeProtocolAgree() {
        protocolAgree = !protocolAgree;
        ivProtocol.setImageResource(protocolAgree ? R.mipmap.login_check_on : R.mipmap.login_check_un);
    }

    /**
     * 性别选择
     */
    private final byte SEX_MAN = 0x01;
    private final byte SEX_WOMAN = 0x02;
    /**
     * The selected sex, sent as the number 1 or 2 in the sex parameter; it starts as SEX_WOMAN.
     */
    private byte sex = SEX_WOMAN;

    /**
     * There are only two values, so a change away from SEX_MAN must be to SEX_WOMAN and the
     * reverse. The icons are therefore swapped based on the old value before it is overwritten.
     */
    private void changeSex(byte sex) {
        if (this.sex != sex) {
            if (SEX_MAN == this.sex) {
                ivMan.setImageResource(R.mipmap.login_check_un);
                ivWoman.setImageResource(R.mipmap.login_check_on);
            } else {
                ivMan.setImageResource(R.mipmap.login_check_on);
                ivWoman.setImageResource(R.mipmap.login_check_un);
            }
            this.sex = sex;
        }
    }

    /**
     * 弹窗选择值
     */
    private final byte SINGLE_TYPE_PROVINCE = 0x01;
    private final byte SINGLE_TYPE_SCHOOL = 0x02;
    private final byte SINGLE_TYPE_SUBJECT = 0x03;
    private final byte SINGLE_TYPE_PROFESSION = 0x04;
    private final byte SINGLE_TYPE_YEAR = 0x05;
    private final byte SINGLE_TYPE_MATRICULATE = 0x06;
    /**
     * Tells the shared picker callback which list is on screen. Each click handler sets it before
     * showing the picker or before starting a fetch that shows it.
     */
    private byte singleType = SINGLE_TYPE_PROVINCE;
    /**
     * Each *DefaultPos is the chosen index into its *Str list and *Arr data, or -1 while nothing
     * is chosen. submitApi rejects any that is still -1, and the click handlers use them to reopen
     * the picker at the earlier choice.
     */
    private int provinceDefaultPos = -1;
    private int schoolDefaultPos = -1;
    private int subjectDefaultPos = -1;
    private int professionDefaultPos = -1;
    private int yearDefaultPos = -1;
    private int matriculateDefaultPos = -1;

    /**
     * 头像/资料上传
     */
    private final byte IMG_TYPE_HEAD = 0x01;
    private final byte IMG_TYPE_SFZ_UP = 0x02;
    private final byte IMG_TYPE_SFZ_DOWN = 0x03;
    private final byte IMG_TYPE_ZKZ = 0x04;
    private final byte IMG_TYPE_LQTZS = 0x05;
    /**
     * The slot the next picked image is for, set before the chooser opens. It also sets the crop
     * ratio: 1:1 for the avatar and 5:3 for the four document slots.
     */
    private byte imgType = IMG_TYPE_HEAD;

    /**
     * 认证方式选择
     */
    private final byte PROVE_WAY_SFZ = 0x01;
    private final byte PROVE_WAY_ZKZ = 0x02;
    private final byte PROVE_WAY_LQTZS = 0x03;
    /**
     * Defaults to the admission-ticket way. It is sent as card_type (1, 2 or 3) and decides which
     * URLs go into card_url.
     */
    private byte proveWay = PROVE_WAY_ZKZ;

    /**
     * First undoes the current way's views by hiding its upload frames and greying its tab, then
     * stores the new way and shows its frames with a blue tab, so one way's frames show at a time.
     * Choosing the way that is already current does nothing.
     */
    private void changeProveWay(byte proveWay) {
        if (this.proveWay != proveWay) {
            switch (this.proveWay) {
                case PROVE_WAY_SFZ:
                    flSfzUp.setVisibility(View.GONE);
                    flSfzDown.setVisibility(View.GONE);
                    tvSfz.setBackgroundColor(ContextCompat.getColor(this, R.color.login_senior_bray_btn_bg));
                    break;
                case PROVE_WAY_ZKZ:
                    flKyzkz.setVisibility(View.GONE);
                    tvZkz.setBackgroundColor(ContextCompat.getColor(this, R.color.login_senior_bray_btn_bg));
                    break;
                case PROVE_WAY_LQTZS:
                    flLqtzs.setVisibility(View.GONE);
                    tvLqtzs.setBackgroundColor(ContextCompat.getColor(this, R.color.login_senior_bray_btn_bg));
                    break;
            }
            this.proveWay = proveWay;
            switch (this.proveWay) {
                case PROVE_WAY_SFZ:
                    flSfzUp.setVisibility(View.VISIBLE);
                    flSfzDown.setVisibility(View.VISIBLE);
                    tvSfz.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                    break;
                case PROVE_WAY_ZKZ:
                    flKyzkz.setVisibility(View.VISIBLE);
                    tvZkz.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                    break;
                case PROVE_WAY_LQTZS:
                    flLqtzs.setVisibility(View.VISIBLE);
                    tvLqtzs.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can continue its capture, crop and compress chain,
        // which ends in takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The bound proxy routes each TakePhoto call through invoke below, which checks the needed
     * permission before the call goes ahead.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file's name becomes the OSS object name and its path the upload source;
        // uploadImgByOss captures imgType to place the result.
        uploadImgByOss(new File(result.getImage().getCompressPath()).getName(), result.getImage().getCompressPath());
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
        // Turns the grant result into a permission type and lets TakePhoto go on with the call
        // saved in invokeParam when it was granted.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType permissionType = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request was started, so the call is kept for
        // onRequestPermissionsResult to resume.
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            this.invokeParam = invokeParam;
        }
        return permissionType;
    }

    private ChooseImagePopupWindow chooseImagePopupWindow;

    /**
     * Built once and reused. Its listener reads imgType when a choice is made, so the same popup
     * serves all five image slots.
     */
    private ChooseImagePopupWindow getChooseImagePopupWindow() {
        if (null == chooseImagePopupWindow) {
            chooseImagePopupWindow = new ChooseImagePopupWindow(this);
            chooseImagePopupWindow.setOnChooseListener(type -> {
                switch (type) {
                    // Type 1 is the camera and type 2 the gallery; both crop with TakePhoto's own
                    // cropper and then compress.
                    case 1:
                        //拍照
                        CropOptions cropOptions;
                        if (imgType == IMG_TYPE_HEAD) {
                            cropOptions = new CropOptions.Builder()
                                    .setAspectX(1)
                                    .setAspectY(1)
                                    .setWithOwnCrop(true)
                                    .create();
                        } else {
                            cropOptions = new CropOptions.Builder()
                                    .setAspectX(5)
                                    .setAspectY(3)
                                    .setWithOwnCrop(true)
                                    .create();
                        }
                        // Caps the compressed image at 200 * 1024 = 204800. The true argument to
                        // onEnableCompress asks TakePhoto to show its dialog while compressing.
                        CompressConfig compressConfig = new CompressConfig.Builder()
                                .setMaxSize(200 * 1024)
                                .create();
                        getTakePhoto().onEnableCompress(compressConfig, true);
                        // A new name, ksy_img_ plus the current millisecond count plus .jpg, keeps
                        // each capture from overwriting an earlier one in external storage.
                        photoFile = new File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        // Creates the parent directory if it is missing so the capture and crop
                        // can write the file.
                        if (!photoFile.getParentFile().exists()) {
                            photoFile.getParentFile().mkdirs();
                        }
                        Uri imageUri = Uri.fromFile(photoFile);
                        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                        break;
                    case 2:
                        //相册
                        CropOptions options;
                        if (imgType == IMG_TYPE_HEAD) {
                            options = new CropOptions.Builder()
                                    .setAspectX(1)
                                    .setAspectY(1)
                                    .setWithOwnCrop(true)
                                    .create();
                        } else {
                            options = new CropOptions.Builder()
                                    .setAspectX(5)
                                    .setAspectY(3)
                                    .setWithOwnCrop(true)
                                    .create();
                        }
                        CompressConfig config = new CompressConfig.Builder()
                                .setMaxSize(200 * 1024)
                                .create();
                        getTakePhoto().onEnableCompress(config, true);
                        // Gallery picks also get their own output file, because the cropped copy
                        // is written to this URI and not over the chosen original.
                        photoFile = new File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg");
                        if (!photoFile.getParentFile().exists()) {
                            photoFile.getParentFile().mkdirs();
                        }
                        Uri uri = Uri.fromFile(photoFile);
                        getTakePhoto().onPickFromGalleryWithCrop(uri, options);
                        break;
                }
                // The popup is dismissed after either choice; any other type just closes it.
                chooseImagePopupWindow.dismiss();
            });
        }
        return chooseImagePopupWindow;
    }

    private File photoFile;

    private void uploadImgApi(List<File> files) {
        OkGo.<String>post(HttpConstant.BASE_UPLOAD_IMG)
                .addFileParams("file[]", files)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            LoginUploadImgBean bean = getGson().fromJson(response.body(), LoginUploadImgBean.class);
                            switch (imgType) {
                                case IMG_TYPE_HEAD:
                                    headUrl = bean.data.get(0);
                                    ImgLoadUtil.getInstance().displayCircle(LoginSeniorAuthenticationActivity.this, ivHeadPortrait, headUrl);
                                    break;
                                case IMG_TYPE_SFZ_UP:
                                    sfzUpUrl = bean.data.get(0);
                                    ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivSfzUp, sfzUpUrl, 5);
                                    tvSfzUp.setVisibility(View.GONE);
                                    break;
                                case IMG_TYPE_SFZ_DOWN:
                                    sfzDownUrl = bean.data.get(0);
                                    ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivSfzDown, sfzDownUrl, 5);
                                    tvSfzDown.setVisibility(View.GONE);
                                    break;
                                case IMG_TYPE_ZKZ:
                                    zkzUrl = bean.data.get(0);
                                    ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivKyzkz, zkzUrl, 5);
                                    break;
                                case IMG_TYPE_LQTZS:
                                    lqtzsUrl = bean.data.get(0);
                                    ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivLqtzs, lqtzsUrl, 5);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * The one OSS upload that may be running; uploadCanUse and onDestroy read it.
     */
    private OSSAsyncTask task;

    private boolean uploadCanUse() {
        // Allows one upload at a time. A new upload may start when none has run yet, or when the
        // last one has completed or been cancelled.
        return null == task || task.isCompleted() || task.isCanceled();
    }

    /**
     * Starts the OSS upload for a picked image, or refuses with a toast while the previous upload
     * is still running.
     */
    private void uploadImgByOss(String imgName, String filepath) {
        if (uploadCanUse()) {
            // The slot the upload is for; tapping another slot meanwhile changes imgType.
            byte slot = imgType;
            // OssTool builds the put request from the object name and the local file path.
            PutObjectRequest put = OssTool.uploadImg(imgName, filepath);
            // Logs progress as a whole percent: 51200 of 204800 gives 51200 * 100 / 204800 = 25.
            // Multiplying first matters, because 51200 / 204800 * 100 would truncate to 0.
            put.setProgressCallback((request, currentSize, totalSize) -> Log.e("upload", (currentSize * 100 / totalSize) + "%"));
            task = OssTool.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The URL is derived from the object name alone, so the same name used for the
                    // put is passed here.
                    String url = OssTool.getImgUrl(imgName);
                    // Uses the captured slot, not imgType, so tapping another slot during the
                    // upload does not redirect this image. View updates are posted with
                    // runOnUiThread because this callback may run off the main thread.
                    switch (slot) {
                        case IMG_TYPE_HEAD:
                            headUrl = url;
                            runOnUiThread(() -> ImgLoadUtil.getInstance().displayCircle(LoginSeniorAuthenticationActivity.this, ivHeadPortrait, headUrl));
                            break;
                        case IMG_TYPE_SFZ_UP:
                            sfzUpUrl = url;
                            runOnUiThread(() -> {
                                ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivSfzUp, sfzUpUrl, 5);
                                tvSfzUp.setVisibility(View.GONE);
                            });
                            break;
                        case IMG_TYPE_SFZ_DOWN:
                            sfzDownUrl = url;
                            runOnUiThread(() -> {
                                ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivSfzDown, sfzDownUrl, 5);
                                tvSfzDown.setVisibility(View.GONE);
                            });
                            break;
                        case IMG_TYPE_ZKZ:
                            zkzUrl = url;
                            runOnUiThread(() -> ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivKyzkz, zkzUrl, 5));
                            break;
                        case IMG_TYPE_LQTZS:
                            lqtzsUrl = url;
                            runOnUiThread(() -> ImgLoadUtil.getInstance().displayRound(LoginSeniorAuthenticationActivity.this, ivLqtzs, lqtzsUrl, 5));
                            break;
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Prefers the service error text, then the local client error text, and
                    // otherwise shows an empty message.
                    String message;
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        clientException.printStackTrace();
                        message = clientException.toString();
                    } else {
                        message = "";
                    }
                    ToastTool.show(serviceException != null ? serviceException.toString() : message);
                }
            });
        } else {
            // The picked image is dropped in this case, so the user has to choose it again once
            // the running upload ends.
            ToastTool.show("上个任务正在进行, 请稍后重试");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a running upload before the screen is torn down and drops the reference.
        if (null != task) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
    }

    /**
     * Titles shown by the picker. provinceArr keeps the parsed response at the same indexes, so a
     * picked index also finds the province id.
     */
    private List<String> provinceStr;
    private LoginProvinceBean provinceArr;

    private void getProvinceApi() {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_PROVINCE)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            // Cleared only after verifyJson passes, so a rejected response keeps
                            // the old list.
                            provinceStr.clear();
                            LoginProvinceBean bean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : bean.data) {
                                provinceStr.add(dataBean.title);
                            }
                            // Setting provinceArr marks the list as loaded, so later taps reuse it
                            // instead of fetching again.
                            provinceArr = bean;
                            //选择省份重置
                            provinceDefaultPos = -1;
                            tvProvince.setText("");
                            //获取省份弹窗
                            getOptionPickerView().setPicker(provinceStr);
                            // Opens the list at once, so the first tap both loads and shows the
                            // picker; nothing is preselected because the position was just reset.
                            getOptionPickerView().show();
                        }
                    }
                });
    }

    private List<String> schoolStr;
    private LoginProvinceBean schoolArr;

    /**
     * Called from the picker callback after a province is chosen, with that province's id.
     */
    private void getSchoolApi(String provinceId) {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SCHOOL)
                .params("province_id", provinceId)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The clear and reset happen before the verifyJson check. A new province
                        // therefore always discards the old school choice, and a rejected response
                        // leaves the school list empty.
                        schoolStr.clear();
                        //选择学校重置
                        schoolDefaultPos = -1;
                        tvSchool.setText("");
                        if (verifyJson(response.body())) {
                            LoginProvinceBean bean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : bean.data) {
                                schoolStr.add(dataBean.title);
                            }
                            // schoolArr is replaced only on a valid response. schoolStr and
                            // schoolArr stay index-aligned because both come from the same
                            // bean.data order.
                            schoolArr = bean;
                        }
                    }
                });
    }

    private List<String> subjectStr;
    private LoginProvinceBean subjectArr;

    /**
     * Loaded on the first subject tap; like getProvinceApi, it opens the picker when the data
     * arrives.
     */
    private void getSubjectApi() {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SUBJECT)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            subjectStr.clear();
                            LoginProvinceBean bean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : bean.data) {
                                subjectStr.add(dataBean.title);
                            }
                            subjectArr = bean;
                            //选择专业重置
                            professionDefaultPos = -1;
                            tvProfession.setText("");
                            //获取科目弹窗
                            getOptionPickerView().setPicker(subjectStr);
                            getOptionPickerView().show();
                        }
                    }
                });
    }

    private List<String> professionStr;
    private LoginProvinceBean professionArr;

    /**
     * Called from the picker callback with the chosen subject's id. A new subject always clears
     * the old major before the response is checked, the same way getSchoolApi does for schools.
     */
    private void getProfessionApi(String subjectId) {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SPECIALTY)
                .params("subject_id", subjectId)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        professionStr.clear();
                        //选择专业重置
                        professionDefaultPos = -1;
                        tvProfession.setText("");
                        if (verifyJson(response.body())) {
                            LoginProvinceBean bean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : bean.data) {
                                professionStr.add(dataBean.title);
                            }
                            professionArr = bean;
                        }
                    }
                });
    }

    private List<String> yearStr;
    /**
     * The year list feeds two values at submit: the title string as start_school_year and the
     * matching yearArr id as exam_year_id.
     */
    private LoginProvinceBean yearArr;

    private void getYearApi() {
        OkGo.<String>post(HttpConstant.LOGIN_YEAR)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            yearStr.clear();
                            LoginProvinceBean bean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : bean.data) {
                                yearStr.add(dataBean.title);
                            }
                            yearArr = bean;
                            //选择入学年份重置
                            yearDefaultPos = -1;
                            tvYear.setText("");
                            //获取入学年份弹窗
                            getOptionPickerView().setPicker(yearStr);
                            getOptionPickerView().show();
                        }

                    }
                });
    }

    private List<String> matriculateStr;
    /**
     * Admission types are sent by title, so matriculateArr is read only as the loaded marker in
     * the click handler.
     */
    private LoginProvinceBean matriculateArr;

    private void getMatriculateApi() {
        OkGo.<String>post(HttpConstant.LOGIN_MATRICULATE)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (verifyJson(response.body())) {
                            matriculateStr.clear();
                            LoginProvinceBean bean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                            for (LoginProvinceBean.DataBean dataBean : bean.data) {
                                matriculateStr.add(dataBean.title);
                            }
                            matriculateArr = bean;
                            //选择录取方式重置
                            matriculateDefaultPos = -1;
                            tvMatriculate.setText("");
                            //获取录取方式弹窗
                            getOptionPickerView().setPicker(matriculateStr);
                            getOptionPickerView().show();
                        }
                    }
                });
    }

    private OptionsPickerView optionsPickerView;

    /**
     * Built once. The callback uses options1, the only column filled, as an index into the list
     * singleType names, stores it in the matching *DefaultPos and writes its title to the label.
     */
    private OptionsPickerView getOptionPickerView() {
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                switch (singleType) {
                    case SINGLE_TYPE_PROVINCE:
                        provinceDefaultPos = options1;
                        tvProvince.setText(provinceStr.get(provinceDefaultPos));
                        // Choosing a province starts the school fetch for its id, which clears any
                        // earlier school choice.
                        getSchoolApi(provinceArr.data.get(provinceDefaultPos).id);
                        break;
                    case SINGLE_TYPE_SCHOOL:
                        schoolDefaultPos = options1;
                        tvSchool.setText(schoolStr.get(schoolDefaultPos));
                        break;
                    case SINGLE_TYPE_SUBJECT:
                        subjectDefaultPos = options1;
                        tvSubject.setText(subjectStr.get(subjectDefaultPos));
                        // Choosing a subject starts the major fetch for its id, which clears any
                        // earlier major choice.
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
                    case SINGLE_TYPE_MATRICULATE:
                        matriculateDefaultPos = options1;
                        tvMatriculate.setText(matriculateStr.get(matriculateDefaultPos));
                        break;
                }
            }).build();
        }
        return optionsPickerView;
    }

    /**
     * Checks run in screen order; the first failure shows its toast and returns, so one problem is
     * reported per tap.
     */
    private void submitApi() {
        String nickname = etNickname.getText().toString().trim();
        String goodAt = etGoodAt.getText().toString().trim();
        String introduction = etIntroduction.getText().toString().trim();
        String motto = etMotto.getText().toString().trim();
        if (TextUtils.isEmpty(headUrl)) {
            ToastTool.show("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastTool.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(goodAt)) {
            ToastTool.show("请输入你擅长的学科");
            return;
        }
        if (TextUtils.isEmpty(introduction)) {
            ToastTool.show("请输入个人简介");
            return;
        }
        if (TextUtils.isEmpty(motto)) {
            ToastTool.show("请输入你的座右铭");
            return;
        }
        // A -1 index means that picker has never been confirmed.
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
        if (-1 == matriculateDefaultPos) {
            ToastTool.show("请选择录取方式");
            return;
        }
        // Only the proof images of the selected way are checked and sent. For the ID-card way both
        // sides are joined with a pipe, so front URL a and back URL b give a|b; the other ways
        // send a single URL.
        String cardUrl = "";
        switch (proveWay) {
            case PROVE_WAY_SFZ:
                if (TextUtils.isEmpty(sfzUpUrl)) {
                    ToastTool.show("请上传身份证人像面");
                    return;
                }
                cardUrl += sfzUpUrl;
                if (TextUtils.isEmpty(sfzDownUrl)) {
                    ToastTool.show("请上传身份证国徽面");
                    return;
                }
                cardUrl += "|" + sfzDownUrl;
                break;
            case PROVE_WAY_ZKZ:
                if (TextUtils.isEmpty(zkzUrl)) {
                    ToastTool.show("请上传考研准考证");
                    return;
                }
                cardUrl += zkzUrl;
                break;
            case PROVE_WAY_LQTZS:
                if (TextUtils.isEmpty(lqtzsUrl)) {
                    ToastTool.show("请上传研究生学生证/录取通知书/考研成绩单");
                    return;
                }
                cardUrl += lqtzsUrl;
                break;
        }
        // Checked last, after every field, so the agreement toast shows only when everything else
        // is filled in.
        if (!protocolAgree) {
            ToastTool.show("请仔细阅读《考上研研究生兼职入住协议》并同意该协议");
            return;
        }
        // Province, school, subject, major and exam year go as ids from the *Arr beans at the
        // chosen indexes, entry year and admission type go by their titles, and card_type carries
        // the proveWay value.
        OkGo.<String>post(HttpConstant.LOGIN_AUTHENTICATION)
                .params("nickname", nickname)
                .params("sex", sex)
                .params("img_url", headUrl)
                .params("good_subject", goodAt)
                .params("info", introduction)
                .params("motto", motto)
                .params("province_id", provinceArr.data.get(provinceDefaultPos).id)
                .params("school_id", schoolArr.data.get(schoolDefaultPos).id)
                .params("subject_id", subjectArr.data.get(subjectDefaultPos).id)
                .params("specialty_id", professionArr.data.get(professionDefaultPos).id)
                .params("start_school_year", yearStr.get(yearDefaultPos))
                .params("admissions", matriculateStr.get(matriculateDefaultPos))
                .params("card_type", proveWay)
                .params("card_url", cardUrl)
                .params("exam_year_id", yearArr.data.get(yearDefaultPos).id)
                .params("type", 2)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On a valid response the user type is stored and MainActivity opens with
                        // a STATUS extra; otherwise the form stays open as it is.
                        if (verifyJson(response.body())) {
                            ToastTool.show("认证已提交");
                            SpTool.saveUserType(2);
                            openActivity(new Intent(mContext, MainActivity.class)
                                    .putExtra("STATUS", 4));
                        }
                    }
                });
    }
}
