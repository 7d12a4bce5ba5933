/*
 * Shows a full-width recording panel whose single action label follows a four-step status held in
 * eventStatus. The owner pushes a status in with setNowStatus, which rewrites the label, and may
 * overwrite the label with an elapsed-time text through setTimeText. A tap on the action area only
 * reports the current status to the registered OnRecordListener, so moving to the next status is
 * left to the caller. The close icon dismisses the window, and every dismiss resets the activity
 * background alpha to 1.
 */
package com.tc.examheadlines.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.tool.OtherTool;

/***********************
 * @Description 录音窗口
 **********************/
public class RecordingPopupWindow extends PopupWindow implements View.OnClickListener {

    //事件状态
    public final int EVENT_STATUS_DEFAULT = 0;
    public final int EVENT_STATUS_START = 1;
    public final int EVENT_STATUS_STOP = 2;
    public final int EVENT_STATUS_LISTEN = 3;
    //当前事件状态
    private int eventStatus = EVENT_STATUS_DEFAULT;
    //TextView
    private TextView tvRecording;
    //监听
    private RecordingPopupWindow.OnRecordListener mListener;

    public RecordingPopupWindow(BaseActivity activity) {
        init(activity);
    }

    private void init(BaseActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recording_popup_window, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An animation style of 0 turns off the show and hide animation.
        setAnimationStyle(0);
        tvRecording = view.findViewById(R.id.tv_recording);
        // The label is filled here so the window first appears with the text for the default
        // status.
        setEventText();

        view.findViewById(R.id.ll_recording).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        setOnDismissListener(() -> OtherTool.setBackgroundAlpha(1f, activity));
    }

    //设置事件状态
    public void setNowStatus(int status) {
        eventStatus = status;
        if (tvRecording != null) {
            setEventText();
        }
    }

    //设置时间
    public void setTimeText(int time) {
        // Replaces the status label with a stop label plus the time formatted by
        // OtherTool.formatTime; the next setNowStatus call puts the plain status label back.
        tvRecording.setText(String.format("停止录音（%s）", OtherTool.formatTime(time)));
    }

    //设置text
    private void setEventText() {
        // A status outside the four constants leaves the label empty.
        String text = "";
        switch (eventStatus) {
            case EVENT_STATUS_DEFAULT:
                text = "开始录音";
                break;
            case EVENT_STATUS_START:
                text = "停止录音";
                break;
            case EVENT_STATUS_STOP:
                text = "试听录音";
                break;
            case EVENT_STATUS_LISTEN:
                text = "提交回答";
                break;
        }
        tvRecording.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_recording:
                if (mListener != null) {
                    // The status passed is the one shown before the tap; the window does not
                    // change it itself, so the listener must call setNowStatus to advance.
                    mListener.click(eventStatus);
                }
                break;
        }
    }

    public void setOnRecordListener(RecordingPopupWindow.OnRecordListener listener) {
        this.mListener = listener;
    }

    /*********************
     * @Description 回调监听
     *********************/
    public interface OnRecordListener {
        void click(int status);
    }
}
