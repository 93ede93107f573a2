/*
 * Exercises the "me" tab of MainActivity and the screens its rows open (login, register, feedback,
 * resume and settings), checking toasts, the activity each click starts and what
 * MainApplication.MyPreferences holds afterwards. meTab builds the main activity, selects tab 5
 * and returns the page view. clickRow finds a row by its title and returns the Intent the click
 * started. open checks that the Intent targets the expected class and builds that activity from
 * it, because Robolectric records a started activity but does not launch it. The feedback test
 * sends its request to a BackendServer.
 */
package om.mmkdjw.skkker.activity;

import static om.mmkdjw.skkker.Screens.texts;
import static om.mmkdjw.skkker.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Set only when a test calls meTab. Tests that build LoginActivity or UserInfoActivity
     * directly leave it null, which is why destroyMain checks for null.
     */
    private ActivityController<MainActivity> main;

    /** MainActivity stays subscribed to EventBus until destroyed. */
    @After
    public void destroyMain() {
        if (main != null) {
            main.destroy();
        }
    }

    private View meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.lin_main_classify_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 of the fragment list is the fifth tab's page.
        return main.get().getSupportFragmentManager().getFragments().get(4).getView();
    }

    /** Clicks the Me row with this title and gives the screen it opened, or null. */
    private Intent clickRow(View me, String title) {
        // Rows are the direct children of list_view. Each row is matched by its title text and
        // clicked through its item_layout.
        ViewGroup rows = (ViewGroup) me.findViewById(R.id.list_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                row.findViewById(R.id.item_layout).performClick();
                // getNextStartedActivity removes the intent it returns, so each call sees only
                // what this click started. A click that opens nothing, for example one blocked by
                // the login check, gives null.
                return shadowOf(main.get()).getNextStartedActivity();
            }
        }
        // A missing title fails loudly here, rather than passing as a click that opened nothing.
        throw new AssertionError("no row " + title);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Compares the target class name before building, so an Intent for the wrong screen fails
        // with a clear message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void rowsNeedALoginAndOpenTheirScreens() {
        View me = meTab();
        // containsAll ignores order and extra texts. "请登录/注册" is the logged-out header, and "v1.0"
        // is the version row's value.
        assertTrue(texts(me).containsAll(Arrays.asList("我的", "请登录/注册", "我的投递", "我的简历", "我的收藏",
                "意见反馈", "设置", "软件说明", "版本号", "v1.0")));
        // While logged out, each of these three rows starts nothing and shows the "请登录" toast.
        for (String title : new String[]{"我的收藏", "我的投递", "我的简历"}) {
            assertNull(clickRow(me, title));
            assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        }
        // A saved user id is enough for these rows to open their screens, without going through
        // the login screen.
        MainApplication.MyPreferences.saveUserId("13800000000");
        assertEquals(SCActivity.class.getName(), clickRow(me, "我的收藏").getComponent().getClassName());
        assertEquals(TDActivity.class.getName(), clickRow(me, "我的投递").getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), clickRow(me, "我的简历").getComponent().getClassName());
        assertEquals(CompanyIntroduceActivity.class.getName(), clickRow(me, "软件说明").getComponent().getClassName());
        // The version row never opens a screen. It only shows a toast.
        assertNull(clickRow(me, "版本号"));
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() {
        View me = meTab();
        // The header opens the login screen.
        me.findViewById(R.id.head_top_layout).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity());
        assertEquals("会员登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        login.findViewById(R.id.register).performClick();
        // Register is opened from the login screen. After register finishes, the same login
        // instance is used to log in.
        RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(register, R.id.phone, "13800000000");
        type(register, R.id.password, "abc123");
        register.findViewById(R.id.regBtn).performClick();
        // Registration succeeds without a verification code being typed. It finishes the screen
        // and stores both the phone and the password.
        assertTrue(register.isFinishing());
        assertEquals("13800000000", MainApplication.MyPreferences.readPhone());
        assertEquals("abc123", MainApplication.MyPreferences.readLoginPwd());

        type(login, R.id.phone, "13800000000");
        // abc124 differs from the registered abc123 in its last character, so login is refused and
        // the user id stays empty.
        type(login, R.id.password, "abc124");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("手机号码或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", MainApplication.MyPreferences.readUserID());
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", MainApplication.MyPreferences.readUserID());
        assertTrue(login.isFinishing());

        // Pausing and resuming the main activity makes the me page show the new user id in its
        // header.
        main.pause().resume();
        assertEquals("13800000000", ((TextView) me.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void loginChecksThePhoneBeforeThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case holds the phone, the password and the expected toast. "2380000000" has ten
        // digits and starts with 2, so it is rejected as malformed. The third case has a valid
        // phone and an empty password.
        String[][] cases = {{"", "x", "请输入手机号码"}, {"2380000000", "x", "请输入正确的手机号码"}, {"13800000000", "", "请输入密码"}};
        for (String[] c : cases) {
            type(login, R.id.phone, c[0]);
            type(login, R.id.password, c[1]);
            login.findViewById(R.id.loginBtn).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void feedbackReachesTheServerAndEmptyFeedbackDoesNot() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (BackendServer server = BackendServer.start()) {
            // The saved phone becomes the sender that the server records in front of the content.
            MainApplication.MyPreferences.savePhone("13800000000");
            FeedBackActivity feedback = open(FeedBackActivity.class, clickRow(meTab(), "意见反馈"));
            feedback.findViewById(R.id.submitBtn).performClick();
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
            type(feedback, R.id.content, "希望多一些周末的岗位");
            feedback.findViewById(R.id.submitBtn).performClick();
            // Submitting is asynchronous, so the test waits until the screen finishes before
            // reading the toast.
            waitUntil(feedback::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            // Exactly one entry shows that the empty submit sent nothing.
            assertEquals(Arrays.asList("13800000000: 希望多一些周末的岗位"), server.feedback);
        }
    }

    @Test
    public void theResumeIsKeptForTheNextVisit() {
        MainApplication.MyPreferences.savePhone("13800000000");
        UserInfoActivity resume = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A sex is typed but the name is left empty, so saving is refused and the sex is not
        // stored.
        type(resume, R.id.sex, "女");
        resume.findViewById(R.id.saveBtn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("", MainApplication.MyPreferences.readSex());
        type(resume, R.id.name, "李华");
        resume.findViewById(R.id.saveBtn).performClick();
        assertTrue(resume.isFinishing());

        // A new instance must show the stored phone, name and sex, so the values were saved rather
        // than held by the old screen.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(texts(again.getWindow().getDecorView()).containsAll(Arrays.asList("我的简历", "手机号码：13800000000", "李华", "女")));
    }

    @Test
    public void logoutForgetsTheLogin() {
        MainApplication.MyPreferences.savePhone("13800000000");
        MainApplication.MyPreferences.saveUserId("13800000000");
        View me = meTab();
        SettingActivity settings = open(SettingActivity.class, clickRow(me, "设置"));
        // Logout toasts, finishes the settings screen and clears the user id.
        settings.findViewById(R.id.logout).performClick();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals("", MainApplication.MyPreferences.readUserID());
        // After resuming, the me page shows the logged-out header again.
        main.pause().resume();
        assertEquals("请登录/注册", ((TextView) me.findViewById(R.id.user_name)).getText().toString());
    }
}
