/*
 * Checks RegisterActivity's send-code button and its password rule against a BackendServer, which
 * records the codes it sends per phone. start opens the server and builds the activity. stop
 * cancels register.task when it is set, so its work does not run into the next test, and then
 * closes the server.
 */
package om.mmkdjw.skkker.activity;

import static om.mmkdjw.skkker.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private BackendServer server;
    private RegisterActivity register;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void stop() {
        if (register.task != null) {
            register.task.cancel();
        }
        server.close();
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    @Test
    public void aValidPhoneGetsACodeAndTheButtonCountsDown() {
        final TextView send = (TextView) register.findViewById(R.id.sendDXCode);
        type(R.id.phone, "13800000000");
        send.performClick();
        // The request is asynchronous, so the test waits for the countdown label. It shows 59
        // seconds first and then 58, one second apart.
        waitUntil(() -> "59秒后重发".equals(send.getText().toString()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isEnabled());
        // The server holds a six-character code for the phone.
        assertEquals(6, server.codes.get("13800000000").length());
        waitUntil(() -> "58秒后重发".equals(send.getText().toString()));
    }

    @Test
    public void anEmptyOrMalformedPhoneSendsNothing() {
        register.findViewById(R.id.sendDXCode).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Eleven digits that start with 2 are still rejected as malformed.
        type(R.id.phone, "23800000000");
        register.findViewById(R.id.sendDXCode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertTrue(server.codes.isEmpty());
        assertTrue(register.findViewById(R.id.sendDXCode).isEnabled());
    }

    @Test
    public void aPasswordOutsideThePatternIsRefused() {
        type(R.id.phone, "13800000000");
        // "abc12" is one character short of six. "密码密码密码" has six characters, but they are not
        // digits, letters or symbols, so both are refused.
        for (String pwd : new String[]{"abc12", "密码密码密码"}) {
            type(R.id.password, pwd);
            register.findViewById(R.id.regBtn).performClick();
            assertEquals("密码必须为6-20位数字、字母或符号", ShadowToast.getTextOfLatestToast());
        }
        // An empty stored phone means the refused attempts saved nothing.
        assertEquals("", MainApplication.MyPreferences.readPhone());
        assertFalse(register.isFinishing());
    }
}
