/*
 * Popup for writing a comment, with an edit field and a send button. If a listener is set, send
 * hides the keyboard, reads the trimmed text, clears the field and passes the text to
 * OnCommentSendListener. The popup stays open afterwards. Any dismissal resets the activity
 * background alpha to 1.0.
 */
package com.tc.examheadlines.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.tool.OtherTool;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnCommentSendListener mListener;
    private EditText etComment;
    /**
     * Kept so that onClick has the activity it needs to hide the keyboard.
     */
    private BaseActivity mActivity;
    public CommentPopupWindow(BaseActivity mActivity){
        this.mActivity=mActivity;
        init(mActivity);
    }
    private void init(BaseActivity mActivity){
        View view= LayoutInflater.from(mActivity).inflate(R.layout.comment_popup_window,null,false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(0);
        etComment=view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        setOnDismissListener(()->OtherTool.setBackgroundAlpha(1.0f,mActivity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send:
                // With no listener set, send does nothing: the text stays in the field and the
                // keyboard stays up.
                if (mListener!=null){
                    OtherTool.hideKeyboard(mActivity,etComment);
                    // The text is trimmed, so "  hi " is sent as "hi". Blank input is still sent,
                    // as an empty string.
                    String content=etComment.getText().toString().trim();
                    // The field is cleared before the listener runs, so it is already empty if the
                    // listener keeps the popup open for another comment.
                    etComment.setText("");
                    mListener.send(content);
                }

                break;
        }
    }
    public interface OnCommentSendListener{
        void send(String content);
    }

    public void setOnCommentSendListener(OnCommentSendListener mListener) {
        this.mListener = mListener;
    }
}
