/*
 * Request class tagged register, with a code and msg answer. Unlike PostCode and PostFeedBack, it
 * defines no parser, and its Info has no constructor from JSON.
 */
package om.mmkdjw.skkker.conn;

import om.mmkdjw.skkker.http.HttpInlet;
import om.mmkdjw.skkker.http.MyCallback;
import om.mmkdjw.skkker.http.OkGoPost;

/**
 * 注册(注册在本地完成，RegisterActivity不发送此请求)
 */
@HttpInlet("register")
public class PostRegister extends OkGoPost<PostRegister.Info> {

    public PostRegister(MyCallback<Info> callback) {
        super(callback);
    }

    public static class Info {
        public String code;
        public String msg;
    }
}
