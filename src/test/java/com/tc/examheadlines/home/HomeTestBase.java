package com.tc.examheadlines.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.JobTestBase;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** What the home jobs' tests share: the first row, settling the lists, the last toast and a tab's views. */
abstract class HomeTestBase extends JobTestBase {

    /** Waits for the list's first rows and gives the texts of its first row. */
    static String firstRow(RecyclerView rv) {
        waitUntil("rows", () -> count(rv) > 0);
        return visibleTexts(row(rv, 0));
    }

    /** Lets the delayed finishRefresh/finishLoadMore of the lists run. */
    static void settle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Pulls up to load more and lets it end; on a seeded list (one page) it marks the end of the list. */
    static void loadMore(SmartRefreshLayout srl) {
        assertTrue("load more", srl.autoLoadMore());
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of the id inside the activity's fragment of the class (for tabs that repeat ids). */
    @SuppressWarnings("unchecked")
    static <V extends View> V in(FragmentActivity activity, Class<? extends Fragment> cls, int index, int id) {
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && i++ == index) {
                return (V) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " #" + index);
    }
}
