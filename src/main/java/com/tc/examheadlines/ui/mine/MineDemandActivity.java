/*
 * A three-tab screen in which a ViewPager holds the senior, teacher and professional demand
 * fragments. A coloured label and underline mark the active tab. fragmentIndex is the state shared
 * by two paths. Swiping the pager reaches changeFragment through onPageSelected. Tapping a label
 * goes through changeFragmentByClick, which recolours the tabs first and then moves the pager.
 * Because of that order, the onPageSelected call that follows finds the index already equal and
 * returns early.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MineDemandActivity extends BaseBackActivity {
    @BindView(R.id.tv_senior)
    TextView tvSenior;
    @BindView(R.id.v_senior)
    View vSenior;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.v_teacher)
    View vTeacher;
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    @BindView(R.id.v_professional)
    View vProfessional;
    @BindView(R.id.vp_demand)
    ViewPager vpDemand;

    /**
     * These are pager positions. They must match the order in which init adds the fragments to the
     * list.
     */
    private final byte FRAGMENT_SENIOR = 0;
    private final byte FRAGMENT_TEACHER = 1;
    private final byte FRAGMENT_PROFESSIONAL = 2;

    /**
     * Index of the tab currently coloured blue. It starts at 0, the pager's first page.
     */
    private byte fragmentIndex = FRAGMENT_SENIOR;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_demand_activity;
    }

    @Override
    protected void init() {
        // List order sets the page positions: senior 0, teacher 1, professional 2.
        List<BaseFragment> fragments = new ArrayList<>();
        MineDemandSeniorFragment mineDemandSeniorFragment = new MineDemandSeniorFragment();
        MineDemandTeacherFragment mineDemandTeacherFragment = new MineDemandTeacherFragment();
        MineDemandProfessionalFragment mineDemandProfessionalFragment = new MineDemandProfessionalFragment();
        fragments.add(mineDemandSeniorFragment);
        fragments.add(mineDemandTeacherFragment);
        fragments.add(mineDemandProfessionalFragment);
        vpDemand.setAdapter(new DemandFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        vpDemand.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast to byte cannot lose information here, since the adapter has only three
                // pages (0 to 2).
                changeFragment((byte) position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps each tab label to its page constant. Other ids are ignored.
     */
    @OnClick({R.id.tv_senior, R.id.tv_teacher, R.id.tv_professional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_senior:
                changeFragmentByClick(FRAGMENT_SENIOR);
                break;
            case R.id.tv_teacher:
                changeFragmentByClick(FRAGMENT_TEACHER);
                break;
            case R.id.tv_professional:
                changeFragmentByClick(FRAGMENT_PROFESSIONAL);
                break;
        }
    }

    @Override
    protected String initTitle() {
        return "我的需求";
    }

    @Override
    protected void initView() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Serves the fragment instances built in init. getCount is the list size, 3 here.
     */
    private class DemandFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public DemandFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * Moves the highlight from the old tab to the new one. First it turns the old label gray_3 and
     * its underline transparent, then it records the new index, then it turns the new label and
     * underline blue. For example, going from 0 to 2 grays senior and colours professional. Asking
     * for the current index returns at once, so nothing changes.
     */
    private void changeFragment(byte newFragmentIndex) {
        if (fragmentIndex == newFragmentIndex) return;
        switch (fragmentIndex) {
            case FRAGMENT_SENIOR:
                tvSenior.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                vSenior.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                break;
            case FRAGMENT_TEACHER:
                tvTeacher.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                vTeacher.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                break;
            case FRAGMENT_PROFESSIONAL:
                tvProfessional.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                vProfessional.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                break;
        }
        fragmentIndex = newFragmentIndex;
        switch (fragmentIndex) {
            case FRAGMENT_SENIOR:
                tvSenior.setTextColor(ContextCompat.getColor(this, R.color.blue));
                vSenior.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case FRAGMENT_TEACHER:
                tvTeacher.setTextColor(ContextCompat.getColor(this, R.color.blue));
                vTeacher.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case FRAGMENT_PROFESSIONAL:
                tvProfessional.setTextColor(ContextCompat.getColor(this, R.color.blue));
                vProfessional.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                break;
        }
    }

    private void changeFragmentByClick(byte newFragmentIndex) {
        // A tap on the tab that is already active does nothing, not even a pager move.
        if (fragmentIndex == newFragmentIndex) return;
        changeFragment(newFragmentIndex);
        // fragmentIndex already holds the new value at this point. The setCurrentItem call can
        // then fire onPageSelected, which leaves the colours alone.
        vpDemand.setCurrentItem(fragmentIndex);
    }
}
