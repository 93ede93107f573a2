/*
 * Request for the sendCode call: the caller sets mobile, and parser turns the JSON answer into
 * Info. Info reads code and msg with optString, so an absent key gives an empty string rather than
 * null. PostFeedBack reuses the same shape.
 */
package om.mmkdjw.skkker.conn;

import org.json.JSONObject;

import om.mmkdjw.skkker.http.HttpInlet;
import om.mmkdjw.skkker.http.MyCallback;
import om.mmkdjw.skkker.http.OkGoPost;

/**
 * 发送短信验证码
 */
@HttpInlet("sendCode")
public class PostCode extends OkGoPost<PostCode.Info> {

    public String mobile;

    public PostCode(MyCallback<Info> callback) {
        super(callback);
    }

    public static class Info {
        public String code;
        public String msg;

        public Info(JSONObject jsonObject) {
            code = jsonObject.optString("code");
            msg = jsonObject.optString("msg");
        }
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        return new Info(jsonObject);
    }
}
