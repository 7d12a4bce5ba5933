/*
 * Lets a user file a complaint against a community comment: start passes the comment id and a
 * reply type, the user picks one of four reasons and types a description, and submit posts them to
 * the report endpoint. The chosen reason is held only in mType. changeType updates it and redraws
 * the check icons, and getReason turns it into the label that is sent. A text watcher keeps a live
 * character counter beside the input. The screen closes after a successful response and stays open
 * otherwise.
 */
package com.tc.examheadlines.ui.community

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import kotlinx.android.synthetic.main.community_complaint_activity.*

/**
 * 社区评论投诉
 */
class CommunityComplaintActivity : BaseBackActivity(), View.OnClickListener {

    override fun initLayoutId(): Int? {
        return R.layout.community_complaint_activity
    }

    override fun initView() {
        // Each reason has a text label and a check icon, and both are wired here, so tapping
        // either one selects that reason in onClick.
        tv_zy.setOnClickListener(this)
        iv_zy.setOnClickListener(this)
        iv_fb.setOnClickListener(this)
        tv_fb.setOnClickListener(this)
        iv_nrbs.setOnClickListener(this)
        tv_nrbs.setOnClickListener(this)
        iv_qt.setOnClickListener(this)
        tv_qt.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
    }

    //1 造谣 2 诽谤 3 内容不实 4 其他
    private var mType = 1
    // These codes match the meanings listed above. mType starts at TYPE_ZY, so that reason counts
    // as chosen before any tap.
    private val TYPE_ZY = 1
    private val TYPE_FB = 2
    private val TYPE_NRBS = 3
    private val TYPE_QT = 4

    // Read lazily from the launching intent, and 0 if the extra is absent. It is sent as the
    // report's type field, separate from the reason.
    private val reply_type by lazy { intent.getIntExtra("reply_type", 0) }

    // Null when the extra is missing, because getStringExtra returns null for absent keys.
    private val comment_id by lazy { intent.getStringExtra("comment_id") }


    override fun init() {
        addTextChangeListener()
    }

    override fun initTitle(): String {
        return "投诉"
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_zy, R.id.iv_zy -> {
                changeType(TYPE_ZY)
            }

            R.id.tv_fb, R.id.iv_fb -> {
                changeType(TYPE_FB)
            }

            R.id.tv_nrbs, R.id.iv_nrbs -> {
                changeType(TYPE_NRBS)
            }

            R.id.tv_qt, R.id.iv_qt -> {
                changeType(TYPE_QT)
            }

            R.id.tv_submit -> {
                verifyData()
            }
        }
    }

    private fun addTextChangeListener() {
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts the raw, untrimmed text, so spaces are counted even though verifyData
                // trims them. With 37 characters the label reads 37/100.
                tv_contentCount.text = "${et_content.text.length}/100"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }


    companion object {
        /**
         * Puts both extras under the same keys that the lazy fields read back.
         */
        fun start(activity: BaseActivity, reply_type: Int, comment_id: String) {
            val intent = Intent(activity, CommunityComplaintActivity::class.java)
            intent.putExtra("comment_id", comment_id)
            intent.putExtra("reply_type", reply_type)
            activity.openActivity(intent)
        }
    }

    private fun changeType(type: Int) {
        // Tapping the reason that is already selected does nothing, so the icons are not redrawn.
        if (type == mType) return
        mType = type
        // All four icons are set on each change, so exactly one shows the on image afterwards. For
        // example, changeType(TYPE_NRBS) turns iv_nrbs on and the other three off.
        if (mType == TYPE_ZY) {
            iv_zy.setImageResource(R.mipmap.login_check_on)
        } else {
            iv_zy.setImageResource(R.mipmap.login_check_un)
        }

        if (mType == TYPE_FB) {
            iv_fb.setImageResource(R.mipmap.login_check_on)
        } else {
            iv_fb.setImageResource(R.mipmap.login_check_un)
        }

        if (mType == TYPE_NRBS) {
            iv_nrbs.setImageResource(R.mipmap.login_check_on)
        } else {
            iv_nrbs.setImageResource(R.mipmap.login_check_un)
        }
        if (mType == TYPE_QT) {
            iv_qt.setImageResource(R.mipmap.login_check_on)
        } else {
            iv_qt.setImageResource(R.mipmap.login_check_un)
        }
    }

    private fun verifyData() {
        val content = et_content.text.toString().trim()
        // Whitespace-only input trims to empty and is rejected here with a toast, before any
        // request is made.
        if (TextUtils.isEmpty(content)) {
            ToastTool.show("请输入投诉内容")
            return
        }
        OkGo.post<BaseBean>(HttpConstant.EVALUATE_REPORT).apply {
            params("comment_id", comment_id)
            params("type", reply_type)
            params("reason", getReason())
            params("info", content)
        }.execute(object : JsonCallback<BaseBean>() {
            // Only a body flagged as success closes the screen. A failure body leaves the form as
            // it is and shows no message.
            override fun onSuccess(response: Response<BaseBean>?) {
                if (response!!.body().isSuccess) {
                    ToastTool.show("举报成功")
                    closeActivity()
                }
            }
        })
    }

    // Maps the selected code to the Chinese label that is posted as reason.
    private fun getReason(): String {
        return when (mType) {
            TYPE_ZY -> {
                "造谣"
            }
            TYPE_FB -> {
                "诽谤"
            }
            TYPE_NRBS -> {
                "内容不实"
            }
            TYPE_QT -> {
                "其他"
            }
            else -> {
                ""
            }
        }
    }
}
