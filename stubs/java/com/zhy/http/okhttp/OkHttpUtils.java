/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves.
 * Only the calls this project makes: OkHttpUtils.post().url(u).build().execute(callback),
 * a POST through okhttp3 whose result reaches the callback on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    private String url;

    public static OkHttpUtils post() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    /**
     * Unlike okhttputils, whose callbacks also get onBefore before the request and onAfter once it
     * ends, this stub calls only onError or onResponse, and it sends the POST with an empty form
     * body.
     */
    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(callback, call, null, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    onMain(callback, call, response, null, response.body().string());
                } catch (IOException e) {
                    onMain(callback, call, response, e, null);
                }
            }
        });
    }

    private static void onMain(final StringCallback callback, final Call call, final Response response,
                               final Exception error, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(call, response, error, 0);
                } else {
                    callback.onResponse(body, 0);
                }
            }
        });
    }
}
