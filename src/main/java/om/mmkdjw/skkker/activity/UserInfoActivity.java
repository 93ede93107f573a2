/*
 * Resume screen backed only by MyPreferences. It shows the stored phone number as plain text and
 * fills the name and sex boxes from the stored values. Saving writes both back and closes. Nothing
 * is sent to a server.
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
import om.mmkdjw.skkker.myUtils.UtilToast;

/**
 * 我的简历
 */
public class UserInfoActivity extends MyActivity implements View.OnClickListener {

    private EditText name, sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的简历");
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号码：" + MainApplication.MyPreferences.readPhone());

        name = (EditText) findViewById(R.id.name);
        sex = (EditText) findViewById(R.id.sex);
        // The boxes are filled once in onCreate, so values saved elsewhere while this screen is
        // open are not picked up.
        name.setText(MainApplication.MyPreferences.readNickName());
        sex.setText(MainApplication.MyPreferences.readSex());

        findViewById(R.id.saveBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.saveBtn:
                // Only the name is required. Sex is saved as typed, even when empty, and both are
                // written before the toast and finish.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    UtilToast.show(context, "请输入姓名");
                    break;
                }
                MainApplication.MyPreferences.saveNickName(name.getText().toString());
                MainApplication.MyPreferences.saveSex(sex.getText().toString());
                UtilToast.show(context, "保存成功");
                finish();
                break;
        }
    }
}
