/*
 * Stand-in for OkGo's GET and POST requests (see com.lzy.okgo.OkGo): sends the request
 * asynchronously and hands the raw okhttp3 call and response, body unread, to the callback on
 * the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        if (post) {
            builder.post(params.toFormBody());
        }
        OkGo.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OkGo", url, e);
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response rawResponse) {
                try {
                    callback.convertResponse(rawResponse);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<T>(call, rawResponse));
                        }
                    });
                } catch (Throwable e) {
                    Log.e("OkGo", url, e);
                }
            }
        });
    }
}
