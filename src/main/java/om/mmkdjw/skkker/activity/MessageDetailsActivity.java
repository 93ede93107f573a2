/*
 * Shows a fixed detail page whose layout and title depend on the int extra "type" from the
 * launching intent.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MyActivity;

public class MessageDetailsActivity extends MyActivity {

    private TextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Types 1 to 6 each pick a layout. Types 1 to 3 share the title 消息详情, and types 2 and 5
        // share a layout under different titles. Any other value, including the default 0 when the
        // extra is missing, sets no content view and leaves title_name null.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {//消息详情
            setContentView(R.layout.acitvity_message_details);
            title_name = (TextView) findViewById(R.id.tv_title);
            title_name.setText("消息详情");
        } else if (type == 2) {
            setContentView(R.layout.acitvity_message_details2);
            title_name = (TextView) findViewById(R.id.tv_title);
            title_name.setText("消息详情");
        } else if (type == 3) {
            setContentView(R.layout.acitvity_message_details3);
            title_name = (TextView) findViewById(R.id.tv_title);
            title_name.setText("消息详情");
        } else if (type == 4) {//兼职骗局
            setContentView(R.layout.acitvity_message_home_pj);
            title_name = (TextView) findViewById(R.id.tv_title);
            title_name.setText("兼职骗局要小心");
        } else if (type == 5) {//手机兼职
            setContentView(R.layout.acitvity_message_details2);
            title_name = (TextView) findViewById(R.id.tv_title);
            title_name.setText("手机兼职");
        } else if (type == 6) {//兼职旅行
            setContentView(R.layout.acitvity_message_lx);
            title_name = (TextView) findViewById(R.id.tv_title);
            title_name.setText("兼职旅行");
        }
    }
}
