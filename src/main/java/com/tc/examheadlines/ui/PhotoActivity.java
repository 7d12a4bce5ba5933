/*
 * Full-screen image viewer opened through start with a list of image URLs and a start position.
 * initView reads both extras, gives the ViewPager an ImageBrowseAdapter over the list and keeps
 * the page label in step with the selected page. The adapter builds a zoomable PhotoView for each
 * page, loads its URL through ImgLoadUtil, and closes the screen with a fade when the image is
 * tapped.
 */
package com.tc.examheadlines.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.txt_page)
    TextView txtPage;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int index = 0;
    ArrayList<String> imgs;

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The list goes in under imageList and the position under index; initView reads both back,
     * with 0 as the default position.
     */
    public static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra("imageList", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.photo_activity;
    }

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    public void initView() {
        imgs = getIntent().getStringArrayListExtra("imageList");
        index = getIntent().getIntExtra("index", 0);
        // Positions start at 0, so the label shows position + 1: index 0 in a list of 3 passes 1
        // and 3 to R.string.image_index.
        txtPage.setText(String.format(getString(R.string.image_index), index + 1, imgs.size()));
        // Puts a 15 dp gap between pages, converted to pixels; at density 2.0 that is 30 px.
        viewpager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));

        ImageBrowseAdapter adapter = new ImageBrowseAdapter(this, imgs);
        viewpager.setAdapter(adapter);
        // Moves to the requested image after the adapter is set; from then on onPageSelected keeps
        // the label current.
        viewpager.setCurrentItem(index, true);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                txtPage.setText(String.format(getString(R.string.image_index), position + 1, imgs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void init() {

    }

    class ImageBrowseAdapter extends PagerAdapter {

        Context mContext;
        ArrayList<String> list;

        public ImageBrowseAdapter(Context context, ArrayList<String> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return OtherTool.isListEmpty(list) ? 0 : list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imgUrl = list.get(position);
            // Each page gets a new PhotoView, which is added to the container and returned as the
            // page key; isViewFromObject matches it by identity and destroyItem removes that same
            // view.
            final PhotoView photoView = new PhotoView(mContext);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Zoom is capped at 2.5 times, and CENTER_INSIDE keeps the whole image visible at
            // first.
            photoView.setMaxScale(2.5f);
            ImgLoadUtil.getInstance().display(mContext, photoView, imgUrl);

            photoView.setOnClickListener(v -> {
                // Zooming is turned off before finish, and the fade pair replaces the default exit
                // animation.
                photoView.disenable();
                finish();
                ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });

            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
