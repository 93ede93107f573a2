/*
 * Runs a registration form whose buttons all go through onClick. The send-code path checks the
 * phone number and executes PostCode. On a "true" reply, its callback disables the button and
 * schedules CodeTimerTask, which posts message 1 every second to a Handler; the Handler counts cnt
 * down from 60 and re-enables the button at zero. The register path checks phone and password,
 * stores both through MainApplication.MyPreferences and closes the screen.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.conn.PostCode;
import om.mmkdjw.skkker.conn.PostRegister;
import om.mmkdjw.skkker.http.MyCallback;
import om.mmkdjw.skkker.myUtils.UtilToast;

public class RegisterActivity extends MyActivity implements View.OnClickListener {

    private EditText phone, dxCode, password;
    private TextView sendDXCode;

    /**
     * On "true" a toast appears and the countdown starts. A failed request shows 验证码发送失败;
     * other codes are silent.
     */
    private PostCode postCode = new PostCode(new MyCallback<PostCode.Info>() {
        @Override
        public void onFail(String err) {
            UtilToast.show(context, "验证码发送失败");
        }

        @Override
        public void onSuccess(PostCode.Info data) {
            // cnt is reset to 60 before each countdown, and the new task starts at once with a
            // 1000 ms period, so the first tick arrives immediately.
            if (data.code.equals("true")) {
                UtilToast.show(context, "验证码已发送");
                sendDXCode.setEnabled(false);
                cnt = 60;
                task = new CodeTimerTask();
                timer.schedule(task, 0, 1000);
            }
        }
    });
    /**
     * On "true" it shows a toast and closes the screen; any other code shows the server's msg, and
     * failures are silent.
     */
    private PostRegister register = new PostRegister(new MyCallback<PostRegister.Info>() {
        @Override
        public void onFail(String err) {
        }

        @Override
        public void onSuccess(PostRegister.Info data) {
            if (data.code.equals("true")) {
                UtilToast.show(context, "注册成功");
                finish();
            } else {
                UtilToast.show(context, data.msg);
            }
        }
    });

    /**
     * Seconds left in the resend countdown, set by the PostCode callback and decremented only in
     * handler.
     */
    int cnt = 60;
    private Timer timer = new Timer();
    /**
     * Created on the activity's thread, so the button can be updated from here. Example: the first
     * tick takes cnt from 60 to 59 and shows 59秒后重发. The sixtieth tick reaches 0, restores 发送验证码,
     * re-enables the button and cancels the task.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    cnt--;
                    if (cnt == 0) {
                        sendDXCode.setText("发送验证码");
                        sendDXCode.setEnabled(true);
                        task.cancel();
                    } else {
                        sendDXCode.setText(cnt + "秒后重发");
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    });
    /**
     * The running countdown task. It is replaced on each successful code request and cancelled at
     * zero, while the single Timer is reused.
     */
    TimerTask task = null;

    class CodeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts message 1 and leaves all
            // view changes to handler.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_activity);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("会员注册");

        phone = (EditText) findViewById(R.id.phone);
        dxCode = (EditText) findViewById(R.id.dxCode);
        password = (EditText) findViewById(R.id.password);

        sendDXCode = (TextView) findViewById(R.id.sendDXCode);

        findViewById(R.id.sendDXCode).setOnClickListener(this);
        findViewById(R.id.regBtn).setOnClickListener(this);
    }

    private String phoneNumber;
    private String dx;
    private String pwd;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sendDXCode:
                final String mobile = phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    UtilToast.show(context, "请输入手机号码");
                    break;
                }
                // Accepts exactly 11 digits beginning with 1; ten digits, or a first digit other
                // than 1, are rejected.
                if (!Pattern.matches("^1[0-9]{10}$", mobile)) {
                    UtilToast.show(context, "请输入正确的手机号码");
                    break;
                }
                // The number is set on the request object before execute, so the request carries
                // it.
                postCode.mobile = mobile;
                postCode.execute();
                break;
            case R.id.regBtn:
                phoneNumber = phone.getText().toString();
                dx = dxCode.getText().toString();
                pwd = password.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    UtilToast.show(context, "请输入手机号码");
                    break;
                }
                if (!Pattern.matches("^1[0-9]{10}$", phoneNumber)) {
                    UtilToast.show(context, "请输入正确的手机号码");
                    break;
                }
                if (TextUtils.isEmpty(pwd)) {
                    UtilToast.show(context, "请输入密码");
                    break;

                }
                // Length must be 6 to 20, and every character must fall within the class; a
                // five-character password fails on length alone.
                if (!Pattern.matches("^[a-zA-Z0-9,./?<>';:\"-=+_)(*&^%$#@!~`]{6,20}$", pwd)) {
                    UtilToast.show(context, "密码必须为6-20位数字、字母或符号");
                    break;
                }
                // Phone and password are kept through MainApplication.MyPreferences before the
                // success toast and finish.
                MainApplication.MyPreferences.savePhone(phoneNumber);
                MainApplication.MyPreferences.saveLoginPwd(pwd);
                UtilToast.show(context, "注册成功");
                finish();
            default:
                break;
        }
    }
}
