/*
 * Base for the app's screens. It exposes the activity as context, keeps it registered with the
 * default EventBus for its lifetime, and shows at most one loading dialog at a time.
 */
package om.mmkdjw.skkker.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import om.mmkdjw.skkker.fragment.MessFragment;
import om.mmkdjw.skkker.model.MessageEvent;

/**
 * 所有页面的基类
 */
public class MyActivity extends AppCompatActivity {

    protected Context context;
    private Dialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered here and unregistered in onDestroy, so the bus does not keep a finished
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent message) {
    }

    public void showProgress() {
        dismissProgress();
        loadingView = MessFragment.buildLoadingDialog(this);
        loadingView.show();
    }

    public void dismissProgress() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }
}
