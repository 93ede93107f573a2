/*
 * Builds and sends a GET request whose base URL is the whole @HttpServer value of the runtime
 * class. Every field declared by that class is appended as an encoded query parameter. The
 * response is read as text, parsed into a JSONObject and passed through parser to
 * MyCallback.onSuccess, while errors and exceptions go to onFail. parser returns null here, so a
 * subclass supplies the real conversion to T.
 */
package om.mmkdjw.skkker.http;

import android.net.Uri;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Field;

import okhttp3.Response;

import org.json.JSONObject;

public class OkGoUrlGet<T> {
    private String mUrl;
    private String http_response = "";
    private JSONObject jsonObject = null;
    private Field[] fields;
    private String class_name;
    private MyCallback<T> callback;

    public OkGoUrlGet(MyCallback<T> callback) {
        this.callback = callback;
    }

    public void execute() {
        // The runtime class or a superclass must carry @HttpServer, or mServer is null and the
        // next line throws.
        HttpServer mServer = getClass().getAnnotation(HttpServer.class);
        String url = mServer.value();
        // Only fields declared by the runtime class itself are read, including private and static
        // ones, in no guaranteed order.
        fields = getClass().getDeclaredFields();
        String params = "";
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            Object o = null;
            try {
                o = f.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Example: id = 7 and name = "x y" give "id=7&name=x%20y&". A null field becomes
            // "null", and the trailing & stays.
            params += f.getName() + "=" + Uri.encode(String.valueOf(o)) + "&";
        }
        // params stays empty only when the class declares no fields, and then no "?" is added.
        if (!"".equals(params)) {
            mUrl = url + "?" + params;
        } else {
            mUrl = url;
        }
        class_name = getClass().toString();
        // Asynchronous and tagged with this object so it can be cancelled by tag.
        OkGo.get(mUrl)
                .tag(this)
                .execute(new AbsCallback() {
                    @Override
                    public Object convertResponse(Response response) throws Throwable {
                        // Read here, off the main thread; onSuccess gets it as response.body().
                        return response.body().string();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response response) {
                        callback.onFail(String.valueOf(response.getException()));
                    }
                });
        Log.e("请求" + class_name, mUrl);
    }

    protected void handleResponse(com.lzy.okgo.model.Response response) {
        // A null response calls neither callback.
        if (response != null) {
            Log.e(class_name + "请求成功  请求方式：", response.getRawCall().request().method() + "   url：" + response.getRawCall().request().url());
            try {
                http_response = (String) response.body();
                jsonObject = new JSONObject(http_response);
                Log.e("HTTPResponse:", class_name + "->" + http_response);
                // An exception thrown from callback.onSuccess is caught below too and turned into
                // an onFail call.
                callback.onSuccess(parser(jsonObject));

            } catch (Exception e1) {
                e1.printStackTrace();
                callback.onFail(e1.toString());
            }
        }
    }

    //解析数据的方法
    protected T parser(JSONObject jsonObject) throws Exception {
        return null;
    }
}
