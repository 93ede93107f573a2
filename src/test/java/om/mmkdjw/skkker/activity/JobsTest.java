/*
 * Robolectric tests of the job screens against the stub BackendServer, which is started before and
 * closed after each test. Each test builds real activities and waits on the main looper with
 * Screens.waitUntil until the asynchronous HTTP answers have changed the screen. It then checks
 * rows, texts, started intents or fragment visibility.
 */
package om.mmkdjw.skkker.activity;

import static om.mmkdjw.skkker.Screens.texts;
import static om.mmkdjw.skkker.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private BackendServer server;
    /**
     * Kept in a field so stopServer can destroy the MainActivity a test built. Tests that use
     * other screens leave it null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.close();
        if (main != null) {
            main.destroy();
        }
    }

    /**
     * Page 1 of the stub list has 8 rows, and the first row opens a details screen built from the
     * intent its click started.
     */
    @Test
    public void jobListPagesOnScrollAndOpensDetails() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = this.main.get();
        main.findViewById(R.id.lin_main_classify_2).performClick();
        // Index 1 is the jobs fragment that the second tab shows.
        Fragment jobs = main.getSupportFragmentManager().getFragments().get(1);
        final ListView list = (ListView) jobs.getView().findViewById(R.id.lv_job);
        waitUntil(() -> list.getCount() == 8);
        assertEquals("兼职", texts(jobs.getView()).get(0));
        assertTrue(texts(list.getChildAt(0)).contains("超市理货员"));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        HotSaleDetailsActivity details = Robolectric.buildActivity(HotSaleDetailsActivity.class, intent).setup().get();
        List<String> shown = texts(details.getWindow().getDecorView());
        // The salary text is salary and salary type joined, and the last line is particulars and
        // tag joined by a newline, as HotSaleDetailsActivity writes them.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("职位详情", "超市理货员", "120元/天",
                "公司：惠民超市", "地点：朝阳区建国路88号", "类型：日结", "人数：5", "待遇：包午餐", "负责货架整理和补货，周末优先。\n轻松不累")));

        // Only once its last row is on screen does the list ask for page 2 (of 2).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(8, list.getCount());
        // Selecting row 7 brings the last row into view, which triggers page 2 and takes the count
        // to 13. At row 12 no page 3 follows.
        list.setSelection(7);
        waitUntil(() -> list.getCount() == 13);
        list.setSelection(12);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(13, list.getCount());
    }

    @Test
    public void collectionsAndApplicationsAreTheTokensOwnLists() {
        // The saved user id picks whose lists the stub returns: this one has 3 collected rows and
        // 2 applied rows.
        MainApplication.MyPreferences.saveUserId("13800000000");
        final SCActivity collections = Robolectric.buildActivity(SCActivity.class).setup().get();
        final ListView saved = (ListView) collections.findViewById(R.id.lv_hot_sale);
        // A set adapter marks the answer as handled, because these screens leave the list without
        // one when there are no rows.
        waitUntil(() -> saved.getAdapter() != null);
        assertEquals(3, saved.getCount());
        assertEquals(View.GONE, collections.findViewById(R.id.iv_img).getVisibility());

        final TDActivity applications = Robolectric.buildActivity(TDActivity.class).setup().get();
        final ListView applied = (ListView) applications.findViewById(R.id.lv_hot_sale);
        waitUntil(() -> applied.getAdapter() != null);
        assertEquals(2, applied.getCount());
        assertTrue(texts(applications.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的投递", "奶茶店店员", "活动促销员")));
    }

    @Test
    public void anUnknownTokenShowsNoRows() {
        // A user id for which the stub has no lists.
        MainApplication.MyPreferences.saveUserId("13700000000");
        SCActivity collections = Robolectric.buildActivity(SCActivity.class).setup().get();
        // The loading dialog, shown for the request, goes once the answer is in.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((ListView) collections.findViewById(R.id.lv_hot_sale)).getAdapter());
    }

    @Test
    public void anAnswerWithoutItsPartsShowsNoRows() {
        MainApplication.MyPreferences.saveUserId("13800000000");
        // Each body is served once. The empty body goes to SCActivity, and a 200 head without its
        // data goes to TDActivity.
        String[] bodies = {"", "{\"HJK-ASD\":{\"head\":{\"code\":\"200\"}}}"};
        Class<?>[] screens = {SCActivity.class, TDActivity.class};
        for (int i = 0; i < bodies.length; i++) {
            final byte[] body = bodies[i].getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // HttpServer rejects a second context on the same path, so the old handler is removed
            // before the new one is created.
            server.https.removeContext("/HJK-ASD/v1/appzhaojianzhi/sdafsfsdfList.json");
            server.https.createContext("/HJK-ASD/v1/appzhaojianzhi/sdafsfsdfList.json", ex -> {
                // A length of -1 sends no body at all, which is how the empty answer is served.
                ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            // asSubclass turns the Class<?> into a type that buildActivity accepts.
            android.app.Activity screen = Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class)).setup().get();
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(((ListView) screen.findViewById(R.id.lv_hot_sale)).getAdapter());
        }
    }

    @Test
    public void homeRowsOpenTheirMessagesAndMoreOpensTheJobTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = this.main.get();
        int[] rows = {R.id.home_pj, R.id.home_sj, R.id.home_lx};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MessageDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(4 + i, intent.getIntExtra("type", 0));
        }
        main.findViewById(R.id.home_more).performClick();
        // Running the looper lets the work posted by the tab switch take effect before fragment
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertFalse(fragments.get(1).isHidden());
        assertTrue(fragments.get(0).isHidden());
    }
}
