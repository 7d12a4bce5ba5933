/*
 * Screen for posting a paid question to chosen answerers: the user picks a category, a thank-you
 * fee, up to three images and up to three answerers, then submits and pays. Images are uploaded
 * one at a time to OSS as soon as they are picked, and their URLs collect in upUrl, which later
 * feeds the post. Answerers come back from HomePeopleSelectActivity and are inserted ahead of a
 * trailing placeholder item in the adapter, which getIds skips. Submitting checks every input,
 * asks for a payment method in a dialog, posts the advisory, and on a zero response code hands the
 * returned order to WeChat Pay or Alipay; a successful payment opens MainActivity.
 */
package com.tc.examheadlines.ui.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tan.libcommon.util.LogUtil;
import com.tc.examheadlines.R;
import com.tc.examheadlines.alipay.AliPayUtils;
import com.tc.examheadlines.alipay.PayCallbackListener;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeAssignAnswerBean;
import com.tc.examheadlines.bean.home.HomeWkWxPayOrderBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.dialog.OnDialogClickListener;
import com.tc.examheadlines.tool.DialogFragmentUtils;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OssTool;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PickChooseUtil;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.MainActivity;
import com.tc.examheadlines.ui.home.HomePeopleSelectActivity;
import com.tc.examheadlines.ui.home.adapter.HomeAssignAnswerAdapter;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishAdvisoryActivity extends BaseBackActivity {

    @BindView(R.id.tv_advisory_type)
    TextView tvAdvisoryType;
    @BindView(R.id.et_question_title)
    EditText etQuestionTitle;
    @BindView(R.id.et_question_content)
    EditText etQuestionContent;
    @BindView(R.id.tv_thank_fee1)
    TextView tvThankFee1;
    @BindView(R.id.tv_thank_fee2)
    TextView tvThankFee2;
    @BindView(R.id.tv_thank_fee3)
    TextView tvThankFee3;
    @BindView(R.id.tv_thank_fee4)
    TextView tvThankFee4;
    @BindView(R.id.rv_assign_people)
    RecyclerView rvAssignPeople;
    @BindView(R.id.iv_upload_cover1)
    ImageView ivUploadCover1;
    @BindView(R.id.iv_upload_cover2)
    ImageView ivUploadCover2;
    @BindView(R.id.iv_upload_cover3)
    ImageView ivUploadCover3;
    @BindView(R.id.iv_upload_cover_add)
    ImageView ivUploadCoverAdd;
    /**
     * Holds the chosen answerers followed by one placeholder item (viewType 2) that stays last;
     * clicks on its ll_assign_people child open the answerer picker.
     */
    private HomeAssignAnswerAdapter answerAdapter;

    /**
     * Category labels offered by the single-choice picker; the chosen label text, not its index,
     * is later sent as the post's type.
     */
    private String[] type = {"择校", "初试", "复试", "备考", "推免", "调剂", "留学", "其他"};

    /**
     * Index 0 to 3 of the highlighted fee button; it must change together with selectFee, which
     * holds the matching amount 1, 2, 5 or 10.
     */
    private int selectFeeType = 0;
    private int selectFee = 1;//选中的打赏金额
    /**
     * Handle of the latest image upload; uploadCanUse reads it to block a new pick while one is
     * running, and onDestroy cancels it.
     */
    private OSSAsyncTask task;
    /**
     * URLs of uploaded images in upload order, kept to at most three by openImage's selection
     * limit; nothing on this screen removes entries.
     */
    private ArrayList<String> upUrl;
    /**
     * Position in the current selection that uploadByOss is sending; reset to 0 after the last
     * image or on any failure so the next batch starts at its first image.
     */
    private int uploadIndex = 0;


    @Override
    protected Integer initLayoutId() {
        return R.layout.publish_advisory_activity;
    }

    @Override
    protected void initView() {
        // Four columns hold the placeholder plus the at most three answerers allowed by the size
        // check in init.
        OtherTool.configRecyclerView(rvAssignPeople, new GridLayoutManager(this,4));
    }

    @Override
    protected void init() {
        answerAdapter = new HomeAssignAnswerAdapter(mContext, new ArrayList<>());

        // The placeholder is added first and must stay last: answerers are inserted before it, and
        // getIds ignores the final item.
        HomeAssignAnswerBean placeholder = new HomeAssignAnswerBean();
        placeholder.id = "";
        placeholder.viewType = 2;
        placeholder.url = "";
        answerAdapter.addItem(placeholder);

        answerAdapter.setOnChildClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.ll_assign_people:
                    // The data list counts the placeholder, so at most three answerers can be
                    // chosen: with two chosen the size is 3 and the picker opens, with three it is
                    // 4 and the click does nothing.
                    if (answerAdapter.getData().size() < 4)
                        startActivityForResult(new Intent(mContext, HomePeopleSelectActivity.class).putExtra("ids",getIds()), 1002);
                    break;
            }
        });
        rvAssignPeople.setAdapter(answerAdapter);

        // Starts empty; openImage's limit, showCover and the commit check all read it.
        upUrl = new ArrayList<>();
    }

    @Override
    protected String initTitle() {
        return "向学长学姐咨询";
    }

    @OnClick({R.id.iv_upload_cover_add, R.id.ll_advisory_type, R.id.tv_thank_fee1, R.id.tv_thank_fee2, R.id.tv_thank_fee3, R.id.tv_thank_fee4, R.id.tv_commit_advisory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_cover_add:
                // Refuses a new pick while the previous upload task is neither completed nor
                // canceled, because uploadIndex and task serve one upload chain at a time.
                if (!uploadCanUse()) {
                    ToastTool.show("上个任务正在进行, 请稍后重试");
                    return;
                }
                openImage();
                break;
            case R.id.ll_advisory_type://咨询类型
                PickChooseUtil.showSinglePickView(mContext, Arrays.asList(type), new PickChooseUtil.ChooseListener() {
                    @Override
                    public void chooseContent(String content, int position) {
                        tvAdvisoryType.setText(content);
                    }
                });
                break;
            // Each fee button sets the highlight index and its amount together, then redraws all
            // four buttons.
            case R.id.tv_thank_fee1:
                selectFeeType = 0;
                selectFee = 1;
                showFeeUI();
                break;
            case R.id.tv_thank_fee2:
                selectFeeType = 1;
                selectFee = 2;
                showFeeUI();
                break;
            case R.id.tv_thank_fee3:
                selectFeeType = 2;
                selectFee = 5;
                showFeeUI();
                break;
            case R.id.tv_thank_fee4:
                selectFeeType = 3;
                selectFee = 10;
                showFeeUI();
                break;
            case R.id.tv_commit_advisory:
                String selectInfo = tvAdvisoryType.getText().toString();
                String selectTitle = etQuestionTitle.getText().toString().trim();
                String selectContent = etQuestionContent.getText().toString().trim();

                // Checks run in screen order and stop at the first missing input: category, title,
                // content, at least one uploaded image URL, at least one answerer.
                if (TextUtils.isEmpty(selectInfo)) {
                    ToastTool.show("请选择咨询类型");
                    return;
                }
                if (TextUtils.isEmpty(selectTitle)) {
                    ToastTool.show("请填写问题标题");
                    return;
                }
                if (TextUtils.isEmpty(selectContent)) {
                    ToastTool.show("请填写问题内容");
                    return;
                }
                if (OtherTool.isEmpty(getImgString(upUrl))) {
                    ToastTool.show("请上传图片");
                    return;
                }
                if (TextUtils.isEmpty(getIds())) {
                    ToastTool.show("添加指定回答人");
                    return;
                }

                // The dialog hands back the payment method as a string; it is parsed to an int,
                // where 1 later selects WeChat Pay and any other value Alipay.
                DialogFragmentUtils.onlookerPay(getSupportFragmentManager(), new OnDialogClickListener() {
                    @Override
                    public void onClick(String value) {
                        addAdvisory(selectTitle, selectContent, selectInfo, Integer.parseInt(value));
                    }
                });

                break;
        }
    }

    /**
     * Redraws all four fee buttons from selectFeeType: the selected one gets the on background and
     * blue text, the others the off background and gray text.
     */
    private void showFeeUI() {
        tvThankFee1.setBackgroundResource(selectFeeType == 0 ? R.mipmap.ic_select_fee_on : R.mipmap.ic_select_fee_un);
        tvThankFee1.setTextColor(selectFeeType == 0 ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.gray_3));
        tvThankFee2.setBackgroundResource(selectFeeType == 1 ? R.mipmap.ic_select_fee_on : R.mipmap.ic_select_fee_un);
        tvThankFee2.setTextColor(selectFeeType == 1 ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.gray_3));
        tvThankFee3.setBackgroundResource(selectFeeType == 2 ? R.mipmap.ic_select_fee_on : R.mipmap.ic_select_fee_un);
        tvThankFee3.setTextColor(selectFeeType == 2 ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.gray_3));
        tvThankFee4.setBackgroundResource(selectFeeType == 3 ? R.mipmap.ic_select_fee_on : R.mipmap.ic_select_fee_un);
        tvThankFee4.setTextColor(selectFeeType == 3 ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.gray_3));
    }

    //发布咨询
    private void addAdvisory(String title, String content, String info, int payType) {
        // The fee comes from selectFee rather than a parameter, and the image and answerer lists
        // are rebuilt as pipe-joined strings at send time.
        OkGo.<String>post(HttpConstant.PUBLISH_ADVISORY)
                .params("title", title)
                .params("type", info)
                .params("money", selectFee)
                .params("info", content)
                .params("img_url", getImgString(upUrl))
                .params("assign_user_id", getIds())
                .params("pay_type", payType)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");

                            // Only code 0 starts a payment; any other code, or a body that is not
                            // JSON with an integer code, leaves the screen as it is.
                            if (code == 0) {
                                // For WeChat the whole body is parsed into an order bean; for
                                // Alipay the data field is taken as a raw order string.
                                if (payType == 1) {
                                    HomeWkWxPayOrderBean wxPayOrderBean = getGson().fromJson(response.body(), HomeWkWxPayOrderBean.class);
                                    wxPay(wxPayOrderBean.data);
                                } else {
                                    String str_pay = jsonObject.getString("data");
                                    goAliPay(str_pay);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * True when no upload was ever started, or the latest one has finished or been canceled.
     */
    private boolean uploadCanUse() {
        return task == null || task.isCompleted() || task.isCanceled();
    }

    /**
     * Uploads the image at uploadIndex and, on success, calls itself for the next one, so a batch
     * goes up strictly in sequence and upUrl keeps the selection order. It reads the compressed
     * path, which the picker fills because openImage turns compression on.
     */
    private void uploadByOss(List<LocalMedia> selectList) {
        String imgPath = selectList.get(uploadIndex).getCompressPath();

        File file = new File(imgPath);
        String fileName = file.getName();

        PutObjectRequest objectRequest = OssTool.uploadImg(fileName, imgPath);
        objectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            // Percent done, e.g. 512 of 2048 bytes gives 512 * 100 / 2048 = 25; the value is only
            // logged.
            long progress = (currentSize * 100 / totalSize);
            Log.e("upload", uploadIndex + ">>>>" + progress + "%");
        });

        // Each call replaces the previous handle, so task refers to the image currently uploading.
        task = OssTool.getOss().asyncPutObject(objectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The stored URL is built from the same file name that was passed to
                // OssTool.uploadImg.
                String imgUrl = OssTool.getImgUrl(fileName);

                upUrl.add(imgUrl);
                uploadIndex++;

                // After the last image, e.g. the index reaching 2 in a two-image batch, the index
                // resets and the covers are redrawn, with the view work posted through
                // runOnUiThread.
                if (uploadIndex >= selectList.size()) {
                    uploadIndex = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCover();
                        }
                    });
                } else {
                    uploadByOss(selectList);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // URLs already added for earlier images of this batch stay in upUrl, but showCover
                // is not called on this path.
                String message = "";
                // 下次选择图片时从第一张开始上传
                uploadIndex = 0;

                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                    message = clientException.toString();
                }
                // Checked after the client exception, so its text is the one shown when both are
                // present.
                if (serviceException != null) {
                    message = serviceException.toString();
                }

                ToastTool.show(message);
            }
        });
    }


    /**
     * Opens the gallery for as many compressed images as the three allowed leave. The add button
     * hides once three URLs exist in total.
     */
    public void openImage() {
        // The limit shrinks with what is already uploaded, e.g. one stored URL leaves 3 - 1 = 2
        // picks; the selection returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - upUrl.size())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed returns are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片返回值
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection starts no upload, leaving uploadIndex and task untouched.
                    if (!OtherTool.isListEmpty(selectList)) {
                        uploadByOss(selectList);
                    }
                    break;
                case 1002://选择的用户
                    if (data != null) {
                        String userId = data.getStringExtra("id");
                        String headUrl = data.getStringExtra("head_url");

                        HomeAssignAnswerBean addPeople = new HomeAssignAnswerBean();
                        addPeople.id = userId;
                        addPeople.viewType = 1;
                        addPeople.url = headUrl;

                        // Inserted at getItemCount() - 1, just before the placeholder, so the
                        // placeholder stays last; e.g. with [A, placeholder] the new user goes to
                        // position 1.
                        answerAdapter.addItem(answerAdapter.getItemCount() - 1, addPeople);
                    }
                    break;
            }
        }
    }

    /**
     * Joins the URLs with '|' and drops the trailing separator, e.g. [u1, u2] becomes "u1|u2|" and
     * then u1|u2; an empty list gives an empty string, which the commit check treats as no image.
     */
    public String getImgString(List<String> url) {
        if (OtherTool.isListEmpty(url)) return "";

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < url.size(); i++) {
            builder.append(url.get(i)).append("|");
        }

        return builder.substring(0, builder.length() - 1).trim();
    }

    /**
     * Joins the IDs of every item except the last one, the placeholder, e.g. [A, B, placeholder]
     * gives A|B; with only the placeholder left it returns an empty string, which blocks
     * submitting.
     */
    public String getIds() {
        if (answerAdapter.getData().size() == 1) return "";

        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < answerAdapter.getData().size() - 1; i++) {
            HomeAssignAnswerBean answerBean = answerAdapter.getItem(i);
            ids.append(answerBean.id).append("|");
        }

        return ids.substring(0, ids.length() - 1).trim();
    }

    @Override
    protected void onDestroy() {
        // Cancels the latest upload task and drops the handle before the superclass teardown runs.
        if (task != null) {
            task.cancel();
            task = null;
        }

        super.onDestroy();
    }

    /**
     * Shows each stored URL in its fixed slot, the first URL in cover 1 and so on; slots are only
     * ever made visible here, never hidden again.
     */
    private void showCover() {
        for (String s : upUrl) {
            LogUtil.e(s);
        }

        ivUploadCoverAdd.setVisibility(upUrl.size() >= 3 ? View.GONE : View.VISIBLE);

        if (upUrl.size() >= 1) {
            ivUploadCover1.setVisibility(View.VISIBLE);
            ImgLoadUtil.getInstance().display(mContext, ivUploadCover1, upUrl.get(0));
        }
        if (upUrl.size() >= 2) {
            ivUploadCover2.setVisibility(View.VISIBLE);
            ImgLoadUtil.getInstance().display(mContext, ivUploadCover2, upUrl.get(1));
        }
        if (upUrl.size() >= 3) {
            ivUploadCover3.setVisibility(View.VISIBLE);
            ImgLoadUtil.getInstance().display(mContext, ivUploadCover3, upUrl.get(2));
        }
    }

    /**
     * Copies the server's order fields one to one into the WeChat pay request; packageX carries
     * the package value.
     */
    private void wxPay(HomeWkWxPayOrderBean.DataBean dataBean) {
        WXPay wxPay = WXPay.getInstance();

        WXPayInfoImpli wxData = new WXPayInfoImpli();
        wxData.setTimestamp(dataBean.timestamp);
        wxData.setSign(dataBean.sign);
        wxData.setPrepayId(dataBean.prepayid);
        wxData.setPartnerid(dataBean.partnerid);
        wxData.setAppid(dataBean.appid);
        wxData.setNonceStr(dataBean.noncestr);
        wxData.setPackageValue(dataBean.packageX);

        // Only success leaves the form, opening MainActivity; failure and cancel just show a toast
        // and keep the entered data.
        EasyPay.pay(wxPay, mActivity, wxData, new IPayCallback() {
            @Override
            public void success() {
                openActivity(MainActivity.class);
                ToastTool.show("发布咨询成功");
            }

            @Override
            public void failed(int errCode, String msg) {
                ToastTool.show("支付失败");
            }

            @Override
            public void cancel() {
                ToastTool.show("支付取消");
            }
        });
    }

    /**
     * Starts Alipay with the order string, then registers the result listener on the same helper
     * instance; completion opens MainActivity, an error shows a toast, and onConfirm does nothing.
     */
    private void goAliPay(String str) {
        AliPayUtils.getInstance(this).callPay(str);
        AliPayUtils.getInstance(this).setPayCallbackListener(new PayCallbackListener() {
            @Override
            public void onComplete() {
                openActivity(MainActivity.class);
                ToastTool.show("发布咨询成功");
            }

            @Override
            public void onError() {
                ToastTool.show("支付失败");
            }

            @Override
            public void onConfirm() {

            }
        });
    }
}
