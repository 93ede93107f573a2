/*
 * Feedback form. A submit tap reads the text box and rejects an empty entry with a toast.
 * Otherwise it fills the PostFeedBack field with the text and the phone number kept in
 * MyPreferences, then runs it. The answer comes back through that field's callback, which toasts
 * and closes the screen on success or shows the server's message.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.conn.PostCode;
import om.mmkdjw.skkker.conn.PostFeedBack;
import om.mmkdjw.skkker.http.MyCallback;
import om.mmkdjw.skkker.myUtils.UtilToast;

/**
 * 意见反馈
 */
public class FeedBackActivity extends MyActivity implements View.OnClickListener {

    private EditText content;

    /**
     * Built once per screen and reused for each submit. Its callback uses context, which
     * MyActivity.onCreate sets before any tap can reach it.
     */
    private PostFeedBack postFeedBack = new PostFeedBack(new MyCallback<PostCode.Info>() {
        @Override
        public void onFail(String err) {
            UtilToast.show(context, "提交失败");
        }

        @Override
        public void onSuccess(PostCode.Info data) {
            // Only the code string "true" counts as success. Info reads its fields with optString,
            // so an absent code arrives as an empty string and falls to the else branch, which
            // shows msg.
            if (data.code.equals("true")) {
                UtilToast.show(context, "提交成功");
                finish();
            } else {
                UtilToast.show(context, data.msg);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        content = (EditText) findViewById(R.id.content);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submitBtn:
                String text = content.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    UtilToast.show(context, "请输入反馈内容");
                    break;
                }
                postFeedBack.content = text;
                postFeedBack.mobile = MainApplication.MyPreferences.readPhone();
                postFeedBack.execute();
                break;
        }
    }
}
