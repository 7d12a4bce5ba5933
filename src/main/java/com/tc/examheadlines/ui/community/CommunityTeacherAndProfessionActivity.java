/*
 * Shows two pages for one college, tutors first and majors second, in a ViewPager with a tab label
 * and underline for each and a single add button. fragmentIndex is the one record of which page is
 * current. Swipes reach it through onPageSelected and tab taps through changeFragmentByClick; both
 * end in changeFragment, which recolours the tabs and relabels the add button. The add button then
 * opens the add screen that matches fragmentIndex, passing on the school and college this screen
 * received.
 */
package com.tc.examheadlines.ui.community;

import android.content.Intent;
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
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区/导师&专业
 */
public class CommunityTeacherAndProfessionActivity extends BaseBackActivity {

    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.v_teacher)
    View vTeacher;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.v_profession)
    View vProfession;
    @BindView(R.id.vp_teacherAndProfession)
    ViewPager vpTeacherAndProfession;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private String schoolId;
    private String schoolName;
    private String collegeId;
    private String collegeName;
    /**
     * 0 is the tutor page and 1 the major page, matching the order of the fragments list; it
     * starts at 0, the pager's first page.
     */
    private int fragmentIndex = 0;


    /**
     * All four values travel as Intent extras and are read back in init.
     */
    public static void start(BaseActivity mActivity, String schoolId, String schoolName, String collegeId, String collegeName) {
        Intent addIntent = new Intent(mActivity, CommunityTeacherAndProfessionActivity.class);
        addIntent.putExtra("SCHOOL_ID", schoolId);
        addIntent.putExtra("SCHOOL_NAME", schoolName);
        addIntent.putExtra("COLLEGE_ID", collegeId);
        addIntent.putExtra("COLLEGE_NAME", collegeName);
        mActivity.openActivity(addIntent);
    }

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.community_teacher_and_profession_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        schoolId = getIntent().getStringExtra("SCHOOL_ID");
        schoolName = getIntent().getStringExtra("SCHOOL_NAME");
        collegeId = getIntent().getStringExtra("COLLEGE_ID");
        collegeName = getIntent().getStringExtra("COLLEGE_NAME");
        // Both fragments get only the college id; the school values are kept just for the add
        // screens.
        setTitleText(collegeName + "导师/专业");
        List<BaseFragment> fragments = new ArrayList<>();
        // List order fixes page positions (index 0 tutors, index 1 majors), and fragmentIndex and
        // the tab switch cases rely on it.
        fragments.add(CommunityTeacherFragment.Companion.newInstance(collegeId));
        fragments.add(CommunityProfessionFragment.Companion.newInstance(collegeId));
        CommunityTeacherAndProfessionPagerAdapter pagerAdapter = new CommunityTeacherAndProfessionPagerAdapter(getSupportFragmentManager(), fragments);
        vpTeacherAndProfession.setAdapter(pagerAdapter);
        vpTeacherAndProfession.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.tv_teacher, R.id.tv_profession, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_teacher:
                changeFragmentByClick(0);
                break;
            case R.id.tv_profession:
                changeFragmentByClick(1);
                break;
            case R.id.ll_add:
                // Any index other than 0 opens the major add screen.
                if (fragmentIndex == 0) {
                    CommunityTeacherAddActivity.Companion.start(mActivity, schoolId, schoolName, collegeId, collegeName);
                } else {
                    CommunityProfessionAddActivity.Companion.start(mActivity, schoolId, schoolName, collegeId, collegeName);
                }
                break;
        }
    }

    private void changeFragment(int position) {
        int oldFragmentIndex = fragmentIndex;
        // The early return matters because a tab tap reaches this method twice: once directly, and
        // once through onPageSelected after setCurrentItem.
        if (oldFragmentIndex == position) {
            return;
        }
        // The old tab goes back to grey text and a transparent underline before the new one is
        // highlighted, so only one tab is blue at a time.
        switch (oldFragmentIndex) {
            case 0:
                tvTeacher.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                vTeacher.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                break;
            case 1:
                tvProfession.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                vProfession.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                break;
        }
        fragmentIndex = position;
        // The add label follows the page, reading "add tutor" on page 0 and "add major" on page 1.
        switch (fragmentIndex) {
            case 0:
                tvTeacher.setTextColor(ContextCompat.getColor(this, R.color.blue));
                vTeacher.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                tvAdd.setText("添加导师");
                break;
            case 1:
                tvProfession.setTextColor(ContextCompat.getColor(this, R.color.blue));
                vProfession.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                tvAdd.setText("添加专业");
                break;
        }

    }

    private void changeFragmentByClick(int position) {
        // Example: on page 0, tapping the major tab runs changeFragment(1), which sets
        // fragmentIndex to 1, and then setCurrentItem(1). The resulting onPageSelected(1) returns
        // early in changeFragment.
        if (fragmentIndex == position) {
            return;
        }
        changeFragment(position);
        vpTeacherAndProfession.setCurrentItem(fragmentIndex);
    }


    /**
     * Serves the prebuilt fragments by position; the page count is the list size, two here.
     */
    private class CommunityTeacherAndProfessionPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public CommunityTeacherAndProfessionPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
