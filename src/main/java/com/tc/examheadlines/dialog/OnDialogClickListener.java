package com.tc.examheadlines.dialog;

/**
 * A dialog's answer: the pay type ("1" WeChat, "2" Alipay), the share channel, or the confirmation.
 */
public interface OnDialogClickListener {
    void onClick(String value);
}
