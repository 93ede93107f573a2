/*
 * Settings screen whose only action besides back is logout, which clears MyPreferences, shows a
 * toast and closes.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.myUtils.UtilToast;

/**
 * 设置
 */
public class SettingActivity extends MyActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.logout:
                // MyPreferences is the same store that LoginActivity reads the phone and password
                // from and writes the user id into.
                MainApplication.MyPreferences.clear();
                UtilToast.show(context, "已退出登录");
                finish();
                break;
        }
    }
}
