/*
 * Hosts a bottom tab bar over one container that holds five fragments, and only one of them is
 * visible at a time. onCreate adds the fragments under tags "1" to "5", or after recreation looks
 * them up by those tags, and then initView binds the bar and selects the first tab. Taps, the
 * static mRefreshLinster and EventBus "main_change" messages all switch tabs by calling onClick.
 * onClick hides every fragment and greys every tab through initialize, then shows and highlights
 * the chosen one. A back press either goes to the page as a "page_back" event or runs the
 * two-press exit, which relies on isExit and mHandler.
 */
package om.mmkdjw.skkker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.fragment.Info1Fragment;
import om.mmkdjw.skkker.fragment.InfoListFragment;
import om.mmkdjw.skkker.fragment.MeFragment;
import om.mmkdjw.skkker.fragment.MessFragment;
import om.mmkdjw.skkker.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 */
public class MainActivity extends MyActivity implements View.OnClickListener {

    /**
     * 判断是否退出
     */
    private static boolean mBackKeyPressed = false;
    /**
     * Set by the first back press in exit() and cleared two seconds later by mHandler. It is
     * static, so every instance of this activity shares it.
     */
    private static boolean isExit = false;


    private FragmentManager fragmentManager;
    /**
     * Created eagerly; after recreation, onCreate swaps these for the instances that the fragment
     * manager restored.
     */
    private Info1Fragment mHomeFragment = new Info1Fragment();
    private InfoListFragment mInfoFragment = new InfoListFragment();
    /**
     * Same type as mInfoFragment but a separate instance, added under tag "4" and shown by the
     * fourth tab.
     */
    private InfoListFragment mResultFragment = new InfoListFragment();
    private MessFragment mMainResultFragment = new MessFragment();//消息
    private MeFragment mMeFragment = new MeFragment();//我的
    private MessFragment mRecFragment = new MessFragment();

    /**
     * Public and static, so it points to the bar of whichever instance ran initView last.
     */
    public static LinearLayout bottom_view;//显示底部按钮
    private LinearLayout lin_classify_1, lin_classify_2, lin_classify_3, lin_classify_4, lin_classify_5, lin_classify_6;
    private TextView tv_classify_1, tv_classify_2, tv_classify_3, tv_classify_4, tv_classify_5, tv_classify_6;//按钮文字控件
    private ImageView iv_classify_1, iv_classify_2, iv_classify_3, iv_classify_4, iv_classify_5, iv_classify_6;//按钮图片控件

