/*
 * Shows the message tab, where three fixed rows each open MessageDetailsActivity with an int type
 * extra. It also provides a loading dialog. showProgress builds and shows a fresh dialog with an
 * animated image and schedules dismissProgress on handler after five seconds. dismissProgress
 * cancels that timeout and closes the dialog, and onDestroy calls it so neither the dialog nor the
 * timeout outlives the fragment.
 */
package om.mmkdjw.skkker.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.activity.MessageDetailsActivity;
import om.mmkdjw.skkker.conn.AnimUtil;

public class MessFragment extends Fragment implements View.OnClickListener {
    private TextView title_name;
    /**
     * Created together with the fragment, so it posts to the looper of the thread that constructs
     * the fragment. showProgress skips the timeout when this is null.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        title_name = (TextView) view.findViewById(R.id.tv_title);
        title_name.setText("消息");
        view.findViewById(R.id.back).setVisibility(View.GONE);
        view.findViewById(R.id.item_layout).setOnClickListener(this);
        view.findViewById(R.id.item_layout2).setOnClickListener(this);
        view.findViewById(R.id.item_layout3).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The rows differ only in the type extra they pass: 1 for item_layout, 2 for
            // item_layout2, 3 for item_layout3.
            case R.id.item_layout: {
                Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.item_layout2: {
                Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
            case R.id.item_layout3: {
                Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
            break;
        }
    }


    /**
     * The current dialog and its pending timeout, one of each at a time.
     */
    private Dialog loadingView;
    private Runnable dismissProgressRun;

    public void showProgress() {
        // Closing any earlier dialog first keeps a single dialog on screen and stops its old
        // timeout from firing later.
        dismissProgress();
        loadingView = buildLoadingDialog(getContext());
        loadingView.show();
        if (handler != null) {
            dismissProgressRun = new Runnable() {

                @Override
                public void run() {
                    dismissProgress();
                }
            };
            // 5 * 1000 = 5000 ms, so the dialog closes itself after five seconds even if no caller
            // dismisses it.
            handler.postDelayed(dismissProgressRun, 5 * 1000);
        }
    }

    public void dismissProgress() {
        // Also drops a pending timeout, so an earlier one cannot close a later dialog.
        if (handler != null) {
            handler.removeCallbacks(dismissProgressRun);
        }
        // loadingView is not cleared after dismissal, so later calls dismiss the same dialog again
        // and stop the animation again.
        if (loadingView != null) {
            loadingView.dismiss();
            AnimUtil.stopLoadingAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Static, so it needs only a Context. The animation starts here, while the dialog is being
     * built and before the caller shows it.
     */
    public static Dialog buildLoadingDialog(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context); // 得到加载view
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_loading_layout, null);// 加载布局

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.up_dialogstyle);
        builder.setCancelable(true);// 是否可取消：true
        builder.setView(v);// 设置布局
        ImageView img = (ImageView) v.findViewById(R.id.loading_img);
        AnimUtil.startLoadingAnimation(img, context);

        Dialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Because the dialog is cancelable, the user can close it without dismissProgress, and
        // this listener is what stops the animation on that path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                AnimUtil.stopLoadingAnimation();

            }
        });
        return dialog;

    }
}
