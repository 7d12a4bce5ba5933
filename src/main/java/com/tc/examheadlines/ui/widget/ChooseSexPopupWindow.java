/*
 * Sex chooser built on the image chooser layout. The first two buttons are labelled 女性 and 男性
 * through tvFemale and tvMale, and the third stays the dismiss button. Taps reach OnChooseListener
 * as byte codes that reuse the image chooser's constant names: the tvFemale button sends 1, the
 * tvMale button sends 2 and dismiss sends 3. Taps do not close the window. Its dismiss listener
 * resets the activity background alpha to 1.0.
 */
package com.tc.examheadlines.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.tool.OtherTool;

public class ChooseSexPopupWindow extends PopupWindow implements View.OnClickListener {
    private final byte TAKE_PHOTO=1;
    private final byte ALBUM=2;
    private final byte DISMISS=3;
    private OnChooseListener chooseListener;
    public ChooseSexPopupWindow(BaseActivity mActivity){
        init(mActivity);
    }
    private void init(BaseActivity mActivity){
        View view= LayoutInflater.from(mActivity).inflate(R.layout.choose_image_popup_window,null,false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.take_photo_anim);
        // Reuses the image chooser layout with the two options relabelled
        TextView tvFemale=view.findViewById(R.id.tv_takePhoto);
        TextView tvMale=view.findViewById(R.id.tv_album);
        tvFemale.setText("女性");
        tvMale.setText("男性");
        // The same views are looked up again by id. onClick switches on these ids, so the new
        // labels do not change the codes sent.
        view.findViewById(R.id.tv_takePhoto).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        setOnDismissListener(()-> OtherTool.setBackgroundAlpha(1.0f,mActivity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_takePhoto:
                if (chooseListener!=null){
                    // A tap on the tvFemale button arrives as TAKE_PHOTO, value 1.
                    chooseListener.choose(TAKE_PHOTO);
                }
                break;
            case R.id.tv_album:
                if (chooseListener!=null){
                    // A tap on the tvMale button arrives as ALBUM, value 2.
                    chooseListener.choose(ALBUM);
                }
                break;
            case R.id.tv_dismiss:
                if (chooseListener!=null){
                    // This only reports code 3; the window stays open until dismiss is called.
                    chooseListener.choose(DISMISS);
                }
                break;
        }
    }
    public interface OnChooseListener{
        void choose(byte type);
    }

    public void setOnChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }
}
