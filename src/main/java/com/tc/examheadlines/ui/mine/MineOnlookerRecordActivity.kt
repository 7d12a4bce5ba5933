/*
 * Shows one answer's details and the people who looked at it, and can play the answer's recording.
 * The answer id comes in as the "ANSWER_ID" extra written by start. Each of the three requests
 * sends it as profession_class_response_id. init fires answerDetailApi; its success fills the
 * header and only then calls onlookerRecordApi, so the list and count appear only after the detail
 * has loaded. The play row asks the server for the recording on every tap and passes the result to
 * PlayAudioTool.
 */
package com.tc.examheadlines.ui.mine

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseActivity
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineAnswerDetailBean
import com.tc.examheadlines.bean.mine.MineOnlookerRecordBean
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailAnswerRecordingBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ImgLoadUtil
import com.tc.examheadlines.tool.PlayAudioTool
import com.tc.examheadlines.ui.mine.adapter.MineOnlookerRecordAdapter

class MineOnlookerRecordActivity : BaseBackActivity() {
    private val mAdapter: MineOnlookerRecordAdapter by lazy { MineOnlookerRecordAdapter(mContext, ArrayList()) }
    /**
     * Read lazily on first use in init, once the launching intent is attached.
     */
    private val answerId by lazy { intent.getStringExtra("ANSWER_ID") }

    override fun initLayoutId() = R.layout.mine_onlooker_record_activity

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_people).layoutManager = LinearLayoutManager(mContext)
        // The layout manager is set here in initView, ahead of the adapter that init attaches.
        findViewById<RecyclerView>(R.id.rv_people).itemAnimator = DefaultItemAnimator()
    }

    override fun init() {
        findViewById<RecyclerView>(R.id.rv_people).adapter = mAdapter
        answerDetailApi(answerId)
        // Nothing is cached, so every tap sends a new recording request.
        findViewById<LinearLayout>(R.id.ll_play).setOnClickListener {
            getRecordingUrl(answerId)
        }
    }

    override fun initTitle() = "围观记录"

    /**
     * Replaces the adapter's list with the result and shows the count; a count of 5 gives "5人围观".
     */
    private fun onlookerRecordApi(answerId: String) {
        OkGo.post<MineOnlookerRecordBean>(HttpConstant.MINE_ONLOOKER_RECORD)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<MineOnlookerRecordBean>() {
                    override fun onSuccess(response: Response<MineOnlookerRecordBean>?) {
                        // Both this and the other callbacks ignore unsuccessful bodies, and the
                        // screen keeps what it showed before.
                        if (response!!.body().isSuccess) {
                            mAdapter.setNewData(response.body().data.result)
                            findViewById<TextView>(R.id.tv_count).text = "${response.body().data.count}人围观"
                        }
                    }
                })
    }

    /**
     * Fills the header with nickname, description, creation time, duration with an "s" suffix, and
     * a circular avatar.
     */
    private fun answerDetailApi(answerId: String) {
        OkGo.post<MineAnswerDetailBean>(HttpConstant.MINE_ANSWER_DETAIL)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<MineAnswerDetailBean>() {
                    override fun onSuccess(response: Response<MineAnswerDetailBean>?) {
                        if (response!!.body().isSuccess) {
                            findViewById<TextView>(R.id.tv_nickname).text = response.body().data.nickname
                            findViewById<TextView>(R.id.tv_description).text = response.body().data.info
                            findViewById<TextView>(R.id.tv_date).text = response.body().data.create_time
                            // A duration_time of 12 is shown as "12s".
                            findViewById<TextView>(R.id.tv_second).text = "${response.body().data.duration_time}s"
                            ImgLoadUtil.getInstance().displayCircle(mContext, findViewById<ImageView>(R.id.iv_headPortrait), response.body().data.img_url)
                            // The list request is chained here, so it starts only after a
                            // successful detail response. A failed detail leaves the list empty
                            // and the count unset.
                            onlookerRecordApi(answerId)
                        }
                    }
                })
    }

    /**
     * Fetches the recording for the answer, and the response's data goes straight to the player
     * along with the activity.
     */
    private fun getRecordingUrl(answerId: String) {
        OkGo.post<MinePutQuestionDetailAnswerRecordingBean>(HttpConstant.MINE_QUESTION_DETAIL_RECORDING)
                .params("profession_class_response_id", answerId)
                .execute(object : JsonCallback<MinePutQuestionDetailAnswerRecordingBean>() {
                    override fun onSuccess(response: Response<MinePutQuestionDetailAnswerRecordingBean>?) {
                        if (response!!.body().isSuccess) {
                            PlayAudioTool.getInstance().playAudio(mActivity, response.body().data)
                        }
                    }
                })
    }

    companion object {
        /**
         * Entry point for other screens. It stores the id under the same key that answerId reads
         * and opens this screen through the caller's openActivity.
         */
        fun start(activity: BaseActivity, answerId: String) {
            val intent = Intent(activity, MineOnlookerRecordActivity::class.java)
            intent.putExtra("ANSWER_ID", answerId)
            activity.openActivity(intent)
        }
    }
}
