/*
 * One screen edits one of five profile text fields, and which field is chosen by the "STATUS"
 * intent extra, read once and defaulting to nickname. initTitle returns the title and, as a side
 * effect, fills the input with the stored value, sets its hint and sets any length limit. On save,
 * updateValueApi checks the input and, if the value changed, sends it to the profile-update
 * endpoint under a parameter name that depends on the field. Only a success accepted by verifyJson
 * stores it in SpTool, posts LoginSuccessBus and closes. The three when blocks on status must list
 * the same codes, or a field would be shown, sent and saved inconsistently.
 */
package com.tc.examheadlines.ui.mine

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.KyCallBack
import com.tc.examheadlines.bus.LoginSuccessBus
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.tool.ToastTool
import kotlinx.android.synthetic.main.mine_update_nickname_activity.*
import org.greenrobot.eventbus.EventBus

class MineUpdateNicknameActivity : BaseBackActivity(), View.OnClickListener {

    override fun initLayoutId() = R.layout.mine_update_nickname_activity

    /**
     * This writes to et_nickname, so it only works once the layout is in place.
     */
    override fun initTitle(): String {
        return when (status) {
            STATUS_NICKNAME -> {
                et_nickname.setText(SpTool.getNickname())
                et_nickname.hint = "请输入昵称"
                // Places the cursor after the filled-in text, so typing appends to the current
                // value.
                et_nickname.setSelection(SpTool.getNickname().length)
                "修改昵称"
            }

            STATUS_NAME -> {
                et_nickname.setText(SpTool.getUserName())
                et_nickname.hint = "请输入姓名"
                et_nickname.setSelection(SpTool.getUserName().length)
                "修改姓名"
            }

            STATUS_ADDRESS -> {
                // Address, grade and WeChat are limited to 20 characters, while nickname and name
                // get no filter here. The filter is set before setText, so a stored value longer
                // than 20 is cut to 20 when shown.
                et_nickname.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                et_nickname.setText(SpTool.getAddress())
                et_nickname.setSelection(SpTool.getAddress().length)
                et_nickname.hint = "请输入地址"
                "修改地址"
            }

            STATUS_GRADE -> {
                et_nickname.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                et_nickname.setText(SpTool.getGrade())
                et_nickname.setSelection(SpTool.getGrade().length)
                et_nickname.hint = "请输入年级"
                "修改年级"
            }

            STATUS_WE_CHAT -> {
                et_nickname.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                et_nickname.setText(SpTool.getWeChat())
                et_nickname.setSelection(SpTool.getWeChat().length)
                et_nickname.hint = "请输入微信号"
                "修改微信"
            }

            else -> ""
        }
    }

    override fun initView() {
        tv_save.setOnClickListener(this)
    }

    override fun init() {

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_save -> updateValueApi()
        }
    }

    private val oldNickname by lazy { intent.getStringExtra("NICKNAME") }// 原昵称

    /**
     * These codes must match the int that callers pass as the "STATUS" extra.
     */
    private val STATUS_NICKNAME = 1
    private val STATUS_NAME = 2
    private val STATUS_ADDRESS = 3
    private val STATUS_GRADE = 4
    private val STATUS_WE_CHAT = 5

    /**
     * Any value other than 1 to 5 falls through to the else branches: an empty title, an empty
     * prompt and an empty old value.
     */
    private val status by lazy { intent.getIntExtra("STATUS", STATUS_NICKNAME) }

    private fun updateValueApi() {
        val oldValue: String
        val tipContent: String
        // Gets the stored value to compare against and the prompt to show on empty input for the
        // current field.
        when (status) {
            STATUS_NICKNAME -> {
                oldValue = SpTool.getNickname()
                tipContent = "请输入新昵称"
            }

            STATUS_NAME -> {
                oldValue = SpTool.getUserName()
                tipContent = "请输入姓名"
            }

            STATUS_ADDRESS -> {
                oldValue = SpTool.getAddress()
                tipContent = "请输入地址"
            }

            STATUS_GRADE -> {
                oldValue = SpTool.getGrade()
                tipContent = "请输入年级"
            }

            STATUS_WE_CHAT -> {
                oldValue = SpTool.getWeChat()
                tipContent = "请输入微信号"
            }

            else -> {
                oldValue = ""
                tipContent = ""
            }
        }

        // Trimming makes input of only spaces count as empty, for example "   " becomes "" and
        // shows the prompt.
        val newValue = et_nickname.text.toString().trim()
        if (TextUtils.isEmpty(newValue)) {
            ToastTool.show(tipContent)
            return
        }

        // Unchanged value: nothing to send
        if (TextUtils.equals(newValue, oldValue)) {
            // An unchanged value closes the screen with the same success toast but sends no
            // request, saves nothing and posts no event.
            ToastTool.show("修改成功")
            closeActivity()
            return
        }

        // The request is built first, and then the one field parameter matching status is added
        // before it is executed.
        val request = OkGo.post<String>(HttpConstant.MINE_UPDATE_INFO)
        when (status) {
            STATUS_NICKNAME ->
                request.params("nickname", newValue)

            STATUS_NAME ->
                request.params("username", newValue)

            STATUS_ADDRESS ->
                request.params("address", newValue)

            STATUS_GRADE ->
                request.params("grade", newValue)

            STATUS_WE_CHAT ->
                request.params("weixin", newValue)
        }
        request.execute(object : KyCallBack() {
            override fun onSuccess(response: Response<String>) {
                if (verifyJson(response.body())) {
                    ToastTool.show("修改成功")
                    // The field saved locally must be the same one sent above, so the stored value
                    // matches what the server accepted.
                    when (status) {
                        STATUS_NICKNAME ->
                            SpTool.saveNickname(newValue)

                        STATUS_NAME ->
                            SpTool.saveUserName(newValue)

                        STATUS_ADDRESS ->
                            SpTool.saveAddress(newValue)

                        STATUS_GRADE ->
                            SpTool.saveGrade(newValue)

                        STATUS_WE_CHAT ->
                            SpTool.saveWeChat(newValue)
                    }
                    // This posts the same LoginSuccessBus event that the phone screen posts, so
                    // subscribers receive it after any profile change.
                    EventBus.getDefault().post(LoginSuccessBus())
                    closeActivity()
                }
            }
        })
    }
}
