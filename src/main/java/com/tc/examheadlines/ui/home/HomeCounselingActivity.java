/*
 * Collects an application for one-to-one tutoring. At init it fetches the province and subject
 * lists and an HTML intro from the server. The user then picks values through a single-choice
 * picker in two chains: province then school, and subject then profession. Picking a province or
 * subject fetches the dependent list and clears the dependent label. The chosen ids are kept in
 * fields and sent with the form once every input passes the checks in appleyCounseling.
 */
package com.tc.examheadlines.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.login.LoginAgreementBean;
import com.tc.examheadlines.bean.login.LoginProvinceBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PickChooseUtil;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.tool.WebViewTool;
import com.tc.examheadlines.ui.login.LoginAgreementActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCounselingActivity extends BaseBackActivity {
    @BindView(R.id.web_content)
    WebView webContent;
    @BindView(R.id.et_link_name)
    EditText etLinkName;
    @BindView(R.id.et_link_tel)
    EditText etLinkTel;
    @BindView(R.id.et_fd_data)
    EditText etFdData;
    @BindView(R.id.tv_select_province)
    TextView tvSelectProvince;
    @BindView(R.id.tv_select_school)
    TextView tvSelectSchool;
    @BindView(R.id.tv_select_subject)
    TextView tvSelectSubject;
    @BindView(R.id.tv_select_profession)
    TextView tvSelectProfession;
    @BindView(R.id.et_demand)
    EditText etDemand;
    /**
     * Each list backs one picker and holds id/title beans of the same type. The province and
     * subject lists are filled at init. The school and profession lists are refetched after each
     * upstream pick.
     */
    private List<LoginProvinceBean.DataBean> provinceList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> schoolList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> subjectList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> professionList = new ArrayList<>();
    /**
     * Ids of the current picks, set in showPick alongside the matching label. The submit request
     * sends the school, subject and specialty ids.
     */
    private String province_id,school_id,subject_id,specialty_id;

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_counseling_activity;
    }

    @Override
    protected void init() {
        // WebView settings are applied before getOtherInfo can load content into it.
        WebViewTool.initWebSettings(this.mActivity, this.webContent);
        // The three requests run without waiting on each other. Until the lists arrive, the
        // province and subject pickers show the no-data toast.
        getProvinceList();
        getSubjectList();
        getOtherInfo();
    }

    @Override
    protected String initTitle() {
        return "1vs1辅导";
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_other_intro, R.id.ll_select_province, R.id.ll_select_school, R.id.ll_select_subject, R.id.ll_select_profession, R.id.tv_apply_counseling})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_counseling:
                appleyCounseling();
                break;
            case R.id.tv_other_intro:
                LoginAgreementActivity.Companion.start(this.mActivity, 1);
                break;
            case R.id.ll_select_profession:
                // Professions depend on the chosen subject, so a subject label is required first.
                // If the label is set but the profession fetch has not returned or returned
                // nothing, the list is empty and the no-data toast shows instead of the picker.
                if (TextUtils.isEmpty(this.tvSelectSubject.getText())) {
                    ToastTool.show("请选择学科");
                    return;
                } else if (OtherTool.isListEmpty(this.professionList)) {
                    ToastTool.show("暂无数据");
                    return;
                } else {
                    showPick(this.professionList,4);
                    return;
                }
            case R.id.ll_select_province:
                if (OtherTool.isListEmpty(this.provinceList)) {
                    ToastTool.show("暂无数据");
                    return;
                } else {
                    showPick(this.provinceList,1);
                    return;
                }
            case R.id.ll_select_school:
                // Schools are fetched per province, so the same guard applies: no province label,
                // no school picker.
                if (TextUtils.isEmpty(this.tvSelectProvince.getText())) {
                    ToastTool.show("请选择省份");
                    return;
                } else if (OtherTool.isListEmpty(this.schoolList)) {
                    ToastTool.show("暂无数据");
                    return;
                } else {
                    showPick(this.schoolList,2);
                    return;
                }
            case R.id.ll_select_subject:
                if (OtherTool.isListEmpty(this.subjectList)) {
                    ToastTool.show("暂无数据");
                    return;
                } else {
                    showPick(this.subjectList,3);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Wraps the server's HTML fragment in a page with a fixed-scale viewport. Its CSS stretches
     * images and tables to full width so they fit the WebView. Nothing is loaded if the request is
     * unsuccessful or the content is empty.
     */
    private void getOtherInfo() {
        OkGo.<LoginAgreementBean>post(HttpConstant.LOGIN_AGREEMENT).execute(new JsonCallback<LoginAgreementBean>() {
            public void onSuccess(Response<LoginAgreementBean> response) {
                if (response.body().isSuccess()) {
                    LoginAgreementBean.DataBean data = response.body().data;
                    if (data != null && !OtherTool.isEmpty(data.content)) {
                        String html = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\">" +
                                "<head>" +
                                "<style type=" +
                                "\"text/css\">" +
                                "img{max-width:100% !important; width:100%; height:auto;}" +
                                "table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}" +
                                "</style>" +
                                "</head><body>" +
                                data.content +
                                "</body></html>";
                        // A null base URL means relative links or image paths in the content have
                        // no origin to resolve against.
                        HomeCounselingActivity.this.webContent.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null);
                    }
                }
            }
        });
    }

    /**
     * Parses the raw string with Gson. The list is replaced only when the response has data, so an
     * empty response keeps any earlier entries.
     */
    private void getProvinceList() {
        ((PostRequest) OkGo.post(HttpConstant.HOME_WK_GET_PROVINCE)).execute(new KyCallBack() {
            public void onSuccess(Response<String> response) {
                LoginProvinceBean loginProvinceBean = HomeCounselingActivity.this.getGson().fromJson(response.body(), LoginProvinceBean.class);
                if (!OtherTool.isListEmpty(loginProvinceBean.data)) {
                    HomeCounselingActivity.this.provinceList.clear();
                    HomeCounselingActivity.this.provinceList.addAll(loginProvinceBean.data);
                }
            }
        });
    }

    private void getSchoolList(String provinceId) {
        ((PostRequest) OkGo.post(HttpConstant.HOME_WK_GET_SCHOOL).params("province_id", provinceId, new boolean[0])).execute(new KyCallBack() {
            public void onSuccess(Response<String> response) {
                LoginProvinceBean loginProvinceBean = HomeCounselingActivity.this.getGson().fromJson(response.body(), LoginProvinceBean.class);
                // Unlike the province fetch, this clears first. A province with no schools
                // therefore leaves the list empty, and the picker reports no data instead of
                // offering the previous province's schools.
                HomeCounselingActivity.this.schoolList.clear();
                if (!OtherTool.isListEmpty(loginProvinceBean.data)) {
                    HomeCounselingActivity.this.schoolList.addAll(loginProvinceBean.data);
                }
            }
        });
    }

    private void getSubjectList() {
        ((PostRequest) OkGo.post(HttpConstant.HOME_WK_GET_SUBJECT)).execute(new KyCallBack() {
            public void onSuccess(Response<String> response) {
                LoginProvinceBean loginProvinceBean = HomeCounselingActivity.this.getGson().fromJson(response.body(), LoginProvinceBean.class);
                if (!OtherTool.isListEmpty(loginProvinceBean.data)) {
                    HomeCounselingActivity.this.subjectList.clear();
                    HomeCounselingActivity.this.subjectList.addAll(loginProvinceBean.data);
                }
            }
        });
    }

    private void getProfessionList(String subjectId) {
        ((PostRequest) OkGo.post(HttpConstant.HOME_WK_GET_SPECIALTY).params("subject_id", subjectId, new boolean[0])).execute(new KyCallBack() {
            public void onSuccess(Response<String> response) {
                LoginProvinceBean loginProvinceBean = HomeCounselingActivity.this.getGson().fromJson(response.body(), LoginProvinceBean.class);
                // Cleared first for the same reason as the school list, so professions of an
                // earlier subject never remain after a new subject is picked.
                HomeCounselingActivity.this.professionList.clear();
                if (!OtherTool.isListEmpty(loginProvinceBean.data)) {
                    HomeCounselingActivity.this.professionList.addAll(loginProvinceBean.data);
                }
            }
        });
    }

    /**
     * Checks the inputs in a fixed order and toasts about the first one that is missing. The picks
     * are checked through their label text rather than their ids. showPick sets the label and id
     * together and clears the dependent label when the upstream changes, so a non-empty label
     * means its id belongs to the current chain. The screen closes only when the server reports
     * success.
     */
    private void appleyCounseling() {
        String username = this.etLinkName.getText().toString().trim();
        String phone = this.etLinkTel.getText().toString().trim();
        String info = this.etDemand.getText().toString().trim();
        String fd_time = this.etFdData.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastTool.show("请填写姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastTool.show("请填写联系电话");
        } else if (TextUtils.isEmpty(fd_time)) {
            ToastTool.show("请选择辅导日期");
        } else if (TextUtils.isEmpty(this.tvSelectProvince.getText())) {
            ToastTool.show("请选择省份");
        } else if (TextUtils.isEmpty(this.tvSelectSchool.getText())) {
            ToastTool.show("请选择学校");
        } else if (TextUtils.isEmpty(this.tvSelectSubject.getText())) {
            ToastTool.show("请选择学科");
        } else if (TextUtils.isEmpty(this.tvSelectProfession.getText())) {
            ToastTool.show("请选择专业");
        } else if (TextUtils.isEmpty(info)) {
            ToastTool.show("请填写辅导要求");
        } else {
            // Sends the stored ids of the picks, not their visible titles.
            OkGo.<BaseBean>post(HttpConstant.HOME_APPLY_COUNSELING)
                    .params("username", username, new boolean[0])
                    .params("phone", phone, new boolean[0])
                    .params("fd_time", fd_time, new boolean[0])
                    .params("school_id", this.school_id, new boolean[0])
                    .params("subject_id", this.subject_id, new boolean[0])
                    .params("specialty_id", this.specialty_id, new boolean[0])
                    .params("info", info, new boolean[0])
                    .execute(new JsonCallback<BaseBean>() {
                        public void onSuccess(Response<BaseBean> response) {
                            if (response.body().isSuccess()) {
                                ToastTool.show("申请辅导成功");
                                HomeCounselingActivity.this.closeActivity();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the titles in list order, so the picker's position indexes straight back into the
     * same list for the id. type chooses which label and id pair to update: 1 province, 2 school,
     * 3 subject, 4 profession.
     */
    private void showPick(final List<LoginProvinceBean.DataBean> list, final int type) {
        List<String> showList = new ArrayList<>();
        for (LoginProvinceBean.DataBean bean : list) {
            showList.add(bean.title);
        }
        PickChooseUtil.showSinglePickView(this.mContext, showList, (title, position) -> {
            switch (type) {
                case 1:
                    // For example, picking position 2 of the provinces sets the label, stores
                    // list.get(2).id, fetches that province's schools and blanks the school label.
                    // The old school_id stays set, but the empty label blocks submission until a
                    // new school is picked.
                    HomeCounselingActivity.this.tvSelectProvince.setText(title);
                    HomeCounselingActivity.this.province_id = list.get(position).id;
                    HomeCounselingActivity.this.getSchoolList(list.get(position).id);
                    HomeCounselingActivity.this.tvSelectSchool.setText("");
                    return;
                case 2:
                    HomeCounselingActivity.this.tvSelectSchool.setText(title);
                    HomeCounselingActivity.this.school_id = list.get(position).id;
                    return;
                case 3:
                    HomeCounselingActivity.this.tvSelectSubject.setText(title);
                    HomeCounselingActivity.this.subject_id = list.get(position).id;
                    // Mirrors the province case: the new subject triggers a profession fetch and
                    // blanks the profession label, forcing a fresh pick.
                    HomeCounselingActivity.this.getProfessionList(list.get(position).id);
                    HomeCounselingActivity.this.tvSelectProfession.setText("");
                    return;
                case 4:
                    HomeCounselingActivity.this.tvSelectProfession.setText(title);
                    HomeCounselingActivity.this.specialty_id = list.get(position).id;
                    return;
                default:
                    return;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler by looking up views in this
        // activity's window.
        ButterKnife.bind(this);
    }
}
