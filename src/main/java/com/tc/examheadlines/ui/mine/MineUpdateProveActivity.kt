/*
 * Lets the user replace the proof documents attached to their account by showing the current ones,
 * uploading newly picked images to OSS and posting the chosen card type with the uploaded URLs.
 * initView picks the starting document type from SpTool, and init wires the clicks and loads the
 * images on file through myApprove. A frame tap records imgType and opens the gallery.
 * onActivityResult then hands the compressed file to uploadImgByOss, whose callback stores the URL
 * in the field for that slot. Save checks those fields for select_type, posts them, and on success
 * saves the type and posts LoginSuccessBus, while at most one upload runs at a time, tracked in
 * task and cancelled by onDestroy.
 */
package com.tc.examheadlines.ui.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineApproveBean
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ImgLoadUtil
import com.tc.examheadlines.tool.OssTool
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool

import java.io.File

import org.greenrobot.eventbus.EventBus

class MineUpdateProveActivity : BaseBackActivity(), View.OnClickListener {
    /**
     * Document type being edited, later sent as card_type: 1 needs both sfzUpUrl and sfzDownUrl, 2
     * needs zkzUrl, 3 needs lqtzsUrl; changeType shows the frames for whichever value is set.
     */
    private var select_type = 1
    /**
     * Latest OSS upload; uploadCanUse blocks a new one until this completes or is cancelled.
     */
    private var task: OSSAsyncTask<*>? = null
    /**
     * Slot codes held in imgType so an upload result reaches the URL field and image view of the
     * frame that was tapped.
     */
    private val IMG_TYPE_SFZ_UP: Byte = 1
    private val IMG_TYPE_SFZ_DOWN: Byte = 2
    private val IMG_TYPE_ZKZ: Byte = 3
    private val IMG_TYPE_LQTZS: Byte = 4
    private var imgType = IMG_TYPE_SFZ_UP


    /**
     * Object URLs from finished uploads, one per slot; each stays null until an upload for its
     * slot succeeds on this screen, because myApprove only displays the server images and never
     * fills these fields.
     */
    private var sfzUpUrl: String? = null
    private var sfzDownUrl: String? = null
    private var zkzUrl: String? = null
    private var lqtzsUrl: String? = null


    override fun initLayoutId(): Int {
        return R.layout.mine_update_prove_activity
    }

    override fun initTitle(): String {
        return "修改证件类型"
    }

