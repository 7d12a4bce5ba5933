package com.tc.examheadlines.base;

import com.lzy.okgo.callback.StringCallback;

/**
 * A request whose body the screen reads itself, with verifyJson and getGson.
 */
public abstract class KyCallBack extends StringCallback {
}
