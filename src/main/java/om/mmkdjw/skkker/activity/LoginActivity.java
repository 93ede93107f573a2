/*
 * Login form that checks the entered phone number and password against the values stored in
 * MyPreferences, with no server call. On a match it saves the phone number as the user id and
 * closes. The register link opens RegisterActivity instead.
 */
package om.mmkdjw.skkker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.myUtils.UtilToast;

public class LoginActivity extends MyActivity implements View.OnClickListener {

    private EditText phone, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("会员登录");

        phone = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.password);

        findViewById(R.id.loginBtn).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            // Checks run in order and stop at the first failure: empty phone, then bad phone
            // format, then empty password, then the stored match. Each failure shows its own toast
            // and leaves the screen open.
            case R.id.loginBtn:
                String phoneNumber = phone.getText().toString();
                String pwd = password.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    UtilToast.show(context, "请输入手机号码");
                    break;
                }
                // The pattern needs exactly 11 digits starting with 1. "13800000000" passes, while
                // "1380000000" (10 digits) and "23800000000" (leading 2) fail.
                if (!Pattern.matches("^1[0-9]{10}$", phoneNumber)) {
                    UtilToast.show(context, "请输入正确的手机号码");
                    break;
                }
                if (TextUtils.isEmpty(pwd)) {
                    UtilToast.show(context, "请输入密码");
                    break;
                }
                // Registration is local, so the login is checked against what it stored.
                if (phoneNumber.equals(MainApplication.MyPreferences.readPhone())
                        && pwd.equals(MainApplication.MyPreferences.readLoginPwd())) {
                    // The user id written here is simply the phone number that matched.
                    MainApplication.MyPreferences.saveUserId(phoneNumber);
                    UtilToast.show(context, "登录成功");
                    finish();
                } else {
                    UtilToast.show(context, "手机号码或密码错误");
                }
                break;
        }
    }
}
