/*
 * Shows a form for requesting a new profession under a school and college that are passed in
 * through the launching Intent, then posts it to the server. start() packs the ids and names as
 * extras, and the lazy properties read them back the first time they are used. init() only shows
 * the two names. Tapping submit runs addProfessionApi(), which checks the fields and sends the
 * request. A successful reply closes the screen, and any other reply shows the server's message.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ToastTool
import kotlinx.android.synthetic.main.community_profession_add_activity.*

/**
 * 备注: 添加专业的页面
 */
class CommunityProfessionAddActivity : BaseBackActivity(), View.OnClickListener {

    // This key is a bare literal rather than a constant, so it must stay identical to the
    // "SCHOOL_ID" string that start() writes, or schoolId reads back null.
    private val schoolId: String? by lazy { intent.getStringExtra("SCHOOL_ID") }
    private val schoolName: String? by lazy { intent.getStringExtra(SCHOOL_NAME) }
    private val collegeId: String? by lazy { intent.getStringExtra(COLLEGE_ID) }
    private val collegeName: String? by lazy { intent.getStringExtra(COLLEGE_NAME) }

    override fun initLayoutId(): Int? {
        return R.layout.community_profession_add_activity
    }

    override fun initView() {
        tv_submit.setOnClickListener(this)
    }

    override fun init() {
        // Setting the text here is the first read of the lazy name properties, so the Intent
        // extras are taken at this point.
        tv_school.text = schoolName
        tv_college.text = collegeName
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.tv_submit -> addProfessionApi()
        }
    }

    /**
     * 添加需要的专业
     */
    private fun addProfessionApi(){
        // The fields are checked in screen order, and the first blank one shows its own toast and
        // returns. For example, if the code is filled but the name is only spaces, trim() empties
        // the name, the name toast appears and no request is sent.
        val professionCode = et_professionCode.text.toString().trim()
        if(TextUtils.isEmpty(professionCode)){ToastTool.show("请填写完整的专业代码"); return}
        val profession = et_profession.text.toString().trim()
        if(TextUtils.isEmpty(profession)){ToastTool.show("请填写专业名称"); return}
        val information = et_info.text.toString().trim()
        if(TextUtils.isEmpty(information)){ToastTool.show("请填写专业的其他信息"); return}

        // The ids are sent exactly as read from the Intent, together with the three trimmed field
        // values.
        OkGo.post<BaseBean>(HttpConstant.COMMUNITY_PROFESSION_ADD)
            .params("school_id",schoolId)
            .params("college_id",collegeId)
            .params("code",professionCode)
            .params("title",profession)
            .params("info",information)
            .execute(object : JsonCallback<BaseBean>(){
                override fun onSuccess(response: Response<BaseBean>?) {
                    if(response!!.body().isSuccess){
                        // closeActivity() runs only when the body reports success. Otherwise the
                        // screen stays open with its input intact, so the user can correct it and
                        // submit again.
                        ToastTool.show("申请添加专业成功"); closeActivity()}else{ToastTool.show(response.body().msg)}
                }
            })
    }

    override fun initTitle(): String {
        return "添加专业"
    }

    companion object {
        private const val SCHOOL_NAME = "SCHOOL_NAME"
        private const val COLLEGE_ID = "COLLEGE_ID"
        private const val COLLEGE_NAME = "COLLEGE_NAME"

        /**
         * This is the entry point that writes all four extras the lazy properties expect.
         */
        fun start(activity:BaseActivity,schoolId:String,schoolName:String,collegeId:String,collegeName:String){
            val intent = Intent(activity,CommunityProfessionAddActivity::class.java)
            intent.putExtra("SCHOOL_ID",schoolId)
            intent.putExtra(SCHOOL_NAME,schoolName)
            intent.putExtra(COLLEGE_ID, collegeId)
            intent.putExtra(COLLEGE_NAME, collegeName)
            activity.openActivity(intent)
        }
    }


}
