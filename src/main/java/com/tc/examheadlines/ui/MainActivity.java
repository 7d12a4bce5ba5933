/*
 * Hosts the app's bottom tab bar and swaps the fragment shown in R.id.fl_main when tabs are tapped
 * or new intents arrive. Every switch goes through changeFragment. In one transaction it hides the
 * current fragment and greys its tab, then adds the target fragment on first use or shows it
 * again, highlights its tab and recolours the status bar. fragmentIndex holds which tab is shown;
 * it is saved with the instance state, and onAttachFragment collects fragments the fragment
 * manager re-attaches so they are shown rather than added twice. init must run first because it
 * assigns fragmentManager, and leaving takes two back presses within two seconds.
 */
package com.tc.examheadlines.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;
import com.tc.examheadlines.ui.community.CommunityFragment;
import com.tc.examheadlines.ui.home.HomeAdvisoryActivity;
import com.tc.examheadlines.ui.home.HomeFragment;
import com.tc.examheadlines.ui.home.HomeMicroClassActivity;
import com.tc.examheadlines.ui.login.LoginActivity;
import com.tc.examheadlines.ui.message.MessageFragment;
import com.tc.examheadlines.ui.mine.MineFragment;
import com.tc.examheadlines.ui.mine.MineSeniorFragment;
import com.tc.examheadlines.ui.publish.PublishFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab icons and labels; changeFragment swaps each icon between its _on and _un image and each
     * label between blue and gray_6.
     */
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_community)
    ImageView ivCommunity;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    //记录Fragment的索引
    private final byte FRAGMENT_HOME = 0x01, FRAGMENT_COMMUNITY = 0x02, FRAGMENT_PUBLISH = 0x03, FRAGMENT_MESSAGE = 0x04, FRAGMENT_MINE = 0x05, FRAGMENT_MINE_SENIOR = 0x06;
    /**
     * Assigned in init; changeFragment begins a transaction on it, so no tab switch may happen
     * before init.
     */
    private FragmentManager fragmentManager;
    /**
     * Index of the fragment now shown; -1 matches no case, so the first changeFragment call hides
     * nothing and only shows its target.
     */
    private byte fragmentIndex = -1;
    /**
     * Each fragment is created on its first switch, or taken from onAttachFragment after a
     * recreation; null means it has not been added yet.
     */
    private HomeFragment homeFragment;
    private CommunityFragment communityFragment;
    private MessageFragment messageFragment;
    private PublishFragment publishFragment;
    private MineFragment mineFragment;
    private MineSeniorFragment mineSeniorFragment;
    /**
     * The mine variant the mine tab last resolved to, set from SpTool.getUserType() on each mine
     * tap or status 4 intent.
     */
    private byte defaultMine = FRAGMENT_MINE_SENIOR;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Acts on an incoming intent by its STATUS extra; a missing extra gives -1, which matches no
     * branch and leaves the current tab as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int status = intent.getIntExtra("STATUS", -1);
        if (status == 0) {
            changeFragment(FRAGMENT_HOME);
            // Status 0 shows home, opens the login screen and then closes this activity;
            // openActivity is called first so the login screen is requested before this one
            // finishes.
            openActivity(LoginActivity.class);
            closeActivity();
        } else if (status == 1) {
            changeFragment(FRAGMENT_HOME);
            // Status 1 and 3 both switch to home before opening their screen, so home is the tab
            // seen on coming back.
            openActivity(HomeMicroClassActivity.class);
        } else if (status == 2) {
            // Status 2 only switches tab and opens nothing.
            changeFragment(FRAGMENT_COMMUNITY);
        } else if (status == 3) {
            changeFragment(FRAGMENT_HOME);
            openActivity(HomeAdvisoryActivity.class);
        } else if (status == 4) {
            // Status 4 makes the same mine choice as a tap: user type 1 gets MineFragment, any
            // other type MineSeniorFragment. Unlike the tap, this path does not check the login
            // status.
            if (1 == SpTool.getUserType()) {
                defaultMine = FRAGMENT_MINE;
            } else {
                defaultMine = FRAGMENT_MINE_SENIOR;
            }
            changeFragment(defaultMine);
        }
    }

    @Override
    protected void init() {
        fragmentManager = getSupportFragmentManager();
        // Home is always shown first; after a recreation onRestoreInstanceState then switches to
        // the saved tab.
        changeFragment(FRAGMENT_HOME);//首页
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shown tab so onRestoreInstanceState can switch back to it.
        outState.putByte("FRAGMENT_INDEX", fragmentIndex);
    }

    /**
     * After a recreation the fragment manager shows the tab that was shown, and init has shown home besides;
     * switching to the saved tab hides home again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to FRAGMENT_HOME when the key is absent; init has already shown home, so that
        // call returns early.
        changeFragment(savedInstanceState.getByte("FRAGMENT_INDEX", FRAGMENT_HOME));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // After a recreation the fragment manager re-attaches the fragments it restored. Keeping
        // each one here lets changeFragment show it instead of adding a second instance, and the
        // null checks keep the first instance of each type.
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (communityFragment == null && fragment instanceof CommunityFragment) {
            communityFragment = (CommunityFragment) fragment;
        }
        if (messageFragment == null && fragment instanceof MessageFragment) {
            messageFragment = (MessageFragment) fragment;
        }
        if (publishFragment == null && fragment instanceof PublishFragment) {
            publishFragment = (PublishFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
        if (mineSeniorFragment == null && fragment instanceof MineSeniorFragment) {
            mineSeniorFragment = (MineSeniorFragment) fragment;
        }
    }

    /**
     * Tab taps arrive here through the view binding. Publish, message and mine need a logged-in
     * user; without one they open the login screen and the shown tab does not change.
     */
    @OnClick({R.id.ll_home, R.id.ll_community, R.id.ll_publish, R.id.ll_message, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                changeFragment(FRAGMENT_HOME);
                break;
            case R.id.ll_community:
                changeFragment(FRAGMENT_COMMUNITY);
                break;
            case R.id.ll_publish:
                if (SpTool.getLoginStatus()) {
                    changeFragment(FRAGMENT_PUBLISH);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_message:
                if (!SpTool.getLoginStatus()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                changeFragment(FRAGMENT_MESSAGE);
                break;
            case R.id.ll_mine:
                if (!SpTool.getLoginStatus()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // Both mine variants share the mine tab views; user type 1 picks MineFragment and
                // any other type MineSeniorFragment. Moving from one variant to the other hides
                // the old one and adds or shows the new one.
                if (1 == SpTool.getUserType()) {
                    defaultMine = FRAGMENT_MINE;
                } else {
                    defaultMine = FRAGMENT_MINE_SENIOR;
                }
                changeFragment(defaultMine);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never pops fragments here; it goes straight to the two-press exit check.
        exitApp();
    }

    /**
     * 切换Fragment
     */
    private void changeFragment(byte newIndex) {
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (fragmentIndex == newIndex) {
            return;
        }
        FragmentTransaction fmTransaction = fragmentManager.beginTransaction();
        // First half of the switch: hide the outgoing fragment and grey its tab.
        switch (fragmentIndex) {
            case FRAGMENT_HOME:
                fmTransaction.hide(homeFragment);
                tvHome.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
                ivHome.setImageResource(R.mipmap.main_home_un);
                break;
            case FRAGMENT_COMMUNITY:
                if (communityFragment != null) {
                    fmTransaction.hide(communityFragment);
                    tvCommunity.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
                    ivCommunity.setImageResource(R.mipmap.main_community_un);
                }
                break;
            case FRAGMENT_MESSAGE:
                if (messageFragment != null) {
                    fmTransaction.hide(messageFragment);
                    tvMessage.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
                    ivMessage.setImageResource(R.mipmap.main_message_un);
                }
                break;
            case FRAGMENT_PUBLISH:
                if (publishFragment != null) {
                    fmTransaction.hide(publishFragment);
                    tvPublish.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
                    ivPublish.setImageResource(R.mipmap.main_publish_un);
                }
                break;
            case FRAGMENT_MINE:
                if (mineFragment != null) {
                    fmTransaction.hide(mineFragment);
                    tvMine.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
                    ivMine.setImageResource(R.mipmap.main_mine_un);
                }
                break;
            case FRAGMENT_MINE_SENIOR:
                if (mineSeniorFragment != null) {
                    fmTransaction.hide(mineSeniorFragment);
                    // Both mine variants reset the same mine tab views.
                    tvMine.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
                    ivMine.setImageResource(R.mipmap.main_mine_un);
                }
                break;
        }
        // The index is updated before the second switch, which works on the incoming tab.
        fragmentIndex = newIndex;
        switch (fragmentIndex) {
            case FRAGMENT_HOME:
                // A fragment is added to R.id.fl_main only the first time. After that it stays in
                // the container and is only hidden or shown, so its state is kept across tab
                // switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fmTransaction.add(R.id.fl_main, homeFragment);
                } else {
                    fmTransaction.show(homeFragment);
                }
                tvHome.setTextColor(ContextCompat.getColor(this, R.color.blue));
                ivHome.setImageResource(R.mipmap.main_home_on);
                // Home, community, message and publish set a white status bar and both mine
                // variants set a blue one; for example, going from mine to home turns the bar from
                // blue to white.
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
                break;
            case FRAGMENT_COMMUNITY:
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    fmTransaction.add(R.id.fl_main, communityFragment);
                } else {
                    fmTransaction.show(communityFragment);
                }
                tvCommunity.setTextColor(ContextCompat.getColor(this, R.color.blue));
                ivCommunity.setImageResource(R.mipmap.main_community_on);
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
                break;
            case FRAGMENT_MESSAGE:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    fmTransaction.add(R.id.fl_main, messageFragment);
                } else {
                    fmTransaction.show(messageFragment);
                }
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.blue));
                ivMessage.setImageResource(R.mipmap.main_message_on);
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
                break;
            case FRAGMENT_PUBLISH:
                if (publishFragment == null) {
                    publishFragment = new PublishFragment();
                    fmTransaction.add(R.id.fl_main, publishFragment);
                } else {
                    fmTransaction.show(publishFragment);
                }
                tvPublish.setTextColor(ContextCompat.getColor(this, R.color.blue));
                ivPublish.setImageResource(R.mipmap.main_publish_on);
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
                break;
            case FRAGMENT_MINE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fmTransaction.add(R.id.fl_main, mineFragment);
                } else {
                    fmTransaction.show(mineFragment);
                }
                tvMine.setTextColor(ContextCompat.getColor(this, R.color.blue));
                ivMine.setImageResource(R.mipmap.main_mine_on);
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.blue));
                break;
            case FRAGMENT_MINE_SENIOR:
                if (mineSeniorFragment == null) {
                    mineSeniorFragment = new MineSeniorFragment();
                    fmTransaction.add(R.id.fl_main, mineSeniorFragment);
                } else {
                    fmTransaction.show(mineSeniorFragment);
                }
                tvMine.setTextColor(ContextCompat.getColor(this, R.color.blue));
                ivMine.setImageResource(R.mipmap.main_mine_on);
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.blue));
                break;
        }
        // All hides, adds and shows go into this one commit, so the old and new fragments change
        // together.
        fmTransaction.commit();
    }

    /**
     * Exit flag: at -0x80 a back press only warns, and at 0x7f the next press closes the activity.
     */
    private byte canExit = -0x80;

    private void exitApp() {
        // Trace: the first press sees -0x80, shows the toast, sets 0x7f and starts a 2000 ms
        // timer. A press at 1.5 s sees 0x7f and closes the activity. With no second press, the
        // timer completes at 2 s and resets the flag to -0x80.
        if (0x7f == canExit) {
            closeActivity();
        } else {
            ToastTool.show("再按一次退出");
            canExit = 0x7f;
            // Results are observed on the main thread, so the reset in onComplete runs on the same
            // thread that reads canExit in exitApp.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The timer has emitted its single value, so the flag is reset and the
                            // next back press only warns again.
                            canExit = -0x80;
                        }
                    });
        }
    }

}
