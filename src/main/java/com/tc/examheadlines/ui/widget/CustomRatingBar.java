package com.tc.examheadlines.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tc.examheadlines.R;

/**
 * Five stars; the first `rating` are lit. Values below 0 show none, above 5 show all.
 * Declared with android:clickable="true", a tap on a star sets the rating (an input);
 * otherwise it only shows one.
 */
public class CustomRatingBar extends LinearLayout {
    private static final int MAX = 5;
    private int rating;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(0, 0, 4, 0);
            int value = i + 1;
            if (isClickable()) {
                star.setOnClickListener(v -> setRating(value));
            }
            addView(star);
        }
        setRating(0);
    }

    public void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < MAX; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.mipmap.ic_star_on : R.mipmap.ic_star_un);
        }
    }

    public int getRating() {
        return rating;
    }
}
