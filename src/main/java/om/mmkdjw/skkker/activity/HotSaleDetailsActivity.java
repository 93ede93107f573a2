/*
 * Job details screen. It takes the InfoBean.DataListBean parcelled under the "info" extra and
 * writes its fields into the layout's text views, most of them behind a fixed label. The screen
 * loads nothing itself, so the whole record has to arrive with the intent.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.model.InfoBean;

/**
 * 职位详情
 */
public class HotSaleDetailsActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_sale_details);
        ((TextView) findViewById(R.id.tv_title)).setText("职位详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no "info" extra this is null and the next line throws. Salary and salary type are
        // joined with no separator, while particulars and their tag are joined by a newline.
        InfoBean.DataListBean info = getIntent().getParcelableExtra("info");
        ((TextView) findViewById(R.id.work_name)).setText(info.getWORK_NAME());
        ((TextView) findViewById(R.id.work_salary)).setText(info.getWORK_SALARY() + info.getWORK_SALARY_TYPE());
        ((TextView) findViewById(R.id.work_company)).setText("公司：" + info.getWORK_COMPANY());
        ((TextView) findViewById(R.id.work_place)).setText("地点：" + info.getWORK_PLACE());
        ((TextView) findViewById(R.id.work_type)).setText("类型：" + info.getWORK_TYPE());
        ((TextView) findViewById(R.id.work_num)).setText("人数：" + info.getWORK_NUM());
        ((TextView) findViewById(R.id.work_treatment)).setText("待遇：" + info.getWORK_TREATMENT());
        ((TextView) findViewById(R.id.work_particulars)).setText(info.getWORK_PARTICULARS() + "\n" + info.getWORK_PARTICULARS_TAG());
    }
}
