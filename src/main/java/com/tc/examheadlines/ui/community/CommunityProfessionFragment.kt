/*
 * Lists the professions of one college in a pull-to-refresh list, using the college id stored in
 * the fragment's arguments by newInstance(). init() sets up item clicks, attaches the adapter and
 * runs the first load. Each refresh repeats the same single request, and its result replaces the
 * adapter's whole data set. Load-more never fetches anything; it only closes the loading
 * indicator, so the list always shows one full server response.
 */
package com.tc.examheadlines.ui.community

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.examheadlines.R
import com.tc.examheadlines.base.BaseAdapter
import com.tc.examheadlines.base.BaseFragment
import com.tc.examheadlines.base.JsonCallback
import com.tc.examheadlines.bean.community.CommunityProfessionBean
import com.tc.examheadlines.constant.HttpConstant
import com.tc.examheadlines.tool.OtherTool
import com.tc.examheadlines.tool.ToastTool
import com.tc.examheadlines.ui.community.adapter.CommunityProfessionAdapter
import kotlinx.android.synthetic.main.common_refresh_fragment.*

/**
 * 备注:院校中专业的fragment
 */
class CommunityProfessionFragment : BaseFragment(),OnRefreshListener,OnLoadMoreListener {
    override fun initFragmentLayout(): Int? {
        return R.layout.common_refresh_fragment
    }

    // The non-null assertion means this fragment must be created through newInstance(), which is
    // what supplies the "ID" argument.
    private val collegeId : String? by lazy { arguments!!.getString("ID") }
    private val mAdapter : CommunityProfessionAdapter by lazy { CommunityProfessionAdapter(context, ArrayList()) }

    override fun initView() {
        OtherTool.configRecyclerView(rv_common,LinearLayoutManager(context))
        srl_common.setOnRefreshListener(this)
        srl_common.setOnLoadMoreListener(this)
    }

    override fun init() {
        mAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener{
            override fun click(position: Int) {
                // The position indexes the adapter's current data, so the click opens the
                // introduction of whichever list the last response loaded.
                CommunityProfessionIntroductionActivity.start(parentActivity, (mAdapter.getItem(position)!!).id)
            }
        })
        rv_common.adapter = mAdapter
        professionApi()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The indicator is closed after 1500 ms whether or not the request has finished, so it
        // does not wait for the network.
        refreshLayout.finishRefresh(1500)
        professionApi()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // No request is made here, because the whole list arrives in one response.
        refreshLayout.finishLoadMore(1500)
    }

    /*
    专业相关Api
     */
    private fun professionApi(){
        OkGo.post<CommunityProfessionBean>(HttpConstant.COMMUNITY_PROFESSION_LIST)
            .params("college_id",collegeId)
            .execute(object : JsonCallback<CommunityProfessionBean>(){
                override fun onSuccess(response: Response<CommunityProfessionBean>?) {
                    if(response!!.body().isSuccess){
                        // setNewData swaps in the full result rather than appending to it, so
                        // repeated refreshes never duplicate rows.
                        mAdapter.setNewData(response.body().data.result)
                    }else{
                        ToastTool.show(response.body().msg)
                    }
                }
            })
    }

    companion object {
        /*
        newInstance,传入的参数为院校Id
         */
        fun newInstance(collegeId: String) : CommunityProfessionFragment{
            val communityProfessionFragment = CommunityProfessionFragment()
            val bundle = Bundle()
            bundle.putString("ID",collegeId)
            communityProfessionFragment.arguments = bundle
            return communityProfessionFragment
        }
    }
}
