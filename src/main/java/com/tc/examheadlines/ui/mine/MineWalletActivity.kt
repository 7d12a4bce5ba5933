/*
 * Shows the wallet screen: a balance fetched from the server and cached through SpTool, and a
 * month-filtered list of income or spending records. The fields type and currentTime are shared
 * state that every records request reads. The tab clicks and the month picker each change one of
 * them and then fetch again. init builds the month picker, loads the balance and loads the first
 * records page. onResume repaints the balance from the cache.
 */
package com.tc.examheadlines.ui.mine

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.jaeger.library.StatusBarUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineWalletBean
import com.tc.examheadlines.bean.mine.MineWalletMoneyBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.ui.mine.adapter.MineWalletAdapter
import kotlinx.android.synthetic.main.mine_wallet_activity.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *  我的钱包
 * */

class MineWalletActivity : BaseBackActivity(), View.OnClickListener {

    /** 记录适配器 */
    private val mAdapter by lazy {
        // Starts with an empty list; each successful records response replaces its contents
        // through setNewData.
        MineWalletAdapter(mContext, mutableListOf())
    }

    /** 弹窗 */
    private lateinit var timePickerView: TimePickerView

    /** 类型 */
    private var type = 1

    /** 时间 */
    private var currentTime = getMonthParam(Calendar.getInstance().time)

    override fun initLayoutId(): Int? {
        return R.layout.mine_wallet_activity
    }

    override fun initTitle(): String? {
        return "我的钱包"
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    /**
     * Both the date text and the calendar icon get this listener, so either one opens the month
     * picker.
     */
    override fun initView() {

        // 沉浸式状态栏
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#5CB4FF"))

        // 列表
        OtherTool.configRecyclerView(rv_wallet, LinearLayoutManager(mContext))

        // 点击事件
        tv_recharge.setOnClickListener(this)
        tv_withdrawals.setOnClickListener(this)
        tv_income.setOnClickListener(this)
        tv_spending.setOnClickListener(this)
        tv_date.setOnClickListener(this)
        iv_date.setOnClickListener(this)
    }

    /**
     * initPickerView must run before a date tap reaches onClick, because timePickerView is
     * lateinit and would throw if read before assignment.
     */
    override fun init() {

        // 默认时间
        tv_date.text = getMonthLabel(Calendar.getInstance().time)

        // 设置适配器
        rv_wallet.adapter = mAdapter

        // 初始化弹窗
        initPickerView()

        // 查询余额
        getTotalMoney()

        // 查询记录
        getWalletRecord()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_recharge -> openActivity(MineRechargeActivity::class.java)                              // 充值
            R.id.tv_withdrawals -> openActivity(MineWithdrawalsActivity::class.java)                        // 提现
            R.id.tv_income -> {                                                                             // 收入
                // changeTab returns early if this tab is already selected, but the records are
                // still fetched again on every tap.
                changeTab(1)
                getWalletRecord()
            }
            R.id.tv_spending -> {                                                                           // 支出
                changeTab(2)
                getWalletRecord()
            }
            // The picker is built once in init and reused; it opens on the last date set by
            // setDate.
            R.id.tv_date, R.id.iv_date -> timePickerView.show()                                             // 时间
            else -> { }
        }
    }

    /**
     * 初始化弹窗
     * */
    private fun initPickerView() {

        // The allowed range runs from the fixed start set below up to the current moment. Calendar
        // months are zero-based, so 0 is January.
        val currentCalendar = Calendar.getInstance()
        val startCalendar = Calendar.getInstance()
        startCalendar.set(2018, 0, 1)

        // A selection updates both the visible label and the request parameter, then reloads the
        // records for that month with the current type.
        timePickerView = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                tv_date.text = getMonthLabel(date)
                currentTime = getMonthParam(date)
                getWalletRecord()
            }
        }).setDate(currentCalendar)
                .setRangDate(startCalendar, currentCalendar)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .build()

    }

    /**
     * 格式化时间
     * */
    private fun getMonthLabel(date: Date): String {
        // Display form, with Chinese year and month characters. The request form is built
        // separately by getMonthParam.
        val format = SimpleDateFormat("yyyy年MM月")
        return format.format(date)
    }

    /**
     * 格式化时间（请求参数用）
     * */
    private fun getMonthParam(date: Date): String {
        // Server form of the month, year-dash-month with a two-digit month. It is sent as
        // date_time.
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }

    override fun onResume() {
        super.onResume()
        // Shows the cached balance with two decimals, e.g. 12.5 is shown as "12.50". getTotalMoney
        // overwrites it when a fresh value arrives.
        tv_wallet.text = "${String.format("%.2f", SpTool.getBalance())}"
    }

    /**
     * 获取总金额
     * */
    private fun getTotalMoney() {
        OkGo.post<MineWalletMoneyBean>(HttpConstant.MINE_TOTAL_MONEY)
                .execute(object : JsonCallback<MineWalletMoneyBean>(){
                    override fun onSuccess(response: Response<MineWalletMoneyBean>) {
                        // Only a success flag updates the text and the cache. Otherwise the
                        // previously shown balance stays.
                        if (response.body().isSuccess()){
                            val money = response.body().data

                            tv_wallet.text = "${String.format("%.2f", money)}"

                            SpTool.saveBalance(money)
                        }
                    }
                })
    }


    /**
     * 查询记录
     * */
    private fun getWalletRecord(){
        // The filter sent is the selected month plus type, where 1 means income and 2 means
        // spending.
        OkGo.post<MineWalletBean>(HttpConstant.MINE_WALLET_RECORD)
                .params("date_time", currentTime)
                .params("type", type)
                .execute(object : JsonCallback<MineWalletBean>(){
                    override fun onSuccess(response: Response<MineWalletBean>) {
                        if (response.body().isSuccess()){
                            val data = response.body().data

                            // The summary uses the type at the moment the response arrives, not
                            // the type that was sent. It reads 收入 for type 1 and 支出 for anything
                            // else.
                            tv_dateWallet.text = "共${if(type ==1) "收入" else "支出"}${data.count}笔,合计￥${data.sum_money}"
                            mAdapter.setNewData(data.result)
                        }
                    }
                })
    }


    /**
     * 切换支出收入
     * @param newType 1:收入  2:支出
     * */
    private fun changeTab(newType: Int){
        // Both income and spending taps call this, so the early return skips recolouring when the
        // tab is unchanged.
        if (type == newType) return
        type = newType

        // The selected label turns blue and the other turns gray. The underline views below follow
        // the same rule, with transparent for the unselected one.
        tv_income.setTextColor(if (type == 1) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.gray_3))
        tv_spending.setTextColor(if (type == 2) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.gray_3))

        v_income.setBackgroundColor(if (type == 1) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))
        v_spending.setBackgroundColor(if (type == 2) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.transparent))
    }
}
