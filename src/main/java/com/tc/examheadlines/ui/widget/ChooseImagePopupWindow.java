/*
 * Chooser with three text buttons: take photo, album and dismiss. onClick maps each button's view
 * id to a byte code and passes it to the OnChooseListener: TAKE_PHOTO gives 1, ALBUM gives 2 and
 * DISMISS gives 3. No tap closes the window, so closing is left to the listener or the caller.
 * Every dismissal resets the activity background alpha to 1.0.
 */
package com.tc.examheadlines.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.tool.OtherTool;

public class ChooseImagePopupWindow extends PopupWindow implements View.OnClickListener {
    private final byte TAKE_PHOTO=1;
    private final byte ALBUM=2;
    private final byte DISMISS=3;
    private OnChooseListener chooseListener;
    public ChooseImagePopupWindow(BaseActivity mActivity){
        init(mActivity);
    }
    private void init(BaseActivity mActivity){
        View view= LayoutInflater.from(mActivity).inflate(R.layout.choose_image_popup_window,null,false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the window can close it. That path also runs the dismiss listener set
        // below.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.take_photo_anim);
        view.findViewById(R.id.tv_takePhoto).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        // Full opacity is restored however the popup closes, including a tap outside it.
        setOnDismissListener(()-> OtherTool.setBackgroundAlpha(1.0f,mActivity));
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap on any button does nothing.
        switch (v.getId()){
            case R.id.tv_takePhoto:
                if (chooseListener!=null){
                    chooseListener.choose(TAKE_PHOTO);
                }
                break;
            case R.id.tv_album:
                if (chooseListener!=null){
                    chooseListener.choose(ALBUM);
                }
                break;
            case R.id.tv_dismiss:
                if (chooseListener!=null){
                    // The dismiss button only reports code 3. The window stays open until dismiss
                    // is called.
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
