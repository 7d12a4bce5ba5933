package com.tc.examheadlines.alipay;

/**
 * Alipay's answer to one payment.
 */
public interface PayCallbackListener {
    /** Paid (result status 9000). */
    void onComplete();

    /** Not paid: failed, cancelled or no answer. */
    void onError();

    /** Being confirmed (8000, or 6004 no result yet): the server's notice decides. */
    void onConfirm();
}
