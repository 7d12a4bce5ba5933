package com.tc.examheadlines.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tc.examheadlines.JobTestBase;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** What the home jobs' tests share: rows, clicks, the next screen and the last toast. */
abstract class HomeTestBase extends JobTestBase {

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The list's row at the position, laid out on a phone-sized screen. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the list's first rows and gives the texts of its first row. */
    static String firstRow(RecyclerView rv) {
        waitUntil("rows", () -> count(rv) > 0);
        return visibleTexts(row(rv, 0));
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the delayed finishRefresh/finishLoadMore of the lists run. */
    static void settle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Opens the screen the activity started last, which must be of the class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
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
