/*
 * Drives MainActivity under Robolectric to check its five-tab bottom bar: which page fragment is
 * visible, how each tab label is coloured, which icon the first tab shows, and how EventBus
 * messages, the static refresh hook and the back key change the tab or the exit state. Each test
 * gets a freshly set-up activity in start, and stop destroys it afterwards. After every click,
 * event or hook call, the tests run the shared check assertTab. It first drains the main looper so
 * that pending fragment transactions have been applied.
 */
package om.mmkdjw.skkker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.fragment.Info1Fragment;
import om.mmkdjw.skkker.fragment.InfoListFragment;
import om.mmkdjw.skkker.fragment.MeFragment;
import om.mmkdjw.skkker.fragment.MessFragment;
import om.mmkdjw.skkker.model.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both arrays are indexed by tab number minus one, so tab n is clicked through TABS[n - 1] and
     * read through LABELS[n - 1].
     */
    private static final int[] TABS = {R.id.lin_main_classify_1, R.id.lin_main_classify_2,
            R.id.lin_main_classify_3, R.id.lin_main_classify_4, R.id.lin_main_classify_5};
    private static final int[] LABELS = {R.id.tv_main_classify_1, R.id.tv_main_classify_2,
            R.id.tv_main_classify_3, R.id.tv_main_classify_4, R.id.tv_main_classify_5};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    public static class Catcher {
        public MessageEvent last;

        @Subscribe
        public void on(MessageEvent event) {
            last = event;
        }
    }

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // tab bar and its fragments exist before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /** Asserts that only tab n (1-5) is shown and highlighted. */
    private void assertTab(int n) {
        // Runs queued main-looper work, such as the fragment transaction a tab click commits, so
        // the hidden flags read below reflect the latest switch.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The order matches the fragment list. Tabs 2 and 4 are both InfoListFragment, so only the
        // list index tells them apart.
        Class<?>[] pages = {Info1Fragment.class, InfoListFragment.class, MessFragment.class, InfoListFragment.class, MeFragment.class};
        for (int i = 0; i < 5; i++) {
            // Added in the order home, jobs, messages, jobs, me.
            assertTrue(pages[i].isInstance(fragments.get(i)));
            // With n = 3, only index 2 must be visible and the other four hidden. The message
            // names the tab that fails.
            assertEquals("tab " + (i + 1), i == n - 1, !fragments.get(i).isHidden());
            int color = ((TextView) activity.findViewById(LABELS[i])).getCurrentTextColor();
            // The selected tab's label must be #2997f8 and every other label #808080.
            assertEquals(Color.parseColor(i == n - 1 ? "#2997f8" : "#808080"), color);
        }
        ImageView icon = (ImageView) activity.findViewById(R.id.iv_main_classify_1);
        // Only the first tab's icon is checked: icon_1_on while tab 1 is selected, and icon_1_off
        // after any other tab is chosen.
        assertEquals(n == 1 ? R.mipmap.icon_1_on : R.mipmap.icon_1_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startsOnTheHomeTab() {
        assertTab(1);
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_main_classify_1)).getText().toString());
    }

    @Test
    public void clickingATabShowsOnlyItsPage() {
        // The jumps skip between non-adjacent tabs, visit both InfoListFragment tabs (4, then 2)
        // and end back on home.
        for (int n : new int[]{3, 4, 2, 5, 1}) {
            activity.findViewById(TABS[n - 1]).performClick();
            assertTab(n);
        }
    }

    @Test
    public void aRecreatedActivityKeepsOneSetOfPages() {
        // recreate rebuilds the activity from saved state, and the fragment manager must then hold
        // exactly five pages. The field is reassigned because controller.get() now returns the new
        // instance.
        controller.recreate();
        activity = controller.get();
        assertEquals(5, activity.getSupportFragmentManager().getFragments().size());
        assertTab(1);
        activity.findViewById(TABS[1]).performClick();
        assertTab(2);
    }

    @Test
    public void eventsAndTheRefreshHookSwitchTabs() {
        // A "main_change" event carrying position 5 must switch to the fifth tab.
        EventBus.getDefault().post(new MessageEvent("main_change", 5));
        assertTab(5);
        // mRefreshLinster is static, so it is reachable without the activity. refresh(2) selects
        // tab 2, but refresh(3) must leave tab 2 showing.
        MainActivity.mRefreshLinster.refresh(2);
        assertTab(2);
        MainActivity.mRefreshLinster.refresh(3);
        assertTab(2);
    }

    @Test
    public void firstBackAsksForASecondWhichIsForgottenAfterTwoSeconds() {
        // The first back press returns false, keeps the activity open and shows the "press again"
        // toast.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Advancing the clock by 2000 ms lets the delayed reset of the first-press state run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The flag is reset, so a posted "back" counts as a first press again instead of exiting.
        EventBus.getDefault().post(new MessageEvent("back"));
        shadowOf(Looper.getMainLooper()).idle();
        // Two toasts, the original one and one from the posted "back", show that the second press
        // was treated as a first press.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Lets the second press's two-second window pass before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void backOnTheMessagesTabIsPassedOn() {
        activity.findViewById(R.id.lin_main_classify_3).performClick();
        Catcher catcher = new Catcher();
        // The catcher is registered only around the key call, and unregistered in finally even if
        // onKeyDown throws, so it never stays on the shared default bus.
        EventBus.getDefault().register(catcher);
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertNotNull(catcher.last);
        assertEquals("page_back", catcher.last.getMessage());
        // Position 2 is the index of the messages page in the fragment list.
        assertEquals(2, catcher.last.getPosition1());
        // No toast means the back press went to the page instead of starting the exit prompt.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
