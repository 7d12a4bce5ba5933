/*
 * Shows one question's details and a paged list of its answers, and lets the user answer with a
 * recorded MP3 voice clip, play answers, like, accept or delete them, invite another user, and
 * share. Answers come in pages of 10: `page` and `totalCount` drive refresh and load-more, and
 * every action that succeeds reloads page 1. Recording runs through a four-state popup: record,
 * stop, listen back, then upload to OSS, after which the file's URL and the `time` seconds count
 * are posted to the server. If the recording-URL request for an answer fails, a pay dialog opens;
 * the chosen pay way leads to a WeChat or Alipay order, and a paid order refreshes the list.
 */
package com.tc.examheadlines.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.czt.mp3recorder.MP3Recorder
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.waveview.FileUtils
import com.tc.examheadlines.R
import com.tc.examheadlines.alipay.AliPayUtils
import com.tc.examheadlines.alipay.PayCallbackListener
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.home.HomeWkWxPayOrderBean
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailAnswerModel
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailAnswerRecordingBean
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailModel
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.dialog.OnDialogClickListener
import com.tc.examheadlines.tool.DialogFragmentUtils
import com.tc.examheadlines.tool.ImgLoadUtil
import com.tc.examheadlines.tool.OssTool
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.PhotoActivity
import com.tc.examheadlines.ui.home.HomePeopleSelectActivity
import com.tc.examheadlines.ui.mine.adapter.MinePutQuestionDetailAdapter
import com.tc.examheadlines.ui.widget.RecordingPopupWindow
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.mine_put_question_detail_activity.*

import org.json.JSONException
import org.json.JSONObject

