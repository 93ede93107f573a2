/*
 * Builds and sends a form POST from the runtime class of the object. The @HttpInlet value goes
 * into the a= query parameter of a fixed URL, and every field declared by that class becomes a
 * form parameter whose value is taken through String.valueOf. The response is read as a string in
 * convertResponse. handleResponse then parses it into a JSONObject and hands parser's result to
 * MyCallback.onSuccess, while transport errors and exceptions go to onFail. parser returns null
 * here, so a subclass overrides it to produce T.
 */
package om.mmkdjw.skkker.http;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class OkGoPost<T> {
    private String mUrl;
    private String http_response = "";
    private JSONObject jsonObject = null;
    private Field[] fields;
    private String class_name;
    private MyCallback<T> callback;

    public OkGoPost(MyCallback<T> callback) {
        this.callback = callback;
    }

    public void execute() {
        // Throws on the next line unless the runtime class or a superclass carries @HttpInlet.
        HttpInlet mInlet = getClass().getAnnotation(HttpInlet.class);
        String url_detail = mInlet.value();
        // Reads only the fields declared by the runtime class, private and static included, in no
        // guaranteed order.
        fields = getClass().getDeclaredFields();
        HttpParams params = new HttpParams();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            Object value = null;
            try {
                value = f.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Values are not URL-encoded here, and a null field is sent as the text "null".
            params.put(f.getName(), String.valueOf(value), true);
        }
        // The annotation value is appended unencoded as the last query parameter.
        mUrl = "http://server.example/index.php?g=mobile&m=index&a=" + url_detail;
        class_name = getClass().toString();
        // Asynchronous and tagged with this object, so OkGo can cancel it by tag. The log line
        // below runs before any response arrives.
        OkGo.<String>post(mUrl)
                .tag(this)
                .params(params)
                .execute(new AbsCallback<String>() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callback.onFail(String.valueOf(response.getException()));
                    }

                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        // Read here, off the main thread; onSuccess gets it as response.body().
                        return response.body().string();
                    }
                });
        Log.e("请求" + class_name, mUrl + ",parms:" + params.toString());
    }

    protected void handleResponse(Response response) {
        // A null response calls neither callback.
        if (response != null) {
            Log.e(class_name + "请求成功  请求方式：", response.getRawCall().request().method() + "   url：" + response.getRawCall().request().url());
            try {
                http_response = (String) response.body();
                jsonObject = new JSONObject(http_response);
                Log.e("HTTPResponse:", class_name + "->" + http_response);
                // An exception thrown by callback.onSuccess is caught below as well and then
                // reported through onFail.
                callback.onSuccess(parser(jsonObject));

            } catch (Exception e1) {
                e1.printStackTrace();
                callback.onFail(e1.toString());
            }
        }
    }

    protected T parser(JSONObject jsonObject) throws Exception {
        return null;
    }
}
