/*
 * Stand-in for OkGo's request parameters (see com.lzy.okgo.OkGo), sent as a form by a POST.
 */
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Holds only text fields, unlike OkGo's HttpParams, which also keeps file parameters.
 */
public class HttpParams {

    private final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public void put(String key, String value, boolean replace) {
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    public FormBody toFormBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
