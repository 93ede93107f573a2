/*
 * Shows the list titled 我的收藏. onCreate passes the user ID stored in MainApplication.MyPreferences
 * to load, which posts it as the token with dataType=1. When the reply holds items, load fills
 * lv_hot_sale with a HotSaleAdapter.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.adapter.HotSaleAdapter;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.app.MyActivity;
import om.mmkdjw.skkker.model.Bean;
import om.mmkdjw.skkker.model.InfoBean;
import om.mmkdjw.skkker.myUtils.MyListView;
import om.mmkdjw.skkker.myUtils.UtilToast;

public class SCActivity extends MyActivity {

    private TextView title_name;
    private MyListView lv_hot_sale;
    private HotSaleAdapter mAdapter;
    private List<InfoBean.DataListBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_sale);
        title_name = (TextView) findViewById(R.id.tv_title);
        title_name.setText("我的收藏");
        lv_hot_sale = (MyListView) findViewById(R.id.lv_hot_sale);
        load(MainApplication.MyPreferences.readUserID());
        // The activity_hot_sale layout includes iv_img, which this screen hides.
        findViewById(R.id.iv_img).setVisibility(View.GONE);
    }

    private void load(String token) {
        // Both callbacks dismiss this progress indicator first, so it closes on error and on
        // success alike.
        showProgress();
        OkHttpUtils.post()
                .url("https://api.example/HJK-ASD/v1/appzhaojianzhi/sdafsfsdfList.json?token=" + token + "&dataType=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        dismissProgress();
                        UtilToast.show(context, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        dismissProgress();
                        Bean info = JSON.parseObject(response, Bean.class);
                        // Each level from HJKASD down to MyInfoList is null-checked before the
                        // next getter is called, and the head code must equal "200". A missing
                        // level, another code or an empty list ends the handler with no adapter
                        // and no message; only onError shows 加载失败.
                        if (info != null && info.getHJKASD() != null && info.getHJKASD().getHead() != null) {
                            //判断是否成功
                            if ("200".equals(info.getHJKASD().getHead().getCode()) && info.getHJKASD().getHead().getMsgData() != null) {
                                if (info.getHJKASD().getHead().getMsgData().getMyInfoList() != null && info.getHJKASD().getHead().getMsgData().getMyInfoList().size() > 0) {
                                    // A new adapter wraps the returned list directly on each
                                    // successful load.
                                    mAdapter = new HotSaleAdapter(SCActivity.this, info.getHJKASD().getHead().getMsgData().getMyInfoList());
                                    lv_hot_sale.setAdapter(mAdapter);
                                }
                            }
                        }
                    }
                });
    }

}