    /**
     * User type 1 is locked to type 2 with only fl_kyzkz shown and ll_senior hidden; any other
     * user type restores the saved proof way and lets changeType set the frames.
     */
    override fun initView() {
        if (SpTool.getUserType() == 1) {
            findViewById<TextView>(R.id.tv_student).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_senior).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_sfzDown).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_sfzUp).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_kyzkz).visibility = View.VISIBLE
            select_type = 2
        } else {
            findViewById<TextView>(R.id.tv_student).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_senior).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_sfzDown).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_sfzUp).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_kyzkz).visibility = View.GONE
            select_type = SpTool.getProveWay()
            changeType()
        }
    }

    /**
     * Frames open the gallery, tabs switch select_type and tv_save submits; myApprove then fetches
     * the images currently on file.
     */
    override fun init() {
        findViewById<TextView>(R.id.tv_sfz).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_xsz).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_lqtzs).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_sfzUp).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_sfzDown).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_kyzkz).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_lqtzs).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        myApprove()
    }

    /**
     * Frame taps only record the slot before opening the gallery; the upload itself starts later
     * in onActivityResult.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_sfzUp -> {
                imgType = IMG_TYPE_SFZ_UP
                openImage()
            }
            R.id.fl_sfzDown -> {
                imgType = IMG_TYPE_SFZ_DOWN
                openImage()
            }
            R.id.fl_kyzkz -> {
                imgType = IMG_TYPE_ZKZ
                openImage()
            }
            R.id.fl_lqtzs -> {
                imgType = IMG_TYPE_LQTZS
                openImage()
            }
            // Switching tabs keeps URLs already uploaded for other types; only the fields of the
            // selected type are checked on save.
            R.id.tv_sfz -> {
                select_type = 1
                changeType()
            }
            R.id.tv_xsz -> {
                select_type = 2
                changeType()
            }
            R.id.tv_lqtzs -> {
                select_type = 3
                changeType()
            }
            R.id.tv_save -> mineUpdateProve()
        }
    }

    /*** 修改证件类型  */
    private fun mineUpdateProve() {
        // Builds card_url for the selected type; for type 1 the two sides are joined by a pipe,
        // e.g. sfzUpUrl a and sfzDownUrl b give a|b. A missing upload shows a toast and returns
        // before any request is sent.
        var card_url: String
        when (select_type) {
            1 -> {
                if (TextUtils.isEmpty(sfzUpUrl)) {
                    ToastTool.show("请上传身份证人像面")
                    return
                }
                card_url = sfzUpUrl.toString()
                if (TextUtils.isEmpty(sfzDownUrl)) {
                    ToastTool.show("请上传身份证国徽面")
                    return
                }
                card_url = card_url + "|" + sfzDownUrl
            }
            2 -> {
                if (TextUtils.isEmpty(zkzUrl)) {
                    ToastTool.show("请上传学生证")
                    return
                }
                card_url = zkzUrl.toString()
            }
            3 -> {
                if (TextUtils.isEmpty(lqtzsUrl)) {
                    ToastTool.show("请上传录取通知书/成绩单")
                    return
                }
                card_url = lqtzsUrl.toString()
            }
            else -> card_url = ""
        }

        // card_type is the raw select_type, so a value outside 1 to 3 is posted with an empty
        // card_url.
        OkGo.post<BaseBean>(HttpConstant.MINE_UPDATE_INFO)
                .params("card_type", select_type)
                .params("card_url", card_url)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {
                        // Only a success body acts: the saved proof way makes the next initView
                        // for a non-type-1 user open on this type, LoginSuccessBus goes to its
                        // subscribers, and the screen closes. Any other result leaves the screen
                        // open with nothing shown here.
                        if (response.body().isSuccess()) {
                            ToastTool.show("修改成功")
                            SpTool.saveProveWay(select_type)
                            EventBus.getDefault().post(LoginSuccessBus())
                            closeActivity()
                        }
                    }
                })
    }


    /**** 是否可以进行上传  */
    private fun uploadCanUse(): Boolean {
        // True when there is no task yet or the last one has finished or been cancelled; a task
        // still uploading makes it false, and uploadImgByOss then refuses with a toast.
        return task == null || task != null && (task!!.isCompleted || task!!.isCanceled)
    }

    /**
     * 上传文件
     *
     * @param imgName  图片名字
     * @param filePath 本地地址
     */
    private fun uploadImgByOss(imgName: String, filePath: String) {
        if (!uploadCanUse()) {
            ToastTool.show("上个任务正在进行, 请稍后重试")
            return
        }
        // The frame tapped before the gallery opened; a later tap may change imgType meanwhile.
        val slot = imgType
        // imgName becomes the object name, and getImgUrl(imgName) rebuilds the URL from that same
        // name once the upload succeeds.
        val objectRequest = OssTool.uploadImg(imgName, filePath)
        objectRequest.setProgressCallback { _, currentSize, totalSize ->
            val progress = (100 * currentSize / totalSize).toInt()
            Log.e("upload", "$progress%")
        }

        // The returned task replaces the previous one; it is what uploadCanUse checks and
        // onDestroy cancels.
        task = OssTool.getOss().asyncPutObject(objectRequest,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    // OSS completion callbacks run off the main thread, so the URL field is set
                    // here while the image and hint changes are posted through runOnUiThread.
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        val url = OssTool.getImgUrl(imgName)
                        // The slot that receives the URL is the one this upload was started for.
                        if (slot == IMG_TYPE_SFZ_UP) {
                            sfzUpUrl = url
                            runOnUiThread {
                                ImgLoadUtil.getInstance().displayRound(mContext, findViewById(R.id.iv_sfzUp), sfzUpUrl, 5)
                                findViewById<TextView>(R.id.tv_sfzUp).visibility = View.GONE
                            }
                        } else if (slot == IMG_TYPE_SFZ_DOWN) {
                            sfzDownUrl = url
                            runOnUiThread {
                                ImgLoadUtil.getInstance().displayRound(mContext, findViewById(R.id.iv_sfzDown), sfzDownUrl, 5)
                                findViewById<TextView>(R.id.tv_sfzDown).visibility = View.GONE
                            }
                        } else if (slot == IMG_TYPE_ZKZ) {
                            zkzUrl = url
                            runOnUiThread {
                                ImgLoadUtil.getInstance().displayRound(mContext, findViewById(R.id.iv_kyzkz), zkzUrl, 5)
                            }
                        } else if (slot == IMG_TYPE_LQTZS) {
                            lqtzsUrl = url
                            runOnUiThread {
                                ImgLoadUtil.getInstance().displayRound(mContext, findViewById(R.id.iv_lqtzs), lqtzsUrl, 5)
                            }
                        }
                    }

                    override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                        // When both exceptions are present the service message overwrites the
                        // client one, so the toast shows the service error.
                        var info = ""
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace()
                            info = clientExcepion.toString()
                        }
                        if (serviceException != null) {
                            // 服务异常
                            info = serviceException.toString()
                        }
                        ToastTool.show(info)
                    }
                })
    }

    /**
     * Cancels any in-flight upload together with the screen and clears task before the base
     * teardown.
     */
    override fun onDestroy() {

        if (task != null) {
            task?.cancel()
            task = null
        }
        super.onDestroy()

    }

    /**** 修改视图  */
    private fun changeType() {
        // Three independent checks each highlight one tab and show its frames when selected, or
        // grey it out and hide them otherwise; e.g. select_type 2 leaves tv_xsz blue with fl_kyzkz
        // visible and both sfz frames and fl_lqtzs gone, and a value outside 1 to 3 hides every
        // frame.
        if (select_type == 1) {
            findViewById<TextView>(R.id.tv_sfz).setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
            findViewById<FrameLayout>(R.id.fl_sfzDown).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_sfzUp).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_sfz).setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_senior_bray_btn_bg))
            findViewById<FrameLayout>(R.id.fl_sfzDown).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_sfzUp).visibility = View.GONE
        }
        if (select_type == 2) {
            findViewById<TextView>(R.id.tv_xsz).setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
            findViewById<FrameLayout>(R.id.fl_kyzkz).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_xsz).setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_senior_bray_btn_bg))
            findViewById<FrameLayout>(R.id.fl_kyzkz).visibility = View.GONE
        }

        if (select_type == 3) {
            findViewById<TextView>(R.id.tv_lqtzs).setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
            findViewById<FrameLayout>(R.id.fl_lqtzs).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_lqtzs).setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_senior_bray_btn_bg))
            findViewById<FrameLayout>(R.id.fl_lqtzs).visibility = View.GONE
        }
    }


    /**** 打开图库  */
    fun openImage() {
        // Single image with compression on; onActivityResult reads compressPath, which depends on
        // compress(true) here.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果压缩了调用此方法可有效减少内存 float
                .compress(true)// 是否压缩 true or false
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code

    }

    /**
     * Takes only the first selection and uses its compressed file's name as the upload name, e.g.
     * a compressPath ending in abc.jpg uploads as abc.jpg; a cancelled picker or an empty list
     * starts nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureConfig.CHOOSE_REQUEST must match the request code passed to forResult in openImage.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (!OtherTool.isListEmpty(result)) {
                val imgName = File(result[0].compressPath).name
                uploadImgByOss(imgName, result[0].compressPath)
            }
        }
    }


    /**
     * Shows the images on file for the saved card_type: type 1 fills both sfz views from card_url
     * entries 0 and 1, type 2 fills the kyzkz view, and any other type fills the lqtzs view. Only
     * views are filled here, so saving still needs a fresh upload for the selected type.
     */
    private fun myApprove() {
        OkGo.post<MineApproveBean>(HttpConstant.MINE_APPROVE_INFO)
                .execute(object : JsonCallback<MineApproveBean>() {
                    override fun onSuccess(response: Response<MineApproveBean>) {
                        if (response.body().isSuccess()) {
                            val data = response.body().data

                            if (data.card_type == 1) {
                                if (!OtherTool.isListEmpty(data.card_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, findViewById(R.id.iv_sfzUp), data.card_url[0])
                                    ImgLoadUtil.getInstance().display(mContext, findViewById(R.id.iv_sfzDown), data.card_url[1])
                                }
                            } else if (data.card_type == 2) {
                                if (!OtherTool.isListEmpty(data.card_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, findViewById(R.id.iv_kyzkz), data.card_url[0])
                                }
                            } else {
                                if (!OtherTool.isListEmpty(data.card_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, findViewById(R.id.iv_lqtzs), data.card_url[0])
                                }
                            }
                        }
                    }
                })
    }
}
