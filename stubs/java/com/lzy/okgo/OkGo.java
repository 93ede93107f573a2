/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves.
 * Only the members this project calls, doing real HTTP through okhttp3.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {

    public static final OkHttpClient client = new OkHttpClient();

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }
}
