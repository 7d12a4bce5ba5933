/*
 * Shows and edits the signed-in user's profile. It fetches the user record, caches each field
 * through SpTool, and fills the views from that cache. Sex, school plus profession, and head
 * portrait are changed here; nickname, name and mobile open other screens. Every successful update
 * posts LoginSuccessBus, and this activity subscribes to that event, so the record is fetched
 * again and the views are redrawn from the server's answer. School selection is a four-step chain
 * through one shared options picker, with pickerStatus telling the select listener which list is
 * on screen.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.KyCallBack
import com.tc.examheadlines.bean.login.LoginProvinceBean
import com.tc.examheadlines.bean.mine.MineUserInfoBean
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ImgLoadUtil
import com.tc.examheadlines.tool.OssTool
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.MainActivity
import com.tc.examheadlines.ui.widget.ChooseImagePopupWindow
import com.tc.examheadlines.ui.widget.ChooseSexPopupWindow

import kotlinx.android.synthetic.main.mine_personal_activity.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

/**
 * Implements TakePhoto's result listener and InvokeListener so the library reports finished images
 * and permission checks back here; one click listener serves every profile row.
 */
class MinePersonalActivity2 : BaseBackActivity(), View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    override fun initLayoutId(): Int {
        return R.layout.mine_personal_activity
    }

    override fun initTitle(): String {
        return "个人资料"
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    /**
     * Returning true opts this screen into event delivery, which refreshPersonalInfoBus depends
     * on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    private val imgPopupWindow by lazy { ChooseImagePopupWindow(this) }
    /**
     * Created on first use by getSexPopupWindow, which also attaches its listener once.
     */
    private var sexPopupWindow: ChooseSexPopupWindow? = null
    /**
     * Each title list feeds the picker for one step and is cleared and refilled when that step's
     * data arrives, so index i matches data[i] of the matching bean.
     */
    private val provinceTitles by lazy { arrayListOf<String>() }
    private val schoolTitles by lazy { arrayListOf<String>() }
    private val subjectTitles by lazy { arrayListOf<String>() }
    private val professionTitles by lazy { arrayListOf<String>() }
    /**
     * Which list the shared picker is showing: 1 province, 2 school, 3 subject, 4 profession. It
     * is set only when that list is actually shown.
     */
    private var pickerStatus = 1
    /**
     * Kept after the first fetch; a non-null province or subject bean lets later selections skip
     * that request, while school and profession lists are fetched for each choice.
     */
    private var provinceBean: LoginProvinceBean? = null
    private var schoolBean: LoginProvinceBean? = null
    private var subjectBean: LoginProvinceBean? = null
    private var professionBean: LoginProvinceBean? = null
    private var optionsPickerView: OptionsPickerView<String>? = null
    /**
     * Holds the school picked in step 2 until step 4, where updateSchoolApi sends it together with
     * the profession.
     */
    private var schoolID = ""

    override fun initView() {
        initClick()
    }

    private fun initClick() {
        ll_headPortrait.setOnClickListener(this)
        ll_sex.setOnClickListener(this)
        ll_nickname.setOnClickListener(this)
        ll_name.setOnClickListener(this)
        ll_mobile.setOnClickListener(this)
        ll_school.setOnClickListener(this)
    }

    override fun init() {
        initChooseImgPopupWindow()
        getUserInfoApi()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_sex -> {
                getSexPopupWindow().showAtLocation(tv_nickname, Gravity.BOTTOM, 0, 0)
                OtherTool.setBackgroundAlpha(0.5f, this)
            }
            R.id.ll_nickname -> {
                val intent = Intent(this, MineUpdateNicknameActivity::class.java)
                // Both rows open the same screen and differ only in the byte under STATUS:
                // 0b10000000 wraps to -128 as a Byte, while 0b01111111 is 127.
                intent.putExtra("STATUS", 0b10000000.toByte())
                openActivity(intent)
            }
            R.id.ll_name -> {
                val intent = Intent(this, MineUpdateNicknameActivity::class.java)
                intent.putExtra("STATUS", 0b01111111.toByte())
                openActivity(intent)
            }
            R.id.ll_mobile -> openActivity(MineUpdateMobileActivity::class.java)
            R.id.ll_school -> {
                // Resetting to step 1 makes every new selection start at the province list, even
                // after an earlier chain was abandoned midway.
                pickerStatus = 1
                if (provinceBean == null) {
                    getProvinceApi()
                } else {
                    getOptionPickerView().setPicker(provinceTitles)
                    getOptionPickerView().show()
                }
            }
            R.id.ll_headPortrait -> {
                imgPopupWindow.showAtLocation(ll_headPortrait, Gravity.BOTTOM, 0, 0)
                OtherTool.setBackgroundAlpha(0.5f, this)
            }
        }
    }

    private fun initChooseImgPopupWindow() {
        imgPopupWindow.setOnChooseListener(object : ChooseImagePopupWindow.OnChooseListener {
            override fun choose(status: Byte) {
                // Status 1 captures with the camera and 2 picks from the gallery; both use a 1:1
                // crop. Any other value only dismisses the window.
                when (status) {
                    1.toByte() -> {
                        val options = CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create()
                        // 200 * 1024 gives a 204800-byte ceiling for the compressed image that is
                        // later uploaded.
                        val config = CompressConfig.Builder().setMaxSize(200 * 1024).create()
                        takePhoto.onEnableCompress(config, true)
                        // The current time in the name gives each attempt its own file, and the
                        // crop result is written to this URI.
                        photoFile = File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg")
                        //noinspection ResultOfMethodCallIgnored
                        if (!photoFile!!.parentFile!!.exists()) photoFile!!.parentFile!!.mkdirs()
                        val uri = Uri.fromFile(photoFile)
                        takePhoto.onPickFromCaptureWithCrop(uri, options)
                    }
                    2.toByte() -> {
                        val options = CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create()
                        val config = CompressConfig.Builder().setMaxSize(200 * 1024).create()
                        takePhoto.onEnableCompress(config, true)
                        photoFile = File(Environment.getExternalStorageDirectory(), "ksy_img_" + System.currentTimeMillis() + ".jpg")
                        //noinspection ResultOfMethodCallIgnored
                        if (!photoFile!!.parentFile!!.exists()) photoFile!!.parentFile!!.mkdirs()
                        val uri = Uri.fromFile(photoFile)
                        takePhoto.onPickFromGalleryWithCrop(uri, options)
                    }
                }
                imgPopupWindow.dismiss()
            }
        })
    }

    private fun getSexPopupWindow(): ChooseSexPopupWindow {
        if (sexPopupWindow == null) {
            sexPopupWindow = ChooseSexPopupWindow(this)
            sexPopupWindow!!.setOnChooseListener(object : ChooseSexPopupWindow.OnChooseListener {
                override fun choose(choice: Byte) {
                    // A choice of 1 sends "2" and any other choice sends "1"; updateSexApi then
                    // compares this value with the stored sex.
                    if (choice == 1.toByte()) updateSexApi("2") else updateSexApi("1")
                    sexPopupWindow!!.dismiss()
                }
            })
        }
        return sexPopupWindow!!
    }

    /**
     * Runs on the main thread because the refetch ends in refreshInfo, which writes to views.
     * Every update on this screen posts this event, so each change is followed by a fresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPersonalInfoBus(loginSuccessBus: LoginSuccessBus) {
        getUserInfoApi()
    }

    /**
     * Reads only from SpTool, so it shows whatever getUserInfoApi last cached, not the raw
     * response.
     */
    private fun refreshInfo() {
        ImgLoadUtil.getInstance().displayCircle(this, iv_headPortrait, SpTool.getHeadPortrait())
        tv_nickname.text = SpTool.getNickname()
        tv_name.text = SpTool.getUserName()
        // A stored 1 shows 男; any other value, including a missing one, shows 女.
        tv_sex.text = if (SpTool.getSex() == 1) "男" else "女"
        tv_mobile.text = SpTool.getMobile()
        tv_weChat.text = SpTool.getWeChat()
        // 1 shows 身份证, 2 shows 学生证, and any other value falls through to the third label.
        tv_proveType.text = when (SpTool.getProveWay()) {
            1 -> "身份证"
            2 -> "学生证"
            else -> "录取通知书/成绩单"
        }
        tv_address.text = SpTool.getAddress()
        // For example, school "A" and profession "B" show as "A - B"; empty values still leave the
        // " - " separator.
        tv_school.text = "${SpTool.getSchool()} - ${SpTool.getProfessionName()}"
        tv_grade.text = SpTool.getGrade()
    }

    private fun updateSexApi(sex: String) {
        // If the value is unchanged, for example stored 2 and "2" requested, the toast shows
        // without any request.
        if (TextUtils.equals(SpTool.getSex().toString(), sex)) {
            ToastTool.show("修改成功")
            return
        }
        OkGo.post<String>(HttpConstant.MINE_UPDATE_INFO)
                .params("sex", sex)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>?) {
                        if (verifyJson(response!!.body())) {
                            ToastTool.show("修改成功")
                            // The local save is made before the event; the refetch it triggers
                            // then overwrites it with the server's value.
                            SpTool.saveSex(sex.toInt())
                            EventBus.getDefault().post(LoginSuccessBus())
                        }
                    }
                })
    }

    private fun getUserInfoApi() {
        OkGo.post<String>(HttpConstant.MINE_USER_INFO)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>?) {
                        if (verifyJson(response!!.body())) {
                            val mineUserInfoBean = gson.fromJson(response.body(), MineUserInfoBean::class.java)
                            // Status 3 is handled as a blocked account: a toast, MainActivity
                            // opened with STATUS 0, and a return before any field is cached, so
                            // the views keep their old values.
                            if (mineUserInfoBean.data.status == 3) {
                                ToastTool.show("账号已被拉黑")
                                val intent = Intent(this@MinePersonalActivity2, MainActivity::class.java)
                                intent.putExtra("STATUS", 0)
                                openActivity(intent)
                                return
                            }
                            SpTool.saveNickname(mineUserInfoBean.data.nickname)
                            SpTool.saveSex(mineUserInfoBean.data.sex)
                            SpTool.saveUserName(mineUserInfoBean.data.username)
                            SpTool.saveHeadPortrait(mineUserInfoBean.data.img_url)
                            SpTool.saveSchool(mineUserInfoBean.data.student)
                            SpTool.saveProfessionName(mineUserInfoBean.data.specialty)
                            SpTool.saveProveStatus(mineUserInfoBean.data.status)
                            SpTool.saveFanCount(mineUserInfoBean.data.attention_num)
                            SpTool.saveAttentionCount(mineUserInfoBean.data.attention_count)
                            SpTool.saveLikeCount(mineUserInfoBean.data.like_num)
                            SpTool.saveShareCount(mineUserInfoBean.data.share_count)
                            SpTool.saveBalance(mineUserInfoBean.data.money)
                            SpTool.saveIntegralCount(mineUserInfoBean.data.integral_num)
                            SpTool.saveAddress(mineUserInfoBean.data.address)
                            SpTool.saveGrade(mineUserInfoBean.data.grade)
                            SpTool.saveWeChat(mineUserInfoBean.data.weixin)
                            // Runs only after every field is saved, because refreshInfo reads them
                            // back from SpTool.
                            refreshInfo()
                        }

                    }
                })
    }

    private fun getProvinceApi() {
        OkGo.post<String>(HttpConstant.HOME_WK_GET_PROVINCE)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            // Clearing before refilling keeps the titles index-aligned with
                            // loginProvinceBean.data, which the picker listener indexes with
                            // options1.
                            provinceTitles.clear()
                            val loginProvinceBean = gson.fromJson(response.body(), LoginProvinceBean::class.java)
                            for (data in loginProvinceBean.data) {
                                provinceTitles.add(data.title)
                            }
                            // Cached only after a verified response, so a failed fetch leaves it
                            // null and the next click on the school row retries.
                            provinceBean = loginProvinceBean
                            getOptionPickerView().setPicker(provinceTitles)
                            getOptionPickerView().show()
                        }
                    }
                })
    }

    private fun getSchoolApi(provinceID: String) {
        OkGo.post<String>(HttpConstant.HOME_WK_GET_SCHOOL)
                .params("province_id", provinceID)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            if (verifyJson(response.body())) {
                                schoolTitles.clear()
                                val loginSchoolBean = gson.fromJson(response.body(), LoginProvinceBean::class.java)
                                for (data in loginSchoolBean.data) {
                                    schoolTitles.add(data.title)
                                }
                                schoolBean = loginSchoolBean
                                // The step advances only when the school list arrives; if this
                                // request fails, pickerStatus stays 1 and the picker is not shown
                                // again.
                                pickerStatus = 2
                                getOptionPickerView().setPicker(schoolTitles)
                                getOptionPickerView().show()
                            }
                        }
                    }
                })
    }

    private fun getOptionPickerView(): OptionsPickerView<String> {
        if (optionsPickerView == null) {
            // Built once and reused for all four lists. The listener reads pickerStatus when a row
            // is chosen rather than when it is built, so one listener drives the whole chain.
            optionsPickerView = OptionsPickerBuilder(this,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        // Province -> school -> subject -> profession, then submit school and profession
                        when (pickerStatus) {
                            // options1 is the first-column index, since every list here has a
                            // single column. For example, choosing the third province gives index
                            // 2, so provinceBean.data[2].id is sent to fetch schools.
                            1 -> getSchoolApi(provinceBean!!.data[options1].id)
                            2 -> {
                                schoolID = schoolBean!!.data[options1].id
                                // The subject list does not depend on the school, so it is fetched
                                // once and reused for later selections.
                                if (subjectBean == null) {
                                    getSubjectApi()
                                } else {
                                    pickerStatus = 3
                                    getOptionPickerView().setPicker(subjectTitles)
                                    getOptionPickerView().show()
                                }
                            }
                            3 -> getProfessionApi(subjectBean!!.data[options1].id)
                            // The last step submits the school from step 2 and the profession
                            // chosen here in one request.
                            4 -> updateSchoolApi(professionBean!!.data[options1].id)
                        }
                    }).build()
        }
        return optionsPickerView!!
    }

    private fun updateSchoolApi(professionID: String) {
        OkGo.post<String>(HttpConstant.MINE_UPDATE_INFO)
                .params("school_id", schoolID)
                .params("specialty_id", professionID)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>?) {
                        if (verifyJson(response!!.body())) {
                            ToastTool.show("修改成功")
                            // No local save is made here; the event's refetch refreshes tv_school
                            // with the server's school and profession.
                            EventBus.getDefault().post(LoginSuccessBus())
                        }
                    }
                })
    }

    private fun getSubjectApi() {
        OkGo.post<String>(HttpConstant.HOME_WK_GET_SUBJECT)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            subjectTitles.clear()
                            val loginSubjectBean = gson.fromJson(response.body(), LoginProvinceBean::class.java)
                            for (data in loginSubjectBean.data) {
                                subjectTitles.add(data.title)
                            }
                            subjectBean = loginSubjectBean
                            pickerStatus = 3
                            getOptionPickerView().setPicker(subjectTitles)
                            getOptionPickerView().show()
                        }
                    }
                })
    }

    private fun getProfessionApi(subjectID: String) {
        OkGo.post<String>(HttpConstant.HOME_WK_GET_SPECIALTY)
                .params("subject_id", subjectID)
                .execute(object : KyCallBack() {
                    override fun onSuccess(response: Response<String>) {
                        if (verifyJson(response.body())) {
                            professionTitles.clear()
                            val loginProfessionBean = gson.fromJson(response.body(), LoginProvinceBean::class.java)
                            for (data in loginProfessionBean.data) {
                                professionTitles.add(data.title)
                            }
                            professionBean = loginProfessionBean
                            pickerStatus = 4
                            getOptionPickerView().setPicker(professionTitles)
                            getOptionPickerView().show()
                        }
                    }
                })
    }

    ///////////////////////////////选择图片////////////////////////////////////////////
    private val takePhoto: TakePhoto by lazy {
        // The invocation handler wraps TakePhotoImpl in a proxy so that calls needing permissions
        // go through invoke() below first.
        TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
    }
    private var invokeParam: InvokeParam? = null
    private var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The TakePhoto instance is created and given its saved state before the base class's
        // onCreate runs.
        takePhoto.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding lets TakePhoto finish capture and crop and then call takeSuccess, takeFail or
        // takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the compressed file is used: its name becomes the OSS object key and its path is the
     * upload source. The list built here is not read again.
     */
    override fun takeSuccess(result: TResult) {
        val photoArr = arrayListOf<File>()
        photoArr.add(File(result.image.compressPath))
        val imgName = File(result.image.compressPath).name
        val filePath = result.image.compressPath
        putImageToALi(imgName, filePath)
    }

    /**
     * Failure and cancel are ignored, so the screen stays as it was without any message.
     */
    override fun takeFail(result: TResult, msg: String) {
    }

    override fun takeCancel() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The invokeParam saved by invoke() lets the permission handler resume the pending
        // TakePhoto call once the result is known.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            // Stored only while a permission request is pending, for onRequestPermissionsResult to
            // hand back.
            this.invokeParam = invokeParam
        }
        return type
    }

    ///////////////////////////////上传OSS////////////////////////////////////////////
    private val oss by lazy { newOss() }

    /**
     * 异步上传
     */
    private fun putImageToALi(imgName: String, filePath: String) {
        val startMs = System.currentTimeMillis()
        OSSLog.logDebug("upload start")
        // The bucket is fixed; the object key is the compressed file's name, so each upload's
        // time-based file name gives a separate object.
        val bucket = "kytt"
        val objectKey = imgName
        // Step 1.construct uploadData
        OSSLog.logDebug("create PutObjectRequest ")
        val request = PutObjectRequest(bucket, objectKey, filePath)
        // Step 2.[Optional]Set CRC64 check and callback params
        request.setCRC64(OSSRequest.CRC64Config.YES)
        // Null means no OSS server callback is requested.
        request.callbackParam = putImageToALiCallbackParams()
        // Step 3.[Optional] Set progress callback
        request.progressCallback = putImageToALiProgressCallback
        // Step 4.AsyncTask
        OSSLog.logDebug(" asyncPutObject ")
        // The upload runs asynchronously; startMs is captured so the completion callback can log
        // the elapsed time.
        oss.asyncPutObject(request, putImageTask(startMs))
    }

    private fun newOss(): OSS = OssTool.getOss()

    /** No OSS server callback: once stored, the screen sends the new URL itself. */
    private fun putImageToALiCallbackParams(): Map<String, String>? = null

    /**
     * The size arithmetic is Long math; for example, 51200 of 204800 bytes logs "upload 25%".
     */
    private val putImageToALiProgressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
        OSSLog.logDebug("upload ${currentSize * 100 / totalSize}%")
    }

    /** Once the image is stored, its URL becomes the user's head portrait. */
    private fun putImageTask(startMs: Long) = object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
            OSSLog.logDebug("upload took ${System.currentTimeMillis() - startMs} ms")
            // The OSS completion callback is not relied on to run on the main thread, so the
            // follow-up request and its toast are moved there.
            runOnUiThread {
                OkGo.post<String>(HttpConstant.MINE_UPDATE_INFO)
                        .params("img_url", OssTool.getImgUrl(request.objectKey))
                        .execute(object : KyCallBack() {
                            override fun onSuccess(response: Response<String>?) {
                                if (verifyJson(response!!.body())) {
                                    ToastTool.show("修改成功")
                                    EventBus.getDefault().post(LoginSuccessBus())
                                }
                            }
                        })
            }
        }

        override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
            // The toast is shown on the UI thread; no retry is made, and the old portrait stays.
            runOnUiThread { ToastTool.show("头像上传失败") }
        }
    }

}
