/*
 * Covers the messages tab and the screens and services it leads to. These are the rows on
 * MessFragment and the "type" extra they pass, MessageDetailsActivity for types 1 to 6, the
 * fragment's loading dialog, and the download-progress notification of NotificationService, which
 * is driven through its Messenger. Tests that build MainActivity keep its controller in a field so
 * that destroyMain can release it.
 */
package om.mmkdjw.skkker.activity;

import static om.mmkdjw.skkker.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.fragment.MessFragment;
import om.mmkdjw.skkker.myUtils.NotificationService;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private ActivityController<MainActivity> controller;

    /** MainActivity stays subscribed to EventBus until destroyed. */
    @After
    public void destroyMain() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void messageRowsOpenTheirTypes() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.lin_main_classify_3).performClick();
        // Index 2 of the fragment list is the messages page.
        View messages = main.getSupportFragmentManager().getFragments().get(2).getView();
        int[] rows = {R.id.item_layout, R.id.item_layout2, R.id.item_layout3};
        for (int i = 0; i < rows.length; i++) {
            messages.findViewById(rows[i]).performClick();
            // Row i must pass type 1 + i: item_layout gives 1, item_layout2 gives 2 and
            // item_layout3 gives 3. The default of 0 makes a missing extra fail.
            assertEquals(1 + i, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        }
        // The back button stays hidden while the page sits inside the tab bar.
        assertEquals(View.GONE, messages.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void eachTypeShowsItsLayoutAndTitle() {
        // Both arrays are indexed by type minus one. Types 1 to 3 share the title "消息详情", and type
        // 5 shows the same text as type 2.
        String[] titles = {"消息详情", "消息详情", "消息详情", "兼职骗局要小心", "手机兼职", "兼职旅行"};
        int[] texts = {R.string.message_details1, R.string.message_details2, R.string.message_details3,
                R.string.message_home_pj, R.string.message_details2, R.string.message_lx};
        Context context = RuntimeEnvironment.getApplication();
        for (int type = 1; type <= 6; type++) {
            Intent intent = new Intent(context, MessageDetailsActivity.class).putExtra("type", type);
            MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
            // The title must be the first text found in the content view, so this relies on the
            // order in which texts walks the views.
            List<String> shown = texts(details.findViewById(android.R.id.content));
            assertEquals(titles[type - 1], shown.get(0));
            assertTrue(shown.contains(context.getString(texts[type - 1])));
        }
    }

    @Test
    public void theLoadingDialogSpinsUntilDismissed() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MessFragment messages = (MessFragment) main.getSupportFragmentManager().getFragments().get(2);
        // Calls showProgress and dismissProgress directly on the fragment, without any network
        // request.
        messages.showProgress();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View image = dialog.findViewById(R.id.loading_img);
        // The loading image animates while the dialog shows, and the animation is cleared when the
        // dialog is dismissed.
        assertNotNull(image.getAnimation());
        messages.dismissProgress();
        assertFalse(dialog.isShowing());
        assertNull(image.getAnimation());
    }

    @Test
    public void theServiceShowsDownloadProgressUntilFinished() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // onBind returns the service's binder, and wrapping it in a Messenger sends messages the
        // way a bound client would.
        Messenger messenger = new Messenger(service.onBind(new Intent(context, NotificationService.class)));
        // arg1 carries the progress, here 30.
        messenger.send(Message.obtain(null, NotificationService.MSG_FROM_CLIENT_TO_SERVER, 30, 0));
        // The message is handled on the main looper, so idle delivers it before the notification
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1234);
        // contentView is a RemoteViews. apply inflates it into real views so its text and progress
        // bar can be read, and the text must end in "(30/100)".
        View shown = notification.contentView.apply(context, null);
        assertTrue(((TextView) shown.findViewById(R.id.text_download_msg)).getText().toString().endsWith("(30/100)"));
        assertEquals(30, ((ProgressBar) shown.findViewById(R.id.progressbar_notification)).getProgress());

        // Tapping the notification opens WebViewTestActivity. The test adds a URL as the intent
        // data, and the page must load that URL in the WebView it puts first in its content.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebViewTestActivity.class.getName(), tap.getComponent().getClassName());
        WebViewTestActivity page = Robolectric.buildActivity(WebViewTestActivity.class,
                tap.setData(Uri.parse("https://api.example/app.apk"))).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://api.example/app.apk", shadowOf(web).getLastLoadedUrl());

        // Sending MSG_DOWNLOAD_FINISH as arg1, in place of a progress value, must remove
        // notification 1234.
        messenger.send(Message.obtain(null, NotificationService.MSG_FROM_CLIENT_TO_SERVER, NotificationService.MSG_DOWNLOAD_FINISH, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(1234));
    }
}
