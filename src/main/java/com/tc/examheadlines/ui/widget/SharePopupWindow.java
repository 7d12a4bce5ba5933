/*
 * Shows a full-width share menu that turns each tapped option into an integer code for the
 * registered OnChooseListener: -1 for tv_dismiss, 1 for ll_shareWeChat, 2 for ll_shareFriend and 3
 * for ll_shareLink. The window never shares anything and does not close itself on these taps; the
 * listener decides what follows. Any dismiss resets the activity background alpha to 1.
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

/************************
 * @Description 分享管理
 ***********************/
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    //回调
    private OnChooseListener chooseListener;

    public SharePopupWindow(BaseActivity activity) {
        init(activity);
    }

    private void init(BaseActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.share_pop_window, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable lets a tap outside
        // the window or the Back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.take_photo_anim);

        setOnDismissListener(() -> OtherTool.setBackgroundAlpha(1f, activity));

        view.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        view.findViewById(R.id.ll_shareWeChat).setOnClickListener(this);
        view.findViewById(R.id.ll_shareFriend).setOnClickListener(this);
        view.findViewById(R.id.ll_shareLink).setOnClickListener(this);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.chooseListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cancel entry only reports -1; dismiss() is not called here, so closing the
            // window is up to the listener.
            case R.id.tv_dismiss:
                if (chooseListener != null) {
                    chooseListener.choose(-1);
                }
                break;
            case R.id.ll_shareWeChat:
                if (chooseListener != null) {
                    chooseListener.choose(1);
                }
                break;
            case R.id.ll_shareFriend:
                if (chooseListener != null) {
                    chooseListener.choose(2);
                }
                break;
            case R.id.ll_shareLink:
                if (chooseListener != null) {
                    chooseListener.choose(3);
                }
                break;
        }
    }

    public interface OnChooseListener {
        void choose(int type);
    }
}
