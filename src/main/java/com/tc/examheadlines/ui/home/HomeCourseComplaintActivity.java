/*
 * Runs the course complaint screen. It lists fixed complaint reasons that the user can toggle, and
 * it shows a live count of the text typed. On submit it checks that at least one reason is
 * selected and that the text is not blank, then posts the selected titles and the text as JSON.
 * The adapter's items are the only place the selections are kept, and getReason reads them back
 * from there. The screen closes only when the server reports success.
 */
package com.tc.examheadlines.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeComplaintBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.HomeComplaintAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微课投诉
 */
public class HomeCourseComplaintActivity extends BaseBackActivity {
  @BindView(R.id.rv_complaint) RecyclerView rvComplaint;
  @BindView(R.id.et_complaint_content) EditText etComplaintContent;
  @BindView(R.id.tv_content_size) TextView tvContentSize;

  private HomeComplaintAdapter adapter;
  /**
   * These titles are shown as the choices and are also sent back verbatim as the reason values.
   */
  private String[] reasons = {"讲课内容与微课描述不符", "上课涉及违规内容（赌博/色情）", "微课质量差", "侵权（冒充他人、盗版微课）", "视频加载失败、卡住无法播放", "视频不流畅、模糊、黑屏"};

  @Override protected String initTitle() {
    return "课程投诉";
  }

  @Override protected Integer initLayoutId() {
    return R.layout.course_complaint_activity;
  }

  /**
   * Builds one item per reason with only the first one selected, so the form starts out valid. It
   * depends on initView having already created the adapter.
   */
  @Override protected void init() {
    List<HomeComplaintBean> list = new ArrayList<>();
    for (int i = 0; i < reasons.length; i++) {
      HomeComplaintBean bean = new HomeComplaintBean();
      if (i == 0) {
        bean.is_select = true;
      } else {
        bean.is_select = false;
      }
      bean.title = reasons[i];
      list.add(bean);
    }
    adapter.setNewData(list);
  }

  @Override protected void initView() {
    OtherTool.configRecyclerView(rvComplaint, new LinearLayoutManager(this));
    adapter = new HomeComplaintAdapter(mContext, new ArrayList<>());
    rvComplaint.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override public void click(int position) {
        // Tapping an item flips its own flag, so any number of reasons can be selected at the same
        // time.
        adapter.getItem(position).is_select = !adapter.getItem(position).is_select;
        adapter.notifyDataSetChanged();
      }
    });
    etComplaintContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the trimmed text, so "  ab " shows "2/100". Nothing here stops input beyond 100
        // characters.
        tvContentSize.setText(etComplaintContent.getText().toString().trim().length() + "/100");
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * 微课投诉
   */
  private void courseComplaint(String content) {
    Map<String, Object> data = new HashMap<>();
    // The course id is read from a static field of HomeWkDetailActivity, so it is whatever that
    // screen last stored.
    data.put("small_class_id", HomeWkDetailActivity.wkId);
    data.put("info", content);
    data.put("reason", getReason());
    OkGo.<BaseBean>post(HttpConstant.HOME_Wk_COMPLAINT).upJson(getGson().toJson(data)).execute(new JsonCallback<BaseBean>() {
      @Override public void onSuccess(Response<BaseBean> response) {
        // When the server reports failure, nothing here acts on it and the screen stays open.
        if (response.body().isSuccess()){
          ToastTool.show("微课投诉成功");
          closeActivity();
        }
      }
    });
  }

  /**
   * 选择投诉原因
   */
  private List<String> getReason(){
    // Returns the titles of the selected items in list order. When the list is empty, it returns
    // an empty list.
    List<String> list = new ArrayList<>();
    if (!OtherTool.isListEmpty(adapter.getData())){
      for (int i = 0;i < adapter.getData().size();i++){
        if (adapter.getItem(i).is_select){
          list.add(adapter.getItem(i).title);
        }
      }
    }
    return list;
  }

  @OnClick(R.id.tv_commit_complaint) public void onViewClicked() {
    String content = etComplaintContent.getText().toString().trim();
    // Reasons are checked before content, so with nothing selected the user sees only the reason
    // prompt.
    if (OtherTool.isListEmpty(getReason())){
      ToastTool.show("选择投诉原因");
    }else if (OtherTool.isEmpty(content)){
      ToastTool.show("请填写投诉内容");
    }else{
      courseComplaint(content);
    }
  }
}
