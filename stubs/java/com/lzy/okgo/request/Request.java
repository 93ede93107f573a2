/*
 * Stand-in for OkGo's GET and POST requests (see com.lzy.okgo.OkGo): sends the request
 * asynchronously, lets the callback's convertResponse read the body on the worker thread, closes
 * the raw response, and hands the result to onSuccess, or the failure to onError, on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public class Request<T> {

    private final String url;
    private final boolean post;
    private Object tag;
    private HttpParams params = new HttpParams();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    /**
     * A GET here ignores params, unlike OkGo, which appends them to the URL as a query string.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        if (post) {
            builder.post(params.toFormBody());
        }
        OkGo.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(callback, new Response<T>(call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Every status code reaches convertResponse in this stub, whereas OkGo turns
                    // 404 and 5xx answers into onError.
                    response = new Response<T>(call, callback.convertResponse(rawResponse), null);
                } catch (Throwable e) {
                    response = new Response<T>(call, null, e);
                }
                rawResponse.close();
                onMain(callback, response);
            }
        });
    }

    private static <T> void onMain(final AbsCallback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
