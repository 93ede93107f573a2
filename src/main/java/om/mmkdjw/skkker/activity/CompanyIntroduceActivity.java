/*
 * Static screen for the software description. It inflates its layout and sets the title, and the
 * back button closes it. Nothing is loaded or changed.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MyActivity;

/**
 * 软件说明
 */
public class CompanyIntroduceActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduce);
        ((TextView) findViewById(R.id.tv_title)).setText("软件说明");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
