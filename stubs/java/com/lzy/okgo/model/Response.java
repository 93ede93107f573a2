/*
 * Stand-in for OkGo's response (see com.lzy.okgo.OkGo): the raw okhttp3 call and response.
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public class Response<T> {

    private final Call rawCall;
    private final okhttp3.Response rawResponse;

    public Response(Call rawCall, okhttp3.Response rawResponse) {
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
