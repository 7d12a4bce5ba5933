package com.tc.examheadlines.base;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.tool.ToastTool;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Turns a response body into T, the type its subclass names: String gives the raw body, any other
 * type is read with Gson. A failed request or an unreadable body reaches onError, which says so.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) text;
        }
        T bean = GSON.fromJson(text, type);
        if (bean == null) {
            throw new IllegalStateException("empty body");
        }
        return bean;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        ToastTool.show("网络异常，请稍后再试");
    }
}
