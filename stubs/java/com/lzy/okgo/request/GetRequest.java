// Stand-in for OkGo 3.x's GetRequest<T> (com.lzy.okgo.request): an HTTP GET, parameters in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequestBuilder() {
        return new okhttp3.Request.Builder().url(urlWithParams()).get();
    }
}
