/*
 * Loads one senior's profile by the id given to start, fills the header, and hosts a three-tab
 * pager whose fragments read the loaded bean. getSeniorDetail stores the response in bean, renders
 * it through showInformation, then posts SeniorDetailSuccessBus so the pager fragments refresh.
 * Follow and like taps send a toggle request; on success the callback flips local state and
 * counters according to is_attention or is_like and redraws through showAttention or showLike.
 * Sharing and a counseling page are the other actions.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeSeniorDetailBean;
import com.tc.examheadlines.bus.SeniorDetailSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.dialog.OnDialogClickListener;
import com.tc.examheadlines.tool.DialogFragmentUtils;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.TablayoutTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.home.adapter.MyTabLayoutAdapter;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class HomeSeniorDetailActivity extends BaseBackActivity {

    /**
     * The senior's user id from the intent, sent with the detail, follow, like and share requests.
     */
    private String id;
    /**
     * is_attention and is_like hold whatever the last showAttention or showLike call set, and they
     * decide whether a successful toggle counts up or down.
     */
    private boolean is_attention = false;
    private boolean is_like = false;
    /**
     * Seeded from the loaded profile, then moved by one after each successful toggle without
     * reloading from the server.
     */
    private int attention_num;
    private int like_num;
    /**
     * Null until the detail request succeeds; HomeSeniorCourseFragment reads this field directly
     * through a cast of its host activity.
     */
    protected HomeSeniorDetailBean.DataBean bean;

    @BindView(R.id.tv_fd)
    TextView tvFd;

    @BindView(R.id.iv_senior_pic)
    ImageView ivSeniorPic;

    @BindView(R.id.iv_senior_sex)
    ImageView ivSeniorSex;

    @BindView(R.id.tv_fans)
    TextView tvFans;

    @BindView(R.id.tv_forward_num)
    TextView tvForwardNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    @BindView(R.id.iv_home_senior_attention)
    ImageView ivHomeSeniorAttention;

    @BindView(R.id.iv_home_senior_like)
    ImageView ivHomeSeniorLike;


    @BindView(R.id.tv_information)
    TextView tvInformation;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ArrayList<String> listTitle = new ArrayList<>();
    /**
     * The tab titles; their count also sets the pager's offscreen page limit.
     */
    private String[] title = {"微课", "专业课资料", "经验文章"};

    @BindView(R.id.vp_life)
    ViewPagerSlide vpLife;
    MyTabLayoutAdapter adapter;

    @BindView(R.id.tv_senior_name)
    TextView tvSeniorName;

    @BindView(R.id.tv_senior_profession)
    TextView tvSeniorProfession;

    @BindView(R.id.ll_home_senior_attention)
    LinearLayout llHomeSeniorAttention;

    @BindView(R.id.ll_home_senior_like)
    LinearLayout llHomeSeniorLike;


    @BindView(R.id.tv_home_senior_attention)
    TextView tvHomeSeniorAttention;

    @BindView(R.id.tv_home_senior_like)
    TextView tvHomeSeniorLike;


    /**
     * The caller must be a BaseActivity; the id travels as the "id" extra that init reads back.
     */
    public static void start(BaseActivity context, String id) {
        Intent intent = new Intent(context, HomeSeniorDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected Integer initLayoutId() {
        return R.layout.home_senior_detail_activity;
    }

    @Override
    protected String initTitle() {
        return "学姐详情页";
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id");
        listTitle.addAll(Arrays.asList(title));
        adapter = new MyTabLayoutAdapter(getSupportFragmentManager(), listTitle, MyTabLayoutAdapter.TYPE_SENIOR_DETAIL);
        // With a limit equal to the tab count, the pager keeps every tab's page loaded instead of
        // recreating it on swipe.
        vpLife.setOffscreenPageLimit(title.length);
        vpLife.setAdapter(adapter);
        // The request starts only after the pager adapter is set, so the tab fragments exist to
        // receive the success event.
        getSeniorDetail();
    }

    @Override
    protected void initView() {
        TablayoutTool.fitIndicatorToText(tabLayout);
        tabLayout.setupWithViewPager(vpLife);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tv_fd is visible only while the first tab, at position 0, is selected.
                tvFd.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getSeniorDetail() {

        OkGo.<HomeSeniorDetailBean>post(HttpConstant.HOME_SENIOR_DETAIL)
                .params("user_id", id)
                .execute(new JsonCallback<HomeSeniorDetailBean>() {
                    @Override
                    public void onSuccess(Response<HomeSeniorDetailBean> response) {
                        // On a failed response bean keeps its previous value and no event is
                        // posted, so the tab fragments keep what they already show.
                        if (response.body().isSuccess()) {
                            // bean is assigned before the event is posted because subscribers read
                            // this field when the event arrives.
                            bean = response.body().data;
                            showInformation(bean.user);
                            EventBus.getDefault().post(new SeniorDetailSuccessBus());
                        }
                    }
                });
    }


    private void showInformation(HomeSeniorDetailBean.UserBean bean) {
        ImgLoadUtil.getInstance().displayCircle(mContext, ivSeniorPic, bean.img_url);
        tvSeniorName.setText(bean.username);
        // School and specialty are joined with no separator.
        tvSeniorProfession.setText(bean.school_name + bean.specialty_name);
        //1男
        ivSeniorSex.setImageResource(bean.sex == 1 ? R.mipmap.ic_man : R.mipmap.ic_woman);
        //关注
        showAttention(bean.is_gz);
        //点赞
        showLike(bean.is_dz);
        // showAttention and showLike above write the fan and like labels from these fields before
        // they are updated, which is why tvFans and tvLikeNum are set again just below.
        attention_num = bean.attention_num;
        like_num = bean.like_num;
        tvFans.setText("粉丝:" + bean.attention_num);
        tvForwardNum.setText("转发量:" + bean.transpond_num);
        tvLikeNum.setText("点赞:" + bean.like_num);
        tvYz.setText("研值:" + bean.integral_num);
        // StringBuilder appends a null field as the text "null", so missing profile values show
        // that way.
        tvInformation.setText(new StringBuilder()
                .append("姓　　名:").append(bean.username)
                .append("\n所读学校:").append(bean.school_name)
                .append("\n所读专业:").append(bean.specialty_name)
                .append("\n入学年份:").append(bean.start_school_year)
                .append("\n座 右 铭:").append(bean.motto)
                .append("\n专业介绍:").append(bean.good_subject)
                .append("\n个人简介:").append(bean.info));
    }

    @OnClick({R.id.ll_home_senior_attention, R.id.ll_home_senior_like, R.id.iv_share, R.id.tv_fd})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_home_senior_attention:
                // The same request is sent for follow and unfollow; which way the local count
                // moves is decided from is_attention in the callback.
                attentionSenior(id);
                break;
            case R.id.ll_home_senior_like:
                likeSenior(id);
                break;
            case R.id.iv_share:
                // shareSenior runs only when the dialog reports a click through its listener.
                DialogFragmentUtils.showInviteShare(getSupportFragmentManager(),
                        "https://www.pgyer.com/YgKU", "", "考上研", new OnDialogClickListener() {
                            @Override
                            public void onClick(String content) {
                                shareSenior();
                            }
                        });
                break;
            case R.id.tv_fd:
                openActivity(HomeCounselingActivity.class);
                break;
        }
    }

    private void shareSenior() {
        // Records a share of this senior with type 8; the response is ignored.
        OkGo.<BaseBean>post(HttpConstant.ALL_SHARE)
                .params("rest_id", id)
                .params("type", 8)
                .execute(new JsonCallback<BaseBean>() {

                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                    }
                });
    }

    //关注/取消关注
    private void attentionSenior(String gz_user_id) {
        OkGo.<BaseBean>post(HttpConstant.HOME_SENIOR_ATTENTION)
                .params("gz_user_id", gz_user_id)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            // Example: with is_attention true and attention_num 10, the count
                            // becomes 9, showAttention(0) clears the flag and the label shows 9.
                            if (is_attention) {
                                attention_num--;
                                showAttention(0);
                                ToastTool.show("取消关注");
                            } else {
                                attention_num++;
                                showAttention(1);
                                ToastTool.show("关注成功");
                            }
                        }
                    }
                });
    }

    //点赞
    private void likeSenior(String dz_user_id) {
        OkGo.<BaseBean>post(HttpConstant.LIKE_SENIOR)
                .params("dz_user_id", dz_user_id)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Works like the follow toggle: is_like true with like_num 5 gives 4 and
                        // the unliked style.
                        if (response.body().isSuccess()) {
                            if (is_like) {
                                like_num--;
                                showLike(0);
                                ToastTool.show("取消点赞");
                            } else {
                                like_num++;
                                showLike(1);
                                ToastTool.show("点赞成功");
                            }
                        }
                    }
                });
    }


    //关注
    public void showAttention(int flag) {
        // Any nonzero flag counts as followed; 0 shows the unselected background, gray text and a
        // visible icon, and any other value shows the selected background, blue text and a hidden
        // icon.
        is_attention = (flag != 0);
        llHomeSeniorAttention.setBackgroundResource(flag == 0 ? R.drawable.message_attention_un_bg :
                R.drawable.message_invitew_write_bg);
        tvHomeSeniorAttention.setText(flag == 0 ? "关注" : "已关注");
        tvHomeSeniorAttention.setTextColor(getResources().getColor(flag == 0 ? R.color.gray_6 : R.color.blue));
        ivHomeSeniorAttention.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        // The fan label is redrawn from the counter so a toggle shows the updated count at once.
        tvFans.setText("粉丝:" + attention_num);
    }

    //点赞
    public void showLike(int flag) {
        // Same rules as showAttention: a nonzero flag counts as liked.
        is_like = (flag != 0);
        llHomeSeniorLike.setBackgroundResource(flag == 0 ? R.drawable.message_attention_un_bg :
                R.drawable.message_invitew_write_bg);
        tvHomeSeniorLike.setText(flag == 0 ? "点赞" : "已点赞");
        tvHomeSeniorLike.setTextColor(getResources().getColor(flag == 0 ? R.color.gray_6 : R.color.blue));
        ivHomeSeniorLike.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        // The like label is redrawn from like_num, which the like callback has already adjusted.
        tvLikeNum.setText("点赞:" + like_num);
    }
}
