/*
 * Lets the user request that a teacher be added under a given school and college, with the
 * teacher's subject and profession chosen through a two-step picker. The school and college come
 * in as intent extras that the start helper sets. Tapping the profession field loads the subject
 * list into the single shared picker. Choosing a subject loads that subject's professions into the
 * same picker, and pickerType tells the one listener which list a selection indexes. Submitting
 * checks the four inputs in order and posts them with the ids, closing the screen when the server
 * reports success.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.base.KyCallBack
import com.tc.examheadlines.bean.login.LoginProvinceBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ToastTool
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.community_teacher_add_activity.*
import java.util.concurrent.TimeUnit

/**
 * 申请添加导师
 */
class CommunityTeacherAddActivity : BaseBackActivity(), View.OnClickListener {

    /**
     * These four values are read from the intent the first time they are used; they are shown in
     * the header and sent as request parameters.
     */
    private val schoolId by lazy { intent.getStringExtra("SCHOOL_ID") }
    private val schoolName by lazy { intent.getStringExtra("SCHOOL_NAME") }
    private val collegeId by lazy { intent.getStringExtra("COLLEGE_ID") }
    private val collegeName by lazy { intent.getStringExtra("COLLEGE_NAME") }
    /**
     * These hold the last parsed server lists, and a picker index such as options1 selects an
     * entry from their data.
     */
    var professionArr: LoginProvinceBean? = null
    var subjectArr: LoginProvinceBean? = null
    /**
     * An empty professionId means no profession has been picked yet, and addTeacherApi refuses to
     * submit while it is empty.
     */
    var professionId: String = ""
    var subjectId: String = ""
    /**
     * This label is built in two steps: the subject title plus " - ", then the profession title
     * appended, e.g. "Math - " becomes "Math - Algebra".
     */
    var professionName: String = ""
    val PICKER_TYPE_SUBJECT = 1
    private val PICKER_TYPE_PROFESSION = 2
    /**
     * The listener reads this to decide whether options1 refers to subjectArr or professionArr.
     */
    var pickerType = PICKER_TYPE_SUBJECT
    override fun initLayoutId(): Int {
        return R.layout.community_teacher_add_activity
    }

    override fun initTitle(): String {
        return "添加导师"
    }

    override fun initView() {
        tv_submit.setOnClickListener(this)
        tv_profession.setOnClickListener(this)
    }

