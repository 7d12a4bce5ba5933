/*
 * Collects a demand from the user (name, sex, province, school, subject, profession and free text)
 * and posts it to the server. init loads the province and subject lists. Picking a province then
 * fetches that province's schools, and picking a subject fetches its professions, so the school
 * and profession pickers depend on the earlier choice. The four lists and the chosen ids are
 * shared between the network callbacks, showPick and publishSeniorDemand. The selection TextViews
 * act as the "chosen" state: validation checks their text, while the ids that are sent come from
 * fields set at pick time.
 */
package com.tc.examheadlines.ui.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.base.KyCallBack;
import com.tc.examheadlines.bean.login.LoginProvinceBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PickChooseUtil;
import com.tc.examheadlines.tool.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class PublishSeniorDemandActivity extends BaseBackActivity {

    @BindView(R.id.et_wk_name)
    EditText etWkName;
    @BindView(R.id.iv_sex_man)
    ImageView ivSexMan;
    @BindView(R.id.iv_sex_woman)
    ImageView ivSexWoman;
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
     * 1 means the man row and 2 the woman row; it starts at 1, so a form sent without tapping
     * either row sends 1.
     */
    private int sex = 1;

    /**
     * Each id is set only in showPick's callback and stays null until the matching item is picked.
     */
    private String school_id, subject_id, specialty_id, province_id;
    /**
     * Filled by the network callbacks and read by showPick; the picker's index maps directly into
     * these lists, so their order must not change between showing the picker and handling the
     * pick.
     */
    private List<LoginProvinceBean.DataBean> provinceList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> schoolList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> subjectList = new ArrayList<>();
    private List<LoginProvinceBean.DataBean> professionList = new ArrayList<>();

    @Override
    protected Integer initLayoutId() {
        return R.layout.publish_senior_demand_activity;
    }

    @Override
    protected String initTitle() {
        return "发布寻找需求";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // Both requests are asynchronous; until they answer, provinceList and subjectList are
        // empty and the pickers show no items.
        getProvinceList();
        getSubjectList();
    }

    @OnClick({R.id.ll_sex_man, R.id.ll_sex_woman, R.id.ll_select_province, R.id.ll_select_school, R.id.ll_select_subject, R.id.ll_select_profession, R.id.tv_publish_senior_demand})
    public void onViewClicked(View view) {
        // One handler serves all seven clickable ids; the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ll_sex_man:
                sex = 1;
                ivSexMan.setImageResource(R.mipmap.login_check_on);
                ivSexWoman.setImageResource(R.mipmap.login_check_un);
                break;
            case R.id.ll_sex_woman:
                sex = 2;
                ivSexMan.setImageResource(R.mipmap.login_check_un);
                ivSexWoman.setImageResource(R.mipmap.login_check_on);
                break;
            case R.id.ll_select_province:
                showPick(provinceList, 1);
                break;
            case R.id.ll_select_school:
                // Schools are fetched only after a province pick, so an empty province text means
                // there is nothing to choose from yet.
                if (TextUtils.isEmpty(tvSelectProvince.getText())) {
                    ToastTool.show("请选择省份");
                    return;
                }
                showPick(schoolList, 2);

                break;
            case R.id.ll_select_subject:
                showPick(subjectList, 3);
                break;
            case R.id.ll_select_profession:
                // Professions depend on the chosen subject in the same way that schools depend on
                // the province.
                if (TextUtils.isEmpty(tvSelectSubject.getText())) {
                    ToastTool.show("请选择学科");
                    return;
                }
                showPick(professionList, 4);
                break;
            case R.id.tv_publish_senior_demand:
                publishSeniorDemand();
                break;
        }
    }

    //获取省份
    private void getProvinceList() {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_PROVINCE).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                LoginProvinceBean provinceBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                // An empty or missing data list keeps the provinces already loaded, because clear
                // runs only when new data arrived.
                if (!OtherTool.isListEmpty(provinceBean.data)) {
                    provinceList.clear();
                    provinceList.addAll(provinceBean.data);
                }
            }
        });
    }

    //获取学校
    private void getSchoolList(String province_id) {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SCHOOL)
                .params("province_id", province_id)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginProvinceBean schoolBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                        // Cleared before the check, so an empty response leaves no schools from an
                        // earlier province.
                        schoolList.clear();
                        if (!OtherTool.isListEmpty(schoolBean.data)) {
                            schoolList.addAll(schoolBean.data);
                        }

                    }
                });
    }

    //获取学科
    private void getSubjectList() {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SUBJECT).execute(new KyCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                LoginProvinceBean subjectBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                if (!OtherTool.isListEmpty(subjectBean.data)) {
                    subjectList.clear();
                    subjectList.addAll(subjectBean.data);
                }

            }
        });
    }

    //获取专业
    private void getProfessionList(String subject_id) {
        OkGo.<String>post(HttpConstant.HOME_WK_GET_SPECIALTY)
                .params("subject_id", subject_id)
                .execute(new KyCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginProvinceBean professionBean = getGson().fromJson(response.body(), LoginProvinceBean.class);
                        // Cleared unconditionally, so a subject with no professions leaves the
                        // picker empty rather than showing the previous subject's items.
                        professionList.clear();
                        if (!OtherTool.isListEmpty(professionBean.data)) {
                            professionList.addAll(professionBean.data);
                        }
                    }
                });
    }

    //发布
    private void publishSeniorDemand() {
        // Validation follows form order and toasts only the first missing item; the request is
        // sent only when every check passes.
        String username = etWkName.getText().toString().trim();
        String info = etDemand.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastTool.show("请输入姓名");
        } else if (TextUtils.isEmpty(tvSelectProvince.getText())) {
            ToastTool.show("请选择省份");
        } else if (TextUtils.isEmpty(tvSelectSchool.getText())) {
            ToastTool.show("请选择学校");
        } else if (TextUtils.isEmpty(tvSelectSubject.getText())) {
            ToastTool.show("请选择学科");
        } else if (TextUtils.isEmpty(tvSelectProfession.getText())) {
            ToastTool.show("请选择专业");
        } else if (TextUtils.isEmpty(info)) {
            ToastTool.show("请填写你的需求");
        } else {
            // The ids come from the fields set in showPick, while the checks above only confirm
            // that the matching text is non-empty.
            OkGo.<BaseBean>post(HttpConstant.PUBLISH_SENIOR_DEMAND)
                    .params("username", username)
                    .params("sex", sex)
                    .params("school_id", school_id)
                    .params("subject_id", subject_id)
                    .params("specialty_id", specialty_id)
                    .params("info", info)
                    .execute(new JsonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            // The screen closes only when the server reports success; otherwise it
                            // stays open with the form still filled in.
                            if (response.body().isSuccess()) {
                                ToastTool.show("发布成功");
                                closeActivity();
                            }
                        }
                    });

        }
    }

    /**
     * Builds the titles in the same order as list, so the picker's index selects the matching
     * DataBean. type chooses the field to update: 1 province, 2 school, 3 subject, 4 profession.
     */
    private void showPick(List<LoginProvinceBean.DataBean> list, int type) {
        List<String> nameList = new ArrayList<>();
        for (LoginProvinceBean.DataBean dataBean : list) {
            nameList.add(dataBean.title);
        }
        PickChooseUtil.showSinglePickView(mContext, nameList, new PickChooseUtil.ChooseListener() {
            @Override
            public void chooseContent(String name, int index) {
                switch (type) {
                    case 1:
                        tvSelectProvince.setText(name);
                        // Picking index 2 sets province_id to list.get(2).id and requests that
                        // province's schools. The school text is blanked, so publishing is blocked
                        // until a school is picked again.
                        province_id = list.get(index).id;
                        getSchoolList(list.get(index).id);
                        tvSelectSchool.setText("");
                        break;
                    case 2:
                        tvSelectSchool.setText(name);
                        school_id = list.get(index).id;
                        break;
                    case 3:
                        tvSelectSubject.setText(name);
                        subject_id = list.get(index).id;
                        // As with provinces: a new subject triggers a profession request and
                        // blanks the profession text, forcing a fresh profession pick.
                        getProfessionList(list.get(index).id);
                        tvSelectProfession.setText("");
                        break;
                    case 4:
                        tvSelectProfession.setText(name);
                        specialty_id = list.get(index).id;
                        break;
                }
            }
        });
    }

}
