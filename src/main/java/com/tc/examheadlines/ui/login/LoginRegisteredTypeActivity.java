/*
 * Lets the user choose between student and senior verification, opening a different activity for
 * each. The `is_from` extra only changes the wording: 1 gives verification text, and any other
 * value, including a missing extra (read as 0), gives binding text.
 */
package com.tc.examheadlines.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;

/**
 * 认证，绑定类型选择
 */
public class LoginRegisteredTypeActivity extends BaseBackActivity {

    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.ll_senior)
    LinearLayout llSenior;
    @BindView(R.id.tv_des)
    TextView tvDes;

    private int is_from;//1认证  其他绑定

    /**
     * Starts this screen with the given `is_from`. For example, passing 1 titles it for
     * verification.
     */
    public static void start(Context context, int is_from) {
        Intent starter = new Intent(context, LoginRegisteredTypeActivity.class);
        starter.putExtra("is_from", is_from);
        context.startActivity(starter);
    }

    @Override
    protected void init() {

    }

    @Override
    protected String initTitle() {

        // `is_from` is read here, so `initView` depends on this running first; if it did not,
        // `is_from` would still be 0 and the prompt would use the binding text.
        is_from = getIntent().getIntExtra("is_from", 0);
        return is_from == 1 ? "认证" : "绑定";
    }

    @Override
    protected void initView() {
        tvDes.setText("请选择" + (is_from == 1 ? "认证" : "绑定") + "类型");
    }

    @Override
    protected Integer initLayoutId() {

        return R.layout.login_registered_type_activity;
    }

    /**
     * Both choices open the same activities whatever `is_from` is.
     */
    @OnClick({R.id.ll_student, R.id.ll_senior})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_student://学生

                openActivity(LoginStudentAuthenticationActivity.class);
                break;
            case R.id.ll_senior:

                openActivity(LoginSeniorAuthenticationActivity.class);
                break;
            default:
                break;
        }
    }
}