class MinePutQuestionDetailActivity : BaseBackActivity(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Path of the MP3 being recorded. `startRecord` first uses it for the app directory and then
     * for the file, the listen step plays it, the upload step sends it, and `resolveError` deletes
     * it.
     */
    private var filePath: String? = null
    /**
     * Seconds recorded so far. `recordTimeDown` raises it once a second, and `uploadRecordingApi`
     * sends it as `duration_time`.
     */
    private var time = 0
    private var recordDisposable: Disposable? = null
    private var mRecorder: MP3Recorder? = null
    private var player: MP3RadioStreamPlayer? = null
    /**
     * The OSS upload in flight, if any. `uploadCanUse` checks it so only one upload runs at a
     * time, and `onDestroy` cancels it.
     */
    private var task: OSSAsyncTask<PutObjectResult>? = null

    private val mAdapter: MinePutQuestionDetailAdapter by lazy {
        MinePutQuestionDetailAdapter(this, arrayListOf<MinePutQuestionDetailAnswerModel.ResultBean>())
    }
    /**
     * Filled by `start` in the companion object. It is sent as `profession_class_id` by the
     * detail, answer-list and answer-upload requests.
     */
    private val questionId by lazy { intent.getStringExtra("QUESTION_ID") }
    private val recordingPopupWindow by lazy { RecordingPopupWindow(mActivity) }
    private val mPermission by lazy { RxPermissions(mActivity) }
    private var page = 1
    private var totalCount = 0
    /**
     * Question id taken from the detail response rather than from the intent; only the invite
     * request uses it.
     */
    private var currentQuestionId = ""
    private var currentPosition = 0
    /**
     * Longest recording in seconds. `recordTimeDown` stops the recorder when `time` reaches this
     * value.
     */
    private val timeTotal = 180

    override fun initLayoutId(): Int? {
        return R.layout.mine_put_question_detail_activity
    }

    override fun initTitle(): String? {
        return "问题详情"
    }

    override fun initView() {
        rv_questionDetail.layoutManager = LinearLayoutManager(this)
        srl_questionDetail.setOnRefreshListener(this)
        srl_questionDetail.setOnLoadMoreListener(this)
        tv_writeAnswer.setOnClickListener(this)
        tv_invite.setOnClickListener(this)
        iv_share.setOnClickListener(this)
    }

    override fun init() {
        // Each child click in an answer row looks up that row's answer id and sends it to the
        // matching request. Like, accept and delete each reload page 1 when they succeed.
        mAdapter.setOnChildClickListener(object : BaseAdapter.OnChildClickListener {
            override fun click(view: View?, position: Int) {
                currentPosition = position
                when (view!!.id) {
                    R.id.iv_delete -> {
                        deleteCommentApi(mAdapter.getItem(position).id)
                    }
                    R.id.ll_like -> {
                        likeAddApi(mAdapter.getItem(position).id)
                    }

                    R.id.iv_playVoice -> {
                        getRecordingUrl(mAdapter.getItem(position).id)
                    }
                    R.id.tv_accept -> {
                        acceptAnswerApi(mAdapter.getItem(position).id)
                    }
                }
            }

        })
        rv_questionDetail.adapter = mAdapter
        // The popup reports its current status whenever it is tapped, and each branch moves it to
        // the next stage: DEFAULT starts recording, START stops it, STOP plays the local file,
        // LISTEN uploads it.
        recordingPopupWindow.setOnRecordListener(object : RecordingPopupWindow.OnRecordListener {
            override fun click(status: Int) {
                //开始计时
                if (status == recordingPopupWindow.EVENT_STATUS_DEFAULT) {
                    // Resets the counter so a new recording reports its own length. Any old timer
                    // is disposed before `startRecord` starts a new one.
                    time = 0
                    if (recordDisposable != null && !recordDisposable!!.isDisposed) {
                        recordDisposable?.dispose()
                    }
                    startRecord()
                } else if (status == recordingPopupWindow.EVENT_STATUS_START) {
                    // Stops the timer first, so a tick cannot arrive after the recorder has
                    // stopped and move the popup's status again.
                    if (recordDisposable != null && !recordDisposable!!.isDisposed) {
                        recordDisposable?.dispose()
                    }
                    recordingPopupWindow.setNowStatus(recordingPopupWindow.EVENT_STATUS_STOP)
                    stopRecord()
                } else if (status == recordingPopupWindow.EVENT_STATUS_STOP) {
                    // The status changes to LISTEN before playback starts, so the next tap reaches
                    // the upload branch.
                    recordingPopupWindow.setNowStatus(recordingPopupWindow.EVENT_STATUS_LISTEN)
                    play(filePath!!)
                } else if (status == recordingPopupWindow.EVENT_STATUS_LISTEN) {
                    // Stops playback and shows the progress dialog before the async upload starts.
                    // The dialog is hidden when the answer request ends or when the upload fails.
                    stopPlay()
                    showProgressDialog(mContext)
                    uploadRecordingByOss(File(filePath!!).name, filePath!!)
                    recordingPopupWindow.dismiss()
                }
            }

        })
        // Loading the detail also loads the first answer page once the detail succeeds.
        getQuestionDetailApi()
    }

    /**
     * Ticks once a second and delivers each tick on the main thread. For example, the 180th tick
     * makes `time` equal to `timeTotal`, so the timer is disposed, the recorder stops and the
     * popup moves to STOP. Ticks 1 through 179 only update the shown time.
     */
    private fun recordTimeDown() {
        // Disposes any timer that is still running, so two timers cannot both raise `time`.
        if (recordDisposable != null && !recordDisposable!!.isDisposed) {
            recordDisposable?.dispose()
        }
        recordDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        time++
                        if (time == timeTotal) {
                            recordDisposable!!.dispose()
                            stopRecord()
                            recordingPopupWindow.setNowStatus(recordingPopupWindow.EVENT_STATUS_STOP)
                        } else {
                            recordingPopupWindow.setTimeText(time)
                        }
                    }
                })

    }

    /**
     * Resets to page 1 and reloads the detail, which then fetches the answers. The refresh
     * indicator is closed after 1000 ms whatever the network result.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getQuestionDetailApi()
        refreshLayout.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example with 10 items per page: if `totalCount` is 25 and `page` is 2, then 20 < 25, so
        // page 3 is fetched. On page 3, 30 >= 25, so no-more-data is set.
        if (page * 10 >= totalCount) {
            refreshLayout.finishLoadMore(1000)
            refreshLayout.setNoMoreData(true)
        } else {
            page++
            getAnswerListApi()
            refreshLayout.finishLoadMore(1000)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_writeAnswer -> {
                // Users of type 1 cannot answer. Everyone else needs both the microphone and the
                // storage permission before the recording popup opens.
                if (SpTool.getUserType() == 1) {
                    ToastTool.show("当前用户不能回答该问题")
                    return
                }
                mPermission.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(t: Boolean) {
                                // RxPermissions emits true only when every requested permission is
                                // granted.
                                if (t) {
                                    recordingPopupWindow.setNowStatus(recordingPopupWindow.EVENT_STATUS_DEFAULT)
                                    // Opens the popup at the bottom of the screen in its DEFAULT
                                    // state and dims the page to half opacity behind it.
                                    recordingPopupWindow.showAtLocation(rv_questionDetail, Gravity.BOTTOM, 0, 0)
                                    OtherTool.setBackgroundAlpha(0.5f, mActivity)
                                } else {
                                    ToastTool.show("请开启录音相关权限后重试")
                                }
                            }

                        })
            }
            R.id.tv_invite -> {
                // Request code 1002 is matched in `onActivityResult`, which reads the chosen
                // user's id.
                val intent = Intent(mContext, HomePeopleSelectActivity::class.java).putExtra("ids", "")
                startActivityForResult(intent, 1002)
            }
            R.id.iv_share -> {
                // The share request to the server is sent only after a channel is picked in the
                // share dialog.
                DialogFragmentUtils.showInviteShare(supportFragmentManager, "https://www.pgyer.com/YgKU", "", "考上研", object : OnDialogClickListener {
                    override fun onClick(channel: String) {
                        share()
                    }
                })
            }
        }
    }

    private fun getQuestionDetailApi() {
        OkGo.post<MinePutQuestionDetailModel>(HttpConstant.MINE_QUESTION_DETAIL)
                .params("profession_class_id", questionId)
                .execute(object : JsonCallback<MinePutQuestionDetailModel>() {
                    override fun onSuccess(response: Response<MinePutQuestionDetailModel>?) {
                        // The answer list is requested only after the detail succeeds, so the
                        // answers always follow a detail that has loaded.
                        if (response!!.body().isSuccess) {
                            var data = response.body().data
                            currentQuestionId = data.id
                            showTopDetail(data)
                            getAnswerListApi()
                        }
                    }
                })
    }

    /**
     * Fetches page `page` with a limit of 10. The page size matches the `page * 10` check in
     * `onLoadMore`.
     */
    private fun getAnswerListApi() {
        OkGo.post<MinePutQuestionDetailAnswerModel>(HttpConstant.MINE_QUESTION_ANSWER_LIST)
                .params("page", page)
                .params("limit", 10)
                .params("profession_class_id", questionId)
                .execute(object : JsonCallback<MinePutQuestionDetailAnswerModel>() {
                    override fun onSuccess(response: Response<MinePutQuestionDetailAnswerModel>?) {
                        if (response!!.body().isSuccess) {
                            var data = response.body().data
                            // Stores the total answer count for the load-more check and shows it
                            // in the header.
                            totalCount = data.count
                            tv_answerCount.text = "${totalCount}个回答"
                            if (page == 1) {
                                // Page 1 replaces the list and clears the no-more-data flag set by
                                // `onLoadMore`. Later pages are appended.
                                mAdapter.setNewData(data.result)
                                srl_questionDetail.setNoMoreData(false)
                            } else {
                                mAdapter.setMoreData(data.result)
                            }
                        }
                    }
                })
    }

    /**
     * Returns true when no upload has started yet, or when the last one has completed or been
     * cancelled. It returns false while an upload is still running.
     */
    private fun uploadCanUse(): Boolean {
        return if (task != null) {
            if (task!!.isCompleted || task!!.isCanceled) {
                true
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * OSS上传
     */
    private fun uploadRecordingByOss(recordingName: String, filePath: String) {
        // Refuses to start a second upload while the last one is still running.
        if (!uploadCanUse()) {
            ToastTool.show("上个任务正在进行, 请稍后重试")
            return
        }
        // `OssTool` builds the upload request from the file name and the local path.
        val put = OssTool.uploadRecording(recordingName, filePath)
        put.progressCallback = object : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                // Logs progress as a whole percent. For example, 512 of 2048 bytes gives 100 * 512
                // / 2048 = 25%.
                Log.e("upload", "${(100 * currentSize / totalSize).toInt()}%")
            }
        }
        task = OssTool.getOss().asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // The OSS URL is built from the same file name that was uploaded, and is then
                // posted as the answer's audio.
                var recordingUrl = OssTool.getRecordingUrl(recordingName)
                uploadRecordingApi(recordingUrl)
            }


            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?,
                                   serviceException: ServiceException?) {
                // If both exceptions are present, the service exception's text replaces the client
                // exception's text.
                var info = ""
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace()
                    info = clientExcepion.toString()
                }
                if (serviceException != null) {
                    info = serviceException.toString()
                }
                // This callback runs off the main thread.
                runOnUiThread {
                    hideProgressDialog()
                    ToastTool.show(info)
                }

            }
        })
    }

    /**
     * Cancels the upload, stops the timer, releases the player and stops the recorder, so none of
     * them outlives the activity.
     */
    override fun onDestroy() {
        if (task != null) {
            task?.cancel()
            task = null
        }

        if (recordDisposable != null && !recordDisposable!!.isDisposed) {
            recordDisposable?.dispose()
        }
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }
        if (mRecorder != null) {
            mRecorder!!.stop()
        }
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    private fun startRecord() {
        // Makes sure the app directory exists before the file is created; if the directory cannot
        // be made, recording does not start.
        filePath = FileUtils.getAppPath()
        val file = File(filePath!!)
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ToastTool.show("创建文件失败")
                return
            }
        }
        // The file name joins a fixed prefix, the user's stored mobile number and the current time
        // in milliseconds, so each recording gets its own file.
        filePath = FileUtils.getAppPath() + "ksy_record_" + SpTool.getMobile() + System.currentTimeMillis() + ".mp3"
        mRecorder = MP3Recorder(File(filePath!!))
        // The recorder sends its errors to this handler. On ERROR_TYPE the partial file is deleted
        // and the recorder is stopped.
        mRecorder!!.setErrorHandler(object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MP3Recorder.ERROR_TYPE) {
                    ToastTool.show("没有麦克风权限")
                    resolveError()
                }
            }
        })
        try {
            mRecorder!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
            ToastTool.show("录音出现异常")
            resolveError()
            return
        }
        // The popup moves to START and the timer begins only after `start` has succeeded. On
        // failure the popup keeps its current status.
        recordingPopupWindow.setNowStatus(recordingPopupWindow.EVENT_STATUS_START)
        recordTimeDown()
    }


    private fun stopRecord() {
        // Calls `setPause(false)` and `stop()` only on a recorder that is still recording, so a
        // timed-out recording is not stopped twice.
        if (mRecorder != null && mRecorder!!.isRecording) {
            mRecorder!!.setPause(false)
            mRecorder!!.stop()
        }
    }

    /**
     * Serves both the local recording in the listen step and remote answer URLs. Any earlier
     * player is stopped and released first, so only one plays at a time.
     */
    internal fun play(url: String) {
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }

        // 新建播放实例
        player = MP3RadioStreamPlayer()

        // 设置URL
        player?.setUrlString(url)

        // 开始播放
        player?.play()
    }

    /**
     * Stops and releases the current player, if any, and clears the field.
     */
    private fun stopPlay() {
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }
    }

    @Throws(IOException::class)
    private fun playByUrl(url: String) {
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        }

        // 新建播放实例
        player = MP3RadioStreamPlayer()

        // 设置URL
        player?.setUrlString(mContext, true, url)

        // 开始播放
        player?.play()
    }

    /**
     * Deletes the failed recording and clears `filePath`, then stops the recorder if it is still
     * running.
     */
    private fun resolveError() {
        FileUtils.deleteFile(filePath!!)
        filePath = ""
        if (mRecorder != null && mRecorder!!.isRecording) {
            mRecorder!!.stop()
        }
    }

    /**
     * Posts the uploaded audio URL and the recorded seconds for this question. The progress dialog
     * is hidden on both the success and error paths, and the list returns to page 1 so the new
     * answer shows.
     */
    private fun uploadRecordingApi(recordingUrl: String) {
        OkGo.post<BaseBean>(HttpConstant.MINE_PUT_QUESTION_DETAIL_ANSWER)
                .params("profession_class_id", questionId)
                .params("audio_url", recordingUrl)
                .params("duration_time", time)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        hideProgressDialog()
                        if (response!!.body().isSuccess) {
                            ToastTool.show("提交回答成功")
                            page = 1
                            getAnswerListApi()
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }

                    override fun onError(response: Response<BaseBean>?) {
                        super.onError(response)
                        hideProgressDialog()
                    }
                })
    }

    /**
     * A successful response carries the audio URL in `data` and plays it. Any other response opens
     * the pay dialog, and the pay way picked there is passed on with this answer id.
     */
    private fun getRecordingUrl(answerId: String) {
        OkGo.post<MinePutQuestionDetailAnswerRecordingBean>(HttpConstant.MINE_QUESTION_DETAIL_RECORDING)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<MinePutQuestionDetailAnswerRecordingBean>() {
                    override fun onSuccess(response: Response<MinePutQuestionDetailAnswerRecordingBean>?) {
                        if (response!!.body().isSuccess) {
                            play(response.body().data)
                        } else {
                            DialogFragmentUtils.onlookerPay(supportFragmentManager, object : OnDialogClickListener {
                                override fun onClick(payWay: String) {
                                    onLookerOrderGoPay(answerId, payWay)
                                }

                            })
                        }
                    }
                })
    }

    /**
     * Deletes the answer with this id; on success the list reloads from page 1.
     */
    private fun deleteCommentApi(answerId: String) {
        OkGo.post<BaseBean>(HttpConstant.HOME_PEOPLE_SELECT_COMMENT_DELETE)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess) {
                            ToastTool.show("删除问题成功")
                            page = 1
                            getAnswerListApi()
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }

    /**
     * Records the user as an onlooker of the answer; on success the list reloads from page 1.
     */
    private fun onLookerAddApi(answerId: String) {
        OkGo.post<BaseBean>(HttpConstant.HOME_ADVISORY_ANSWER_ONLOOKER_ADD)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess) {
                            ToastTool.show("围观答案成功")
                            page = 1
                            getAnswerListApi()
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }

    /**
     * Adds a like to the answer; on success the list reloads from page 1 so the new count shows.
     */
    private fun likeAddApi(answerId: String) {
        OkGo.post<BaseBean>(HttpConstant.HOME_ADVISORY_ANSWER_LIKE_ADD)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess) {
                            ToastTool.show("点赞答案成功")
                            page = 1
                            getAnswerListApi()
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }

    /**
     * Marks the answer as accepted; on success the list reloads from page 1.
     */
    private fun acceptAnswerApi(answerId: String) {
        OkGo.post<BaseBean>(HttpConstant.HOME_ADVISORY_ANSWER_ACCEPT)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess) {
                            ToastTool.show("采纳答案成功")
                            page = 1
                            getAnswerListApi()
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }

    /**
     * Invites the chosen user to answer the question. The answer list is not reloaded afterwards.
     */
    private fun inviteApi(questionId: String, user_id: String) {
        OkGo.post<BaseBean>(HttpConstant.HOME_ADVISORY_ANSWER_INVITE)
                .params("user_id", user_id)
                .params("profession_class_id", questionId)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>?) {
                        if (response!!.body().isSuccess) {
                            ToastTool.show("邀请回答成功")
                        } else {
                            ToastTool.show(response.body().msg)
                        }
                    }
                })
    }


    /**
     * Shows the title, description, date and up to three images. The first block sets visibility
     * by image count, and the later blocks load each image that exists. For example, two images
     * show views 1 and 2 and hide view 3, and a fifth image would not be shown.
     */
    private fun showTopDetail(bean: MinePutQuestionDetailModel.DataBean) {
        tv_questionName.text = bean.title
        tv_questionDescription.text = bean.info
        tv_questionDate.text = bean.create_time
        val datas = bean.img_url_arr
        if (datas.size == 0) {
            iv_question1.visibility = View.GONE
            iv_question2.visibility = View.GONE
            iv_question3.visibility = View.GONE
        } else if (1 == datas.size) {
            iv_question1.visibility = View.VISIBLE
            iv_question2.visibility = View.GONE
            iv_question3.visibility = View.GONE
        } else if (2 == datas.size) {
            iv_question1.visibility = View.VISIBLE
            iv_question2.visibility = View.VISIBLE
            iv_question3.visibility = View.GONE
        } else {
            iv_question1.visibility = View.VISIBLE
            iv_question2.visibility = View.VISIBLE
            iv_question3.visibility = View.VISIBLE
        }
        if (datas.size > 0) {
            iv_question1.visibility = View.VISIBLE
            // Tapping image n opens the full-screen photo viewer with the whole list, starting at
            // index n, using a fade animation.
            ImgLoadUtil.getInstance().display(mContext, iv_question1, datas[0])
            iv_question1.setOnClickListener {
                PhotoActivity.start(mContext, datas as ArrayList<String>, 0)
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

        }
        if (1 < datas.size) {
            iv_question2.visibility = View.VISIBLE
            ImgLoadUtil.getInstance().display(mContext, iv_question2, datas[1])
            iv_question2.setOnClickListener {
                PhotoActivity.start(mContext, datas as ArrayList<String>, 1)
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        if (3 <= datas.size) {
            iv_question3.visibility = View.VISIBLE
            ImgLoadUtil.getInstance().display(mContext, iv_question3, datas[2])
            iv_question3.setOnClickListener {
                PhotoActivity.start(mContext, datas as ArrayList<String>, 2)
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Reads the reply as raw JSON so the `data` shape can depend on the pay way. Nothing happens
     * unless `code` is 0. Pay way "1" parses a WeChat order object; any other pay way reads `data`
     * as an Alipay order string. A JSONException is only printed.
     */
    internal fun onLookerOrderGoPay(answerId: String, pay_way: String) {
        OkGo.post<String>(HttpConstant.ONLOOKER_PAY)
                .params("profession_class_response_id", answerId)
                .params("type", pay_way)
                .execute(object : JsonCallback<String>() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val `object` = JSONObject(response.body())
                            val code = `object`.getInt("code")
                            if (code == 0) {
                                if (pay_way == "1") {
                                    var body = gson.fromJson<HomeWkWxPayOrderBean>(response.body(), HomeWkWxPayOrderBean::class.java)
                                    wxPay(body.data)
                                } else {
                                    var body = `object`.getString("data")
                                    goAliPay(body)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                })
    }


    /**
     * Copies the server's prepay fields into the WeChat pay request. A successful payment reloads
     * page 1 so the answer that was just paid for can be played.
     */
    private fun wxPay(data: HomeWkWxPayOrderBean.DataBean) {
        val payInfo = WXPay.getInstance()
        val money = WXPayInfoImpli()
        money.timestamp = data.timestamp
        money.sign = data.sign
        money.prepayId = data.prepayid
        money.partnerid = data.partnerid
        money.appid = data.appid
        money.nonceStr = data.noncestr
        money.packageValue = data.packageX
        // 启动支付
        EasyPay.pay(payInfo, mActivity, money, object : IPayCallback {
            override fun success() {
                page = 1
                getAnswerListApi()
                ToastTool.show("支付成功")
            }

            override fun failed(code: Int, error: String) {
                ToastTool.show("支付失败")
            }

            override fun cancel() {
                ToastTool.show("支付取消")
            }
        })
    }

    /**
     * Starts an Alipay payment with the server's order string. On completion the list reloads from
     * page 1, as in the WeChat path.
     */
    private fun goAliPay(orderInfo: String) {
        AliPayUtils.getInstance(this).callPay(orderInfo)
        AliPayUtils.getInstance(this).setPayCallbackListener(object : PayCallbackListener {
            override fun onConfirm() {
            }

            override fun onError() {
                ToastTool.show("支付失败")
            }

            override fun onComplete() {
                page = 1
                getAnswerListApi()
                ToastTool.show("支付成功")
            }

        })
    }
    /**
     * Only a result with RESULT_OK from request code 1002 is handled. The picked user's `id` extra
     * and the question id from the detail are passed to `inviteApi`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1002 -> {
                    if (data != null) {
                        var userId = data.getStringExtra("id")
                        inviteApi(currentQuestionId, userId)
                    }
                }

            }
        }
    }

    /**
     * Tells the server that a share of type 5 happened. The reply is not shown to the user.
     */
    private fun share() {
        OkGo.post<BaseBean>(HttpConstant.ALL_SHARE)
                .params("type", 5)
                .execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {

                    }

                })
    }


    companion object {
        /**
         * Puts the question id under QUESTION_ID, the key that `questionId` reads, and opens the
         * activity through `BaseActivity.openActivity`.
         */
        fun start(activity: BaseActivity, questionId: String) {
            val intent = Intent(activity, MinePutQuestionDetailActivity::class.java)
            intent.putExtra("QUESTION_ID", questionId)
            activity.openActivity(intent)
        }
    }


}
