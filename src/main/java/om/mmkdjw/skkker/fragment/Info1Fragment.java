/*
 * Home tab. Three rows each open MessageDetailsActivity with their own type number. The more row
 * asks MainActivity to switch tabs through its static listener. The fragment keeps no state, and
 * its view is just the inflated layout with the title set.
 */
package om.mmkdjw.skkker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.activity.MainActivity;
import om.mmkdjw.skkker.activity.MessageDetailsActivity;

/**
 * 首页
 */
public class Info1Fragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("首页");
        view.findViewById(R.id.home_pj).setOnClickListener(this);
        view.findViewById(R.id.home_sj).setOnClickListener(this);
        view.findViewById(R.id.home_lx).setOnClickListener(this);
        view.findViewById(R.id.home_more).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_pj://兼职骗局要小心
                openMessage(4);
                break;
            case R.id.home_sj://手机兼职
                openMessage(5);
                break;
            case R.id.home_lx://兼职旅行
                openMessage(6);
                break;
            case R.id.home_more://更多兼职
                // mRefreshLinster is a static on MainActivity, so this call depends on
                // MainActivity having set it. JobsTest checks that refresh(2) shows the second
                // fragment and hides the first.
                MainActivity.mRefreshLinster.refresh(2);
                break;
        }
    }

    /**
     * The number travels as the int extra "type", and JobsTest expects 4, 5 and 6 for the three
     * rows in order.
     */
    private void openMessage(int type) {
        Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
