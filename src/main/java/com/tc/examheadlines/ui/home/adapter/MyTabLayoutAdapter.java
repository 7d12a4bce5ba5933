/*
 * Supplies the pages behind a tabbed pager for several home screens. Each page's fragment is
 * chosen from the type string given at construction and the page position. The title list sets
 * both the number of pages and each tab's text, so its order has to match the positions getItem
 * handles. FragmentStatePagerAdapter calls getItem when it needs a page, and type does not change
 * after construction.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tc.examheadlines.ui.home.HomeExperienceArticleFragment;
import com.tc.examheadlines.ui.home.HomeProfessionClassFragment;
import com.tc.examheadlines.ui.home.HomeSeniorCourseFragment;
import com.tc.examheadlines.ui.home.HomeSeniorTalentFragment;
import com.tc.examheadlines.ui.home.HomeWkAfterSummaryFragment;
import com.tc.examheadlines.ui.home.HomeWkDetailDirectoryFragment;
import com.tc.examheadlines.ui.home.HomeWkDetailFragment;
import com.tc.examheadlines.ui.home.HomeWkEvaluateFragment;
import com.tc.examheadlines.ui.home.HomeWkHotFragment;
import com.tc.examheadlines.ui.home.HomeYzShopFragment;

import java.util.ArrayList;

public class MyTabLayoutAdapter extends FragmentStatePagerAdapter {

    /**
     * Keys compared against type in getItem; a caller passes one of these to pick which set of
     * pages is built.
     */
    public static String TYPE_WK = "wk";
    public static String TYPE_WK_DETAIL = "wk_xq";
    public static String TYPE_SENIOR = "xz_xj";
    public static String TYPE_SENIOR_DETAIL = "xz_xj_xq";
    public static String TYPE_YZ_SHOP = "yz_sc";

    private String type;
    private ArrayList<String> listTitle;

    /**
     * listTitle is kept by reference, so later changes to that list change the page count and
     * titles.
     */
    public MyTabLayoutAdapter(FragmentManager fm, ArrayList<String> listTitle, String type) {
        super(fm);
        this.listTitle = listTitle;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // For this type, every page is the same fragment class, which is told its tab by the raw
        // position.
        if (TYPE_WK.equals(type)) {
            return HomeWkHotFragment.newInstance(position);
        } else if (TYPE_WK_DETAIL.equals(type)) {
            // Detail pages: 1 is the directory, 2 the evaluations and 3 the after-class summary;
            // position 0 or any other value gives the detail fragment.
            if (position == 1) {
                return HomeWkDetailDirectoryFragment.newInstance();
            } else if (position == 2) {
                return HomeWkEvaluateFragment.newInstance();
            } else if (position == 3) {
                return HomeWkAfterSummaryFragment.newInstance();
            } else {
                return HomeWkDetailFragment.newInstance();
            }
        } else if (TYPE_SENIOR.equals(type)) {
            // Positions are shifted by one here, so the first tab passes 1 and the third passes 3.
            return HomeSeniorTalentFragment.newInstance(position + 1);
        } else if (TYPE_SENIOR_DETAIL.equals(type)) {
            // Positions 0, 1 and 2 map to the course, profession class and article fragments; any
            // other position falls through to the final return.
            if (position == 0) {
                return HomeSeniorCourseFragment.newInstance();
            } else if (position == 1) {
                return HomeProfessionClassFragment.newInstance();
            } else if (position == 2) {
                return HomeExperienceArticleFragment.newInstance();
            }
        } else if (TYPE_YZ_SHOP.equals(type)) {
            // Like TYPE_WK, every shop page is one fragment class that receives the unshifted
            // position.
            return HomeYzShopFragment.newInstance(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages instead of failing.
        return listTitle == null ? 0 : listTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Reads the title straight from the list, relying on the pager asking only for positions
        // below getCount.
        return listTitle.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