    /**
     * One picker serves both lists; it is assigned in init, so the API callbacks that call
     * setPicker and show depend on init having run.
     */
    private lateinit var optionsPickerView: OptionsPickerView<String>
    protected override fun init() {
        optionsPickerView = OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (PICKER_TYPE_SUBJECT == pickerType) {
                    if (subjectArr != null) {
                        // The subject choice is handled after a 500 ms timer on the main thread,
                        // and its disposable is registered through addDisposable.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe { addDisposable(it) }
                                .subscribe {
                                    subjectId = subjectArr!!.data[options1].id
                                    // The previous profession is cleared so that an id belonging
                                    // to the old subject cannot be submitted with the new one.
                                    professionId = ""
                                    tv_profession.text = ""
                                    getProfessionApi(subjectArr!!.data[options1].id)
                                    professionName = "${subjectArr!!.data[options1].title} - "
                                }
                    }
                } else {
                    if (professionArr != null) {
                        // The profession title is appended to the "Subject - " prefix set when the
                        // subject was chosen.
                        professionName += professionArr!!.data[options1].title
                        tv_profession.text = professionName
                        professionId = professionArr!!.data[options1].id
                    }
                }
            }
        }).build()
        // The header combines the two names from the intent.
        tv_school.text = "${schoolName} - ${collegeName}"

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_profession -> {
                // Each tap restarts the flow at the subject list, so the next selection is read as
                // a subject.
                pickerType = PICKER_TYPE_SUBJECT
                getSubjectApi()
            }
            R.id.tv_submit -> {

                addTeacherApi()
            }
        }
    }

    /**
     * 提交申请添加导师信息信息
     */
    private fun addTeacherApi() {
        // The checks run in order; the first empty field shows its toast and returns before any
        // request is sent.
        var teacherName = et_teacherName.text.toString().trim()
        if (TextUtils.isEmpty(teacherName)) {
            ToastTool.show("请输入导师姓名")
            return
        }
        var teacherPosition = et_teacherPosition.text.toString().trim()
        if (TextUtils.isEmpty(teacherPosition)) {
            ToastTool.show("请输入导师职位")
            return
        }
        // Only a profession selection sets professionId, so this also ensures that a subject was
        // chosen first.
        if (TextUtils.isEmpty(professionId)) {
            ToastTool.show("请选择导师所教专业")
            return
        }
        var teacherInfo = et_teacherInfo.text.toString().trim()
        if (TextUtils.isEmpty(teacherInfo)) {
            ToastTool.show("请输入导师其他描述信息")
            return
        }
        // The form is posted with the intent ids, the picked subject and profession ids, and the
        // trimmed text fields.
        OkGo.post<BaseBean>(HttpConstant.COMMUNITY_TEACHER_ADD)
                .params("username", teacherName)
                .params("school_id", schoolId)
                .params("college_id", collegeId)
                .params("subject_id", subjectId)
                .params("specialty_id", professionId)
                .params("duty", teacherPosition)
                .params("content", teacherInfo)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        // On success the screen closes; otherwise the server's msg is shown and
                        // the user can edit and retry.
                        if (response!!.body().isSuccess) {
                            ToastTool.show("申请添加导师成功")
                            closeActivity()
                        } else {
                            ToastTool.show(response!!.body().msg)
                        }
                    }
                })
    }

    private val subjectStr by lazy { ArrayList<String>() }

    /**
     * 获取学科信息
     */
    private fun getSubjectApi() {
        OkGo.post<String>(HttpConstant.HOME_WK_GET_SUBJECT)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            // The label list is cleared and refilled in the same order as data, so
                            // a picker index maps straight back to an entry.
                            subjectStr.clear()
                            val subjectArr: LoginProvinceBean = gson.fromJson(response.body(), LoginProvinceBean::class.java)
                            subjectArr.data.forEach {
                                subjectStr.add(it.title)
                            }
                            // The parsed list is stored before the picker opens, so the listener
                            // indexes the same data that is shown.
                            this@CommunityTeacherAddActivity.subjectArr = subjectArr
                            optionsPickerView.setPicker(subjectStr)
                            optionsPickerView.show()
                        }
                    }
                })
    }

    private val professionStr by lazy { ArrayList<String>() }

    /**
     * 获取专业信息
     */
    fun getProfessionApi(subjectId: String) {

        OkGo.post<String>(HttpConstant.HOME_WK_GET_SPECIALTY)
                .params("subject_id", subjectId)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            professionStr.clear()
                            val professionArr: LoginProvinceBean = gson.fromJson(response.body(), LoginProvinceBean::class.java)
                            professionArr.data.forEach {
                                professionStr.add(it.title)
                            }
                            this@CommunityTeacherAddActivity.professionArr = professionArr
                            // The type is switched only once professions have loaded, so the next
                            // selection from the shared picker is read as a profession.
                            pickerType = PICKER_TYPE_PROFESSION
                            optionsPickerView.setPicker(professionStr)
                            optionsPickerView.show()
                        }
                    }
                })
    }



    companion object {
        /**
         * The extra keys set here must match the keys read by the lazy properties at the top of
         * the class.
         */
        fun start(activity: BaseActivity, schoolId: String, schoolName: String, collegeId: String, collegeName: String) {
            val intent = Intent(activity, CommunityTeacherAddActivity::class.java)
            intent.putExtra("SCHOOL_ID", schoolId)
            intent.putExtra("SCHOOL_NAME", schoolName)
            intent.putExtra("COLLEGE_ID", collegeId)
            intent.putExtra("COLLEGE_NAME", collegeName)
            activity.openActivity(intent)
        }

    }

}
