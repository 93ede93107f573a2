/*
 * Stand-in for OkGo's response (see com.lzy.okgo.OkGo): the raw okhttp3 call, and the converted
 * body or the failure.
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public class Response<T> {

    private final Call rawCall;
    private final T body;
    private final Throwable exception;

    public Response(Call rawCall, T body, Throwable exception) {
        this.rawCall = rawCall;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }
}
