/*
 * Shows the user's income or spending records for one month, with a record count and a total, and
 * lets the user switch list and month. Two fields drive every request: type, which is 1 for income
 * and 2 for spending, and currentTime, the month in "yyyy-MM" form. A tab tap goes through
 * changeTab and a month choice goes through the picker callback; each updates one field and then
 * calls getYzRecord, which posts both fields and refills the header texts and the adapter. init
 * builds the lateinit picker before any click can show it.
 */
package com.tc.examheadlines.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseBackActivity
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.mine.MineMyzDetailBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.ui.mine.adapter.MineMyzDetailAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MineMyzDetailActivity : BaseBackActivity(), View.OnClickListener {
    /**
     * Starts with an empty list; each successful response replaces the whole list through
     * setNewData.
     */
    private val mAdapter: MineMyzDetailAdapter by lazy { MineMyzDetailAdapter(mContext, ArrayList()) }
    /**
     * Sent as the "type" parameter. It also picks the header wording and which tab text is blue.
     */
    private var type = 1
    private lateinit var timePickerView: TimePickerView
    /**
     * Starts at the current month, so the first request from init fetches this month. The picker
     * callback replaces it.
     */
    private var currentTime = getMonthParam(Calendar.getInstance().time)

    override fun initLayoutId() = R.layout.mine_myz_detail_activity

    override fun initView() {
        OtherTool.configRecyclerView(findViewById(R.id.rv_detail), LinearLayoutManager(this))
        findViewById<TextView>(R.id.tv_yz_income).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yz_spending).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_time).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_time).setOnClickListener(this)
    }

    override fun init() {
        // The balance is read from local storage, not from the detail request, so reloading the
        // list does not refresh it.
        findViewById<TextView>(R.id.tv_current_yz).text = "${SpTool.getIntegralCount()}"
        findViewById<TextView>(R.id.tv_select_time).text = getMonthLabel(Calendar.getInstance().time)
        findViewById<RecyclerView>(R.id.rv_detail).adapter = mAdapter
        initPickerView()
        // The picker has to exist before this request, since the month text and icon can be tapped
        // as soon as the screen shows.
        getYzRecord()
    }

    override fun initTitle() = "我的研值"

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_yz_income -> changeTab(1)
            R.id.tv_yz_spending -> changeTab(2)
            // The month text and its icon open the same picker.
            R.id.tv_select_time, R.id.iv_time -> timePickerView.show()
        }
    }

    private fun initPickerView() {
        val currentDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 0 is January. Through setRangDate this sets the
        // earliest selectable month, and the current month is the latest.
        startDate.set(2018, 0, 1)
        timePickerView = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                findViewById<TextView>(R.id.tv_select_time).text = getMonthLabel(date)
                currentTime = getMonthParam(date)
                getYzRecord()
            }
        })
            .setDate(currentDate)
            .setRangDate(startDate, currentDate)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build()
    }

    private fun getMonthLabel(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy年MM月")
        return format.format(date)
    }

    /**
     * Same month as getMonthLabel but in request form: a four-digit year and a zero-padded month
     * joined by a hyphen, so month 9 becomes "-09".
     */
    private fun getMonthParam(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }

    private fun getYzRecord() {
        OkGo.post<MineMyzDetailBean>(HttpConstant.MINE_YZ_DETAIL)
            .params("date_time", currentTime)//2018-09
            .params("type", type)
            .execute(object : JsonCallback<MineMyzDetailBean>() {
                override fun onSuccess(response: Response<MineMyzDetailBean>) {
                    // On failure nothing changes, and the previous list and totals stay on screen.
                    if (response.body().isSuccess) {
                        val data = response.body().data
                        // With type 2 and a count of 3 this reads "共支出3笔，合计", and the sum follows
                        // in tv_total_yz.
                        findViewById<TextView>(R.id.tv_count).text = (if (type == 1) "共收入" else "共支出") + "${data.count}笔，合计"
                        findViewById<TextView>(R.id.tv_total_yz).text = data.sum_integral
                        mAdapter.setNewData(data.result)
                    }
                }
            })
    }

    private fun changeTab(newType: Int) {
        // Tapping the tab that is already selected returns early, so no duplicate request is sent
        // and the colours stay as they are.
        if (type == newType) {
            return
        }
        // Set before getYzRecord, because the request reads type for its "type" parameter.
        type = newType
        getYzRecord()
        // Exactly one of the two tab texts ends up blue and the other gray.
        findViewById<TextView>(R.id.tv_yz_income).setTextColor(if (type == 1) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.gray_3))
        findViewById<TextView>(R.id.tv_yz_spending).setTextColor(if (type == 2) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.gray_3))
    }
}
