/*
 * Feedback request. FeedBackActivity fills content and mobile before execute. The answer is parsed
 * into PostCode.Info, since it has the same code and msg fields.
 */
package om.mmkdjw.skkker.conn;

import org.json.JSONObject;

import om.mmkdjw.skkker.http.HttpInlet;
import om.mmkdjw.skkker.http.MyCallback;
import om.mmkdjw.skkker.http.OkGoPost;

/**
 * 意见反馈
 */
@HttpInlet("feedback")
public class PostFeedBack extends OkGoPost<PostCode.Info> {

    public String content;
    public String mobile;

    public PostFeedBack(MyCallback<PostCode.Info> callback) {
        super(callback);
    }

    @Override
    protected PostCode.Info parser(JSONObject jsonObject) throws Exception {
        return new PostCode.Info(jsonObject);
    }
}
