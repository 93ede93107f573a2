/*
 * Sets the two static helpers once in onCreate, which runs before any activity is created, so
 * screens can read them directly.
 */
package om.mmkdjw.skkker.app;

import android.app.Application;

public class MainApplication extends Application {

    /**
     * 偏好设置，全局共用
     */
    public static SharedPreferences MyPreferences;
    /**
     * 按设计稿宽度(750px)缩放布局
     */
    public static ScaleScreenHelper ScaleScreenHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        MyPreferences = new SharedPreferences(this);
        ScaleScreenHelper = new ScaleScreenHelper(this, 750);
    }
}
