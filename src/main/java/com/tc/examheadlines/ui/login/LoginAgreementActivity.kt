/*
 * Shows a text page fetched from the server in a WebView, with a title chosen by a numeric type
 * passed in the launching intent. start stores the type under the "TYPE" extra. init sets up the
 * WebView and then posts the type to the agreement endpoint. On success, the returned HTML
 * fragment is wrapped in a page that fits images and tables to the screen width before it is
 * loaded, and initTitle maps the same type to a fixed title.
 */
package com.tc.examheadlines.ui.login

import android.content.Intent
import android.webkit.WebView

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.login.LoginAgreementBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.WebViewTool

class LoginAgreementActivity : BaseBackActivity() {
    companion object {
        fun start(activity: BaseActivity, type: Int) {
            val intent = Intent(activity, LoginAgreementActivity::class.java)
            intent.putExtra("TYPE", type)
            activity.openActivity(intent)
        }
    }

    /**
     * This is lazy so the intent is read only on first use, after the activity exists; a missing
     * extra falls back to 1, which is the first title in initTitle.
     */
    private val mType: Int by lazy { intent.getIntExtra("TYPE", 1) }

    override fun initLayoutId() = R.layout.login_agreement_activity

    override fun initView() {

    }

    override fun init() {
        WebViewTool.initWebSettings(mContext, findViewById(R.id.web_content))
        agreementApi(mType)
    }

    private fun agreementApi(type: Int) {
        OkGo.post<LoginAgreementBean>(HttpConstant.LOGIN_AGREEMENT)
            .params("type", type)
            .execute(object : JsonCallback<LoginAgreementBean>(){
                override fun onSuccess(response: Response<LoginAgreementBean>?) {
                    // Content loads only when the call succeeded and both data and its content are
                    // non-null; otherwise the WebView stays configured but empty.
                    if (response!!.body().isSuccess &&
                        response.body().data != null &&
                        response.body().data.content != null){
                        //匹配图片尺寸
                        val body = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\"><head><style type=\"text/css\">img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style></head><body>" +
                                response.body().data.content +
                                "</body></html>"
                        // The view is looked up again by id instead of being kept in a field, and
                        // the wrapped page is loaded as UTF-8 HTML with no base URL and no history
                        // URL.
                        findViewById<WebView>(R.id.web_content).loadDataWithBaseURL(null, body, "text/html; charset=UTF-8", "utf-8", null)
                    }
                }
            })
    }

    override fun initTitle() = when(mType){
        1 -> "1v1辅导介绍文案"
        2 -> "注册隐私协议"
        3 -> "服务条款"
        4 -> "兼职协议"
        5 -> "购买须知"
        6 -> "研值规则"
        7 -> "用户协议"
        8 -> "隐私协议"
        9 -> "关于我们"
        else -> ""
    }
}
