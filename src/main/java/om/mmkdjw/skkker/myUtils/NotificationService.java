/*
 * Bound service that shows a foreground download-progress notification and updates it from
 * messages sent by a client. Binding runs setUpNotification, which builds the notification with a
 * custom RemoteViews layout and calls startForeground, then hands back the binder of a Messenger
 * whose ServerHandler receives client messages. A message whose what equals
 * MSG_FROM_CLIENT_TO_SERVER carries progress in arg1: values of 0 and up refresh the text and
 * progress bar, and MSG_DOWNLOAD_FINISH (-1) removes the notification. updateNotification relies
 * on onBind having run first, since the views, builder and manager are created there.
 */
package om.mmkdjw.skkker.myUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.activity.WebViewTestActivity;

public class NotificationService extends Service {

    /**
     * Value clients put in Message.what; ServerHandler passes any other what to the default
     * Handler.
     */
    static public final int MSG_FROM_CLIENT_TO_SERVER = 1;
    /**
     * Sent in arg1, not what, to signal completion; other negative values do nothing.
     */
    static public final int MSG_DOWNLOAD_FINISH = -1;
    /**
     * Notification的ID
     */
    private static final int NOTIF_ID = 1234;
    //Notification
    private NotificationManager mNotificationManager;
    //自定义的notification视图
    private RemoteViews mRemoteViews;
    private NotificationCompat.Builder mBuilder;
    private Notification mNotification;

    //接受客户端（文件下载界面）消息的Messenger
    private Messenger mServerMessenger = new Messenger(new ServerHandler());


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //服务被杀死后不自动重建
        return START_NOT_STICKY;
    }


    /**
     * 初始化Notification
     */
    private void setUpNotification() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intentNotif = new Intent(this, WebViewTestActivity.class);
        // SINGLE_TOP with CLEAR_TOP makes a tap reuse an existing WebViewTestActivity in the task
        // instead of stacking a new one.
        intentNotif.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intentNotif, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏显示所用到的布局文件
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        mBuilder = new NotificationCompat.Builder(this);
        CharSequence ticker = "下载中";
        // Sound and vibration are cleared so repeated progress updates stay silent; the all-zero
        // pattern vibrates for no time.
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentIntent(pendIntent)
                .setContent(mRemoteViews)
                .setTicker(ticker).setSound(null).setVibrate(new long[]{0, 0, 0, 0, 0});

        // Promotes the service to the foreground under NOTIF_ID, which the later notify and cancel
        // calls reuse so they act on this same notification.
        startForeground(NOTIF_ID, mBuilder.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind rebuilds the views and builder, replacing any earlier instances.
        setUpNotification();
        return mServerMessenger.getBinder();
    }


    //更新notification里视图中的内容
    private void updateNotification(int progress) {
        if (progress >= 0) {
            int mApiLevel = Build.VERSION.SDK_INT;
            // Example: arg1 of 42 shows "(42/100)" and sets the bar to 42.
            mRemoteViews.setTextViewText(R.id.text_download_msg, "正在下载分贝通    (" + progress + "/100)");
            mRemoteViews.setInt(R.id.progressbar_notification, "setProgress", progress);
            if (mApiLevel < Build.VERSION_CODES.HONEYCOMB) {
                mNotificationManager.notify(NOTIF_ID, mNotification);
            } else if (mApiLevel >= Build.VERSION_CODES.HONEYCOMB) {
                // RemoteViews changes reach the screen only when notify is called again with a
                // rebuilt notification.
                mNotificationManager.notify(NOTIF_ID, mBuilder.build());
            }
        } else if (progress == MSG_DOWNLOAD_FINISH) {
            // 当progress==MSG_DOWNLOAD_FINISH时，移除通知; a foreground notification goes only with
            // stopForeground.
            stopForeground(true);
            mNotificationManager.cancel(NOTIF_ID);
        }
    }


    /**
     * Inner class so it can call updateNotification; it runs on the thread whose Looper was
     * current at construction, the main thread when the service is created normally.
     */
    class ServerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FROM_CLIENT_TO_SERVER: {
                    updateNotification(msg.arg1);
                    break;
                }
                default: {
                    super.handleMessage(msg);
                    break;
                }
            }
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