    /**
     * Number (1 to 5) of the tab last selected, which onKeyDown reads to route back presses. An id
     * that onClick does not match leaves it unchanged.
     */
    private int show_now = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragmentManager = this.getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Recreated: the manager has restored the five, so they are used instead of adding
            // a second set over them.
            mHomeFragment = (Info1Fragment) fragmentManager.findFragmentByTag("1");
            mInfoFragment = (InfoListFragment) fragmentManager.findFragmentByTag("2");
            mMainResultFragment = (MessFragment) fragmentManager.findFragmentByTag("3");
            mResultFragment = (InfoListFragment) fragmentManager.findFragmentByTag("4");
            mMeFragment = (MeFragment) fragmentManager.findFragmentByTag("5");
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // All five stay attached to main_contant and are only hidden or shown later, so each
            // keeps its view and state across tab switches. commitAllowingStateLoss lets the
            // commit go ahead even if state was already saved.
            transaction.add(R.id.main_contant, mHomeFragment, "1").add(R.id.main_contant, mInfoFragment, "2").add(R.id.main_contant, mMainResultFragment, "3").add(R.id.main_contant, mResultFragment, "4").add(R.id.main_contant, mMeFragment, "5").commitAllowingStateLoss();
        }

        // Must come after the fragment setup, because initView ends by calling onClick, which
        // hides and shows these fragments.
        initView();
    }

    private void initView() {
        bottom_view = (LinearLayout) findViewById(R.id.lin_main_bottom);

        lin_classify_1 = (LinearLayout) findViewById(R.id.lin_main_classify_1);
        lin_classify_1.setOnClickListener(this);
        lin_classify_2 = (LinearLayout) findViewById(R.id.lin_main_classify_2);
        lin_classify_2.setOnClickListener(this);
        lin_classify_3 = (LinearLayout) findViewById(R.id.lin_main_classify_3);
        lin_classify_3.setOnClickListener(this);
        lin_classify_4 = (LinearLayout) findViewById(R.id.lin_main_classify_4);
        lin_classify_4.setOnClickListener(this);
        lin_classify_5 = (LinearLayout) findViewById(R.id.lin_main_classify_5);
        lin_classify_5.setOnClickListener(this);
        lin_classify_6 = (LinearLayout) findViewById(R.id.lin_main_classify_6);
        lin_classify_6.setOnClickListener(this);

        tv_classify_1 = (TextView) findViewById(R.id.tv_main_classify_1);
        tv_classify_2 = (TextView) findViewById(R.id.tv_main_classify_2);
        tv_classify_3 = (TextView) findViewById(R.id.tv_main_classify_3);
        tv_classify_4 = (TextView) findViewById(R.id.tv_main_classify_4);
        tv_classify_5 = (TextView) findViewById(R.id.tv_main_classify_5);
        tv_classify_6 = (TextView) findViewById(R.id.tv_main_classify_6);

        iv_classify_1 = (ImageView) findViewById(R.id.iv_main_classify_1);
        iv_classify_2 = (ImageView) findViewById(R.id.iv_main_classify_2);
        iv_classify_3 = (ImageView) findViewById(R.id.iv_main_classify_3);
        iv_classify_4 = (ImageView) findViewById(R.id.iv_main_classify_4);
        iv_classify_5 = (ImageView) findViewById(R.id.iv_main_classify_5);
        iv_classify_6 = (ImageView) findViewById(R.id.iv_main_classify_6);

        // Simulates a tap on the first tab so the screen opens on mHomeFragment. It has to follow
        // the lookups above, because initialize touches every tab view.
        onClick(lin_classify_1);

        // Stores a listener that captures this instance in a static field. Outside code calling
        // refresh(2) switches this screen to tab 2, and any other id does nothing.
        mRefreshLinster = new RefreshLinster() {
            @Override
            public void refresh(int id) {
                switch (id) {
                    case 2:
                        onClick(lin_classify_2);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    public void onClick(View v) {
        // The hides and the show travel in one transaction, so after the commit only the chosen
        // fragment is visible. Example: tapping lin_main_classify_4 sets show_now to 4, sets
        // icon_4_on with #2997f8 text and shows mResultFragment. An id with no case leaves all
        // five hidden and all tabs grey.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        initialize(fragmentTransaction);
        switch (v.getId()) {
            case R.id.lin_main_classify_1:
                show_now = 1;
                iv_classify_1.setImageResource(R.mipmap.icon_1_on);
                tv_classify_1.setTextColor(Color.parseColor("#2997f8"));
                fragmentTransaction.show(mHomeFragment);
                break;
            case R.id.lin_main_classify_2:

                show_now = 2;
                iv_classify_2.setImageResource(R.mipmap.icon_2_on);
                tv_classify_2.setTextColor(Color.parseColor("#2997f8"));
                fragmentTransaction.show(mInfoFragment);
                break;
            case R.id.lin_main_classify_3:
                show_now = 3;
                iv_classify_3.setImageResource(R.mipmap.icon_3_on);
                tv_classify_3.setTextColor(Color.parseColor("#2997f8"));
                fragmentTransaction.show(mMainResultFragment);
                break;
            case R.id.lin_main_classify_4:

                show_now = 4;
                iv_classify_4.setImageResource(R.mipmap.icon_4_on);
                tv_classify_4.setTextColor(Color.parseColor("#2997f8"));
                fragmentTransaction.show(mResultFragment);
                break;
            case R.id.lin_main_classify_5:

                show_now = 5;
                iv_classify_5.setImageResource(R.mipmap.icon_5_on);
                tv_classify_5.setTextColor(Color.parseColor("#2997f8"));
                fragmentTransaction.show(mMeFragment);
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets the bar by hiding each non-null fragment in the given transaction and setting all six
     * tabs to #808080 text and their _off icons. The caller commits the transaction.
     */
    private void initialize(FragmentTransaction fragmentTransaction) {
        hideFragment(fragmentTransaction, mHomeFragment);
        hideFragment(fragmentTransaction, mInfoFragment);
        hideFragment(fragmentTransaction, mMainResultFragment);
        hideFragment(fragmentTransaction, mResultFragment);
        hideFragment(fragmentTransaction, mMeFragment);

        tv_classify_1.setTextColor(Color.parseColor("#808080"));
        tv_classify_2.setTextColor(Color.parseColor("#808080"));
        tv_classify_3.setTextColor(Color.parseColor("#808080"));
        tv_classify_4.setTextColor(Color.parseColor("#808080"));
        tv_classify_5.setTextColor(Color.parseColor("#808080"));
        tv_classify_6.setTextColor(Color.parseColor("#808080"));

        iv_classify_1.setImageResource(R.mipmap.icon_1_off);
        iv_classify_2.setImageResource(R.mipmap.icon_2_off);
        iv_classify_3.setImageResource(R.mipmap.icon_3_off);
        iv_classify_4.setImageResource(R.mipmap.icon_4_off);
        iv_classify_5.setImageResource(R.mipmap.icon_5_off);
        iv_classify_6.setImageResource(R.mipmap.icon_6_off);

    }

    @Override
    public void MessageEventBus(MessageEvent message) {
        super.MessageEventBus(message);
        if (message.getMessage().equals("main_change")) {
            switch (message.getPosition1()) {
                case 1:
                    onClick(lin_classify_1);
                    break;
                case 2:
                    onClick(lin_classify_2);
                    break;
                case 3:
                    onClick(lin_classify_3);
                    break;
                case 4:
                    onClick(lin_classify_4);
                    break;
                case 5:
                    onClick(lin_classify_5);
                    break;
                case 6:
                    onClick(lin_classify_6);
                    break;
                default:
                    break;
            }
        } else if (message.getMessage().equals("back")) {
            exit();
        }
    }

    private void hideFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        // A tag lookup after recreation returns null when no fragment carries that tag, so null is
        // skipped rather than passed to hide.
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (show_now == 3) {
                EventBus.getDefault().post(new MessageEvent("page_back", 2));
            } else {
                exit();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * An inner, non-static class, so each instance belongs to a MainActivity; the only
     * implementation shown is the one set in initView.
     */
    public abstract class RefreshLinster {

        public abstract void refresh(int id);
    }

    public static RefreshLinster mRefreshLinster;

    /**
     * 退出系统,需在两秒内连按两次
     */
    private void exit() {
        // The first call sets isExit, shows a toast and schedules message 0 on mHandler to clear
        // the flag two seconds later. A call while the flag is set finishes the activity and ends
        // the process with System.exit(0). Example: presses at 0 s and 1.5 s exit, while presses
        // at 0 s and 2.5 s show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }


    /**
     * Built with no looper argument, so it runs on the thread that created the activity; every
     * message it receives just clears isExit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
}
