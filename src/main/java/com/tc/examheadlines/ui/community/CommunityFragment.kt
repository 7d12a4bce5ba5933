/*
 * Drives a community screen: a header with this week's dates, a countdown with a blessing text and
 * background for the chosen exam year, four topic users, a five-tab category strip and a list for
 * the checked tab. init attaches both adapters, fills the tabs and starts the network requests.
 * onRefresh repeats the news, countdown and topic-user requests, and onResume reloads the year
 * list and the share count. getNewsApi fills datas with one list per tab, in tab order, and
 * checkedClassificationPos chooses which list is shown and which screen the trailing row opens.
 * Picking a year updates the label, posts the year to the server and reloads the countdown for it.
 */
package com.tc.examheadlines.ui.community

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.view.OptionsPickerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseBean
import com.tc.examheadlines.base.BaseFragment
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.community.CommunityBean
import com.tc.examheadlines.bean.community.CommunityClassificationBean
import com.tc.examheadlines.bean.community.CommunityDayBean
import com.tc.examheadlines.bean.community.CommunityEndTimeBean
import com.tc.examheadlines.bean.community.CommunityNewsBean
import com.tc.examheadlines.bean.community.CommunityTopicUserBean
import com.tc.examheadlines.bean.login.LoginProvinceBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.ImgLoadUtil
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.PickChooseUtil
import com.tc.examheadlines.tool.SpTool
import com.tc.examheadlines.ui.community.adapter.CommunityAdapter
import com.tc.examheadlines.ui.community.adapter.CommunityClassificationAdapter

/**
 * The fragment is its own click and refresh listener, so one onClick dispatches on view ids and
 * onRefresh serves the pull-to-refresh of srl_common.
 */
class CommunityFragment : BaseFragment(), View.OnClickListener, OnRefreshListener {
    /**
     * Set to the id picked in the year dialog; the requests fired by that pick receive the id
     * directly as an argument.
     */
    private var yearId: String? = null
    private var yearPicker: OptionsPickerView<String>? = null
    /**
     * Index shared by classificationAdapter and datas. It starts at 0 because
     * initClassificationData marks only the first tab as checked.
     */
    private var checkedClassificationPos = 0

    /**
     * Created on first access, in init, so context is read at that point and not at construction.
     */
    private val classificationAdapter by lazy {
        CommunityClassificationAdapter(context, ArrayList())
    }

    private val mAdapter by lazy {
        CommunityAdapter(context, ArrayList())
    }

    /**
     * Filled by getYearApi. The year picker shows each entry's title and sends the matching id.
     */
    private val years by lazy { ArrayList<LoginProvinceBean.DataBean>() }

    /**
     * One list per tab, with index equal to the tab position. getNewsApi ends each list with a
     * single viewType 2 row.
     */
    private val datas by lazy { ArrayList<ArrayList<CommunityBean>>() }

    override fun initFragmentLayout(): Int? {
        return R.layout.community_fragment
    }

    /**
     * Uses view!!, so this must run after the fragment's view exists. Every tappable header view
     * routes to onClick. The category strip scrolls horizontally and the content list vertically.
     */
    override fun initView() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_common).setOnRefreshListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_day).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_topic1).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_topic2).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_topic3).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_topic4).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_topicMore).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_topicMore).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_TeacherAndProfession).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_communityYear).setOnClickListener(this)

        view!!.findViewById<RecyclerView>(R.id.rv_communityClassification).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.rv_communityList).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.rv_communityClassification).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_communityList).layoutManager = LinearLayoutManager(context)
    }

    /**
     * The adapters are attached before any request is sent, so a response can call setNewData on
     * an adapter that is already in its RecyclerView.
     */
    override fun init() {
        //横向条目
        classificationAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                // Tapping the tab that is already checked does nothing. Otherwise the old tab is
                // unchecked before the new one is checked, so exactly one item stays checked and
                // checkedClassificationPos always points at it.
                if (position != checkedClassificationPos) {
                    classificationAdapter.getItem(checkedClassificationPos).checked = false
                    classificationAdapter.notifyItemChanged(checkedClassificationPos)
                    checkedClassificationPos = position
                    classificationAdapter.getItem(checkedClassificationPos).checked = true
                    classificationAdapter.notifyItemChanged(checkedClassificationPos)
                    // datas is empty until the first news response arrives. A tab switch before
                    // then only moves the highlight. When getNewsApi fills datas, it shows the
                    // list at checkedClassificationPos, so the highlight and the content match
                    // again.
                    if (datas.size > 0) {
                        mAdapter.setNewData(datas[position])
                    }
                }
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rv_communityClassification).adapter = classificationAdapter
        //纵向列表
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun click(position: Int) {
                val bean: CommunityBean = mAdapter.getItem(position)
                // Rows with viewType 1 are articles and open their detail by id. Any other row,
                // such as the trailing viewType 2 row, opens the screen for the checked tab's id.
                // For example, with tab 3 checked, tapping the last row opens
                // CommunityMsdyActivity. The when has no else branch, so an id outside 1 to 5
                // opens nothing.
                if (bean.viewType == 1) {
                    CommunityNewsDetailActivity.start(parentActivity, bean.id) //考研文章详情
                } else {
                    when(classificationAdapter.getItem(checkedClassificationPos).id){
                        1 -> CommunityKyjyActivity.start(parentActivity)              //考研经验
                        2 -> CommunityKyxlActivity.start(parentActivity)              //考研心路
                        3 -> CommunityMsdyActivity.start(parentActivity)              //名师答疑
                        4 -> CommunitySchoolChoiceArticleActivity.start(parentActivity)   //学校选择文章
                        5 -> CommunityZcwjActivity.start(parentActivity)  //政策文件
                    }
                }
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rv_communityList).adapter = mAdapter
        // initWeekDay and initClassificationData are synchronous. The four API calls only start
        // requests, and their results fill the views later.
        initWeekDay()
        getYearApi()
        getNewsApi()
        // The countdown uses the year id stored by SpTool, not the yearId field, which is still
        // null at this point.
        endTimeApi(SpTool.getExamYearId())
        topicUserApi()
        initClassificationData()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Years are not reloaded here; onResume does that. The same three requests as in init are
        // repeated.
        getNewsApi()
        endTimeApi(SpTool.getExamYearId())
        topicUserApi()
        // The spinner closes after a fixed 1000 ms delay, whether or not the three requests have
        // returned.
        refreshLayout.finishRefresh(1000)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after init, so the year list may be
        // fetched twice. getYearApi clears years before adding, so entries are never duplicated.
        getYearApi()
        // The share count comes from local storage and not from a request, so it is refreshed each
        // time the fragment resumes.
        view!!.findViewById<TextView>(R.id.tv_share_num).text = java.lang.String.valueOf(SpTool.getKyTranspondNum())          //考研转发数量
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Only the listed ids have branches. A registered view without a branch here, such as
            // tv_day, does nothing when tapped.
            R.id.ll_search -> CommunitySearchActivity.start(parentActivity)    //搜索
            R.id.ll_share -> {
                openActivity(ShareActivity::class.java)   //分享好友
            }
            // All four topic slots and both "more" views open the same topic-user screen, so the
            // slot index is not passed.
            R.id.ll_topic1, R.id.ll_topic2, R.id.ll_topic3, R.id.ll_topic4, R.id.tv_topicMore, R.id.iv_topicMore -> CommunityTopicUserActivity.start(parentActivity) //更多话题栏人
            R.id.iv_TeacherAndProfession -> CommunitySchoolSelectActivity.start(parentActivity)    //名师+榜样
            R.id.ll_communityYear -> {  //年份
                // years is empty until getYearApi succeeds with data, so before that a tap on the
                // year row shows nothing.
                if (!OtherTool.isListEmpty(years)) {
                    val yearArr = ArrayList<String>()
                    for (bean in years) {
                        yearArr.add(bean.title)
                    }
                    PickChooseUtil.showSinglePickView(parentActivity, yearArr, object : PickChooseUtil.ChooseListener {
                        override fun chooseContent(content: String, position: Int) {
                            // position indexes years directly because yearArr was built from
                            // years in the same order.
                            yearId = years[position].id
                            view!!.findViewById<TextView>(R.id.tv_communityYear).text = content
                            // saveYear and endTimeApi run independently. The countdown shows the
                            // picked year even if the save fails, but SpTool keeps the old id in
                            // that case. A later refresh then shows the countdown for the old year
                            // again.
                            saveYear(years[position].id)
                            endTimeApi(years[position].id)
                        }
                    })
                }
            }
        }
    }

    /**
     * 本周周日期
     */
    private fun initWeekDay() {
        // Shows the seven dates of this week. The date label and the weekday label for today turn
        // blue, and all others are white. For example, if nowDate equals weekDayList[2].date,
        // tv_date3 and tv_week3 are blue.
        val weekDayList = OtherTool.getWeekDay()
        val nowDate = OtherTool.getNowDate()
        val dayCount: Int = weekDayList.size
        var i = 0
        while (i < dayCount) {
            // Indexes 0 to 6 are read directly, so getWeekDay must return at least seven entries
            // or this throws IndexOutOfBoundsException.
            view!!.findViewById<TextView>(R.id.tv_date1).text = weekDayList[0].date
            view!!.findViewById<TextView>(R.id.tv_date2).text = weekDayList[1].date
            view!!.findViewById<TextView>(R.id.tv_date3).text = weekDayList[2].date
            view!!.findViewById<TextView>(R.id.tv_date4).text = weekDayList[3].date
            view!!.findViewById<TextView>(R.id.tv_date5).text = weekDayList[4].date
            view!!.findViewById<TextView>(R.id.tv_date6).text = weekDayList[5].date
            view!!.findViewById<TextView>(R.id.tv_date7).text = weekDayList[6].date
            // TextUtils.equals compares the two date strings by content and treats two nulls as
            // equal, so the highlight depends on both using the same format.
            view!!.findViewById<TextView>(R.id.tv_date1).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[0].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_date2).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[1].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_date3).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[2].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_date4).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[3].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_date5).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[4].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_date6).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[5].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_date7).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[6].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week1).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[0].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week2).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[1].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week3).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[2].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week4).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[3].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week5).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[4].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week6).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[5].date, nowDate)) R.color.blue else R.color.white))
            view!!.findViewById<TextView>(R.id.tv_week7).setTextColor(ContextCompat.getColor(context!!, if (TextUtils.equals(weekDayList[6].date, nowDate)) R.color.blue else R.color.white))
            i++
        }
    }

    /**
     * 考研天数接口
     */
    private fun getDayCountApi() {
        // Sends no year parameter, yet fills the same day count, blessing and background views as
        // endTimeApi.
        OkGo.post<CommunityDayBean>(HttpConstant.COMMUNITY_DAY).execute(object : JsonCallback<CommunityDayBean>() {
            override fun onSuccess(response: Response<CommunityDayBean>) {
                // view can be null if the response arrives after the fragment's view was
                // destroyed. The check keeps the view!! calls below from throwing.
                if (response.body().isSuccess && view != null) {
                    val bean = response.body().data
                    view!!.findViewById<TextView>(R.id.tv_day).text = java.lang.String.valueOf(bean.sy_day)
                    view!!.findViewById<TextView>(R.id.tv_blessing).text = bean.info
                    // If the response has no image URL, the bundled mine_bg image is shown, so the
                    // header always has a background.
                    if (OtherTool.isEmpty(bean.img_url)) {
                        view!!.findViewById<ImageView>(R.id.iv_community_bg).setImageResource(R.mipmap.mine_bg)
                    } else {
                        ImgLoadUtil.getInstance().display(parentActivity, view!!.findViewById<ImageView>(R.id.iv_community_bg), bean.img_url)
                    }
                }
            }
        })
    }

    /**
     * 考研人
     */
    private fun topicUserApi() {
        // Fills up to four topic slots from the response, in order. Entries after the fourth are
        // ignored. With a response of size 2, only slots 1 and 2 change, and slots 3 and 4 keep
        // whatever they showed before.
        OkGo.post<CommunityTopicUserBean>(HttpConstant.COMMUNITY_TOPIC_USER).execute(object : JsonCallback<CommunityTopicUserBean>() {
            override fun onSuccess(response: Response<CommunityTopicUserBean>) {
                // A failed response, or one that arrives after the view is gone, leaves the slots
                // unchanged.
                if (response.body().isSuccess && view != null) {
                    val size: Int = response.body().data.size
                    if (size > 0) {
                        view!!.findViewById<TextView>(R.id.tv_topicName1).text = response.body().data[0].username
                        ImgLoadUtil.getInstance().displayCircle(context, view!!.findViewById<ImageView>(R.id.iv_topic1), response.body().data[0].img_url)
                    }
                    if (size > 1) {
                        view!!.findViewById<TextView>(R.id.tv_topicName2).text = response.body().data.get(1).username
                        ImgLoadUtil.getInstance().displayCircle(context, view!!.findViewById<ImageView>(R.id.iv_topic2), response.body().data.get(1).img_url)
                    }
                    if (size > 2) {
                        view!!.findViewById<TextView>(R.id.tv_topicName3).text = response.body().data.get(2).username
                        ImgLoadUtil.getInstance().displayCircle(context, view!!.findViewById<ImageView>(R.id.iv_topic3), response.body().data.get(2).img_url)
                    }
                    if (size > 3) {
                        view!!.findViewById<TextView>(R.id.tv_topicName4).text = response.body().data.get(3).username
                        ImgLoadUtil.getInstance().displayCircle(context, view!!.findViewById<ImageView>(R.id.iv_topic4), response.body().data.get(3).img_url)
                    }
                }
            }
        })
    }

    /**
     * 横向标签数据
     */
    private fun initClassificationData() {
        // The order of this list fixes tab positions, which getNewsApi's datas order and the
        // "more" routing both depend on. Only the first item starts checked, matching
        // checkedClassificationPos = 0.
        val list = ArrayList<CommunityClassificationBean>()
        // The ids 1 to 5 here are the values that the row click's when matches to pick a category
        // screen.
        var kyjyTab = CommunityClassificationBean()
        kyjyTab.checked = true
        kyjyTab.id=1
        kyjyTab.name="考研经验文章"
        var kyxlTab = CommunityClassificationBean()
        kyxlTab.checked = false
        kyxlTab.id=2
        kyxlTab.name="考研心路历程"
        var msdyTab = CommunityClassificationBean()
        msdyTab.checked = false
        msdyTab.id=3
        msdyTab.name="名师答疑"
        var zxwzTab = CommunityClassificationBean()
        zxwzTab.checked = false
        zxwzTab.id=4
        zxwzTab.name="择校文章"
        var zctjTab = CommunityClassificationBean()
        zctjTab.checked = false
        zctjTab.id=5
        zctjTab.name="政策条件"
        list.add(kyjyTab)
        list.add(kyxlTab)
        list.add(msdyTab)
        list.add(zxwzTab)
        list.add(zctjTab)
        // Replaces the strip's contents, so calling this again would reset the checked tab to the
        // first one, while checkedClassificationPos would keep its old value.
        classificationAdapter.setNewData(list)
    }

    //获取考研年份集合
    private fun getYearApi() {
        OkGo.post<LoginProvinceBean>(HttpConstant.LOGIN_YEAR).execute(object : JsonCallback<LoginProvinceBean>() {
            override fun onSuccess(response: Response<LoginProvinceBean>) {
                // years is emptied before the success check. A failed or empty response
                // therefore leaves no years, and the year row click at ll_communityYear shows no
                // picker.
                years.clear()
                // The view check only guards the label update. years is filled only when the view
                // exists, so a response that arrives late leaves years empty.
                if (response.body().isSuccess && !OtherTool.isListEmpty(response.body().data) && view != null) {
                    years.addAll(response.body().data)
                    for (bean in years) {
                        // The label shows the title whose id equals the stored exam year id. If
                        // none matches, the label keeps its previous text.
                        if (bean.id == SpTool.getExamYearId()) {
                            view!!.findViewById<TextView>(R.id.tv_communityYear).text = bean.title
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds five row lists from the response fields jywz, kyxl, msdy, zxwz and zctj, in the same
     * order as the tabs, so datas[i] belongs to tab i. Only the adapter is touched, so this needs
     * no view check.
     */
    private fun getNewsApi() {
        OkGo.post<CommunityNewsBean>(HttpConstant.COMMUNITY_NEWS)
                .execute(object : JsonCallback<CommunityNewsBean>() {
                    override fun onSuccess(response: Response<CommunityNewsBean>) {
                        // On a failed response, datas and the shown list stay as they were.
                        if (response.body().isSuccess) {
                            // 每个分类对应一组数据，刷新时重新填充
                            datas.clear()
                            //考研经验文章
                            val kyjyList = response.body().data.jywz
                            // Each source item becomes a viewType 1 row that carries its id,
                            // title, comment count, like count, creation time and image, which the
                            // row click uses to open the detail.
                            val kyjList: ArrayList<CommunityBean> = ArrayList<CommunityBean>()
                            for (kyjyBean in kyjyList) {
                                val typeItem = CommunityBean()
                                typeItem.viewType = 1
                                typeItem.title = kyjyBean.title
                                typeItem.id = kyjyBean.id
                                typeItem.commentCount = kyjyBean.comment_num
                                typeItem.likeCount = kyjyBean.like_num
                                typeItem.date = kyjyBean.create_time
                                typeItem.imgUrl = kyjyBean.img_url
                                kyjList.add(typeItem)
                            }


                            // This single row object is appended to the end of all five lists, so
                            // each list has its article rows plus one final row that routes by
                            // tab.
                            val moreItem = CommunityBean()
                            moreItem.viewType = 2
                            kyjList.add(moreItem)
                            datas.add(kyjList)

                            //考研心路
                            val kyxlList = response.body().data.kyxl
                            val kxList: ArrayList<CommunityBean> = ArrayList<CommunityBean>()
                            for (kyxlBean in kyxlList) {
                                val typeItem = CommunityBean()
                                typeItem.viewType = 1
                                typeItem.title = kyxlBean.title
                                typeItem.id = kyxlBean.id
                                typeItem.commentCount = kyxlBean.comment_num
                                typeItem.likeCount = kyxlBean.like_num
                                typeItem.date = kyxlBean.create_time
                                typeItem.imgUrl = kyxlBean.img_url
                                kxList.add(typeItem)
                            }
                            kxList.add(moreItem)
                            datas.add(kxList)


                            //名师答疑
                            val msdyList = response.body().data.msdy
                            val msList: ArrayList<CommunityBean> = ArrayList<CommunityBean>()
                            for (msdyBean in msdyList) {
                                val typeItem = CommunityBean()
                                typeItem.viewType = 1
                                typeItem.title = msdyBean.title
                                typeItem.id = msdyBean.id
                                typeItem.commentCount = msdyBean.comment_num
                                typeItem.likeCount = msdyBean.like_num
                                typeItem.date = msdyBean.create_time
                                typeItem.imgUrl = msdyBean.img_url
                                // Only the msdy rows (from t_title) and the zxwz rows (from
                                // s_title) get a classificationName. Rows in the other three lists
                                // leave it unset.
                                typeItem.classificationName=msdyBean.t_title
                                msList.add(typeItem)
                            }
                            msList.add(moreItem)
                            datas.add(msList)
                            //择校文章
                            val zxwzList = response.body().data.zxwz
                            val zxList: ArrayList<CommunityBean> = ArrayList<CommunityBean>()
                            for (zxwzBean in zxwzList) {
                                val typeItem = CommunityBean()
                                typeItem.viewType = 1
                                typeItem.title = zxwzBean.title
                                typeItem.id = zxwzBean.id
                                typeItem.commentCount = zxwzBean.comment_num
                                typeItem.likeCount = zxwzBean.like_num
                                typeItem.date = zxwzBean.create_time
                                typeItem.imgUrl = zxwzBean.img_url
                                // s_title fills the same classificationName field that t_title
                                // fills for the msdy rows.
                                typeItem.classificationName=zxwzBean.s_title
                                zxList.add(typeItem)
                            }
                            zxList.add(moreItem)
                            datas.add(zxList)
                            //政策文件
                            val zctjList = response.body().data.zctj
                            val zcList: ArrayList<CommunityBean> = ArrayList<CommunityBean>()
                            for (zctjBean in zctjList) {
                                val typeItem = CommunityBean()
                                typeItem.viewType = 1
                                typeItem.title = zctjBean.title
                                typeItem.id = zctjBean.id
                                typeItem.commentCount = zctjBean.comment_num
                                typeItem.likeCount = zctjBean.like_num
                                typeItem.date = zctjBean.create_time
                                typeItem.imgUrl = zctjBean.img_url
                                zcList.add(typeItem)
                            }
                            zcList.add(moreItem)
                            datas.add(zcList)

                            // The list is filled with the category of the checked tab, the first
                            // one by default in initClassificationData.
                            mAdapter.setNewData(datas[checkedClassificationPos])
                        }
                    }
                })
    }

    // 考研结束时间
    private fun endTimeApi(yearId: String) {
        // Posts exam_year_id and shows the remaining day count sy_day, the blessing text and the
        // background image for that year.
        OkGo.post<CommunityEndTimeBean>(HttpConstant.COMMUNITY_END_TIME)
                .params("exam_year_id", yearId)
                .execute(object : JsonCallback<CommunityEndTimeBean>() {
                    override fun onSuccess(response: Response<CommunityEndTimeBean>) {
                        // A failed response keeps the previous countdown on screen. The view check
                        // covers responses that arrive after the view is destroyed.
                        if (response.body().isSuccess && view != null) {
                            val bean = response.body().data
                            view!!.findViewById<TextView>(R.id.tv_day).text = java.lang.String.valueOf(bean.sy_day)
                            view!!.findViewById<TextView>(R.id.tv_blessing).text = bean.info
                            if (OtherTool.isEmpty(bean.img_url)) {
                                view!!.findViewById<ImageView>(R.id.iv_community_bg).setImageResource(R.mipmap.mine_bg)
                            } else {
                                ImgLoadUtil.getInstance().display(parentActivity, view!!.findViewById<ImageView>(R.id.iv_community_bg), bean.img_url)
                            }
                        }
                    }
                })
    }

    /**
     * Updates the user's exam year on the server. The local id in SpTool changes only after
     * success, and init, onRefresh and getYearApi all read that local id later.
     */
    private fun saveYear(yearId: String) {
        OkGo.post<BaseBean>(HttpConstant.MINE_UPDATE_INFO)
                .params("exam_year_id", yearId).execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {
                        if (response.body().isSuccess) {
                            //保存
                            SpTool.saveExamYearId(yearId)
                        }
                    }
                })
    }

    /**
     * Posts a share record with type 2 to the share endpoint and leaves the response body unused.
     */
    private fun shareCommunity() {
        OkGo.post<BaseBean>(HttpConstant.ALL_SHARE)
                .params("type", 2).execute(object : JsonCallback<BaseBean>() {
                    override fun onSuccess(response: Response<BaseBean>) {
                    }
                })
    }
}
