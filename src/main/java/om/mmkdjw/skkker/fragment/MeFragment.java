/*
 * Shows the profile tab: a header with the stored phone number or a login prompt, and a fixed menu
 * list built in getListItem and handed to MyAdapter. Login state comes only from whether
 * MainApplication.MyPreferences.readPhone() returns an empty string. onResume re-reads it, so the
 * header updates after returning from LoginActivity. Tapping the header opens LoginActivity only
 * while no phone is stored.
 */
package om.mmkdjw.skkker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.activity.LoginActivity;
import om.mmkdjw.skkker.adapter.MyAdapter;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.model.MyItemBean;
import om.mmkdjw.skkker.myUtils.ListViewForScrollView;

/**
 * 我的
 */

public class MeFragment extends Fragment implements View.OnClickListener {
    private ListViewForScrollView listViewForScrollView;
    private MyAdapter mAdapter;
    private TextView tv_title;
    private TextView user_name;
    private LinearLayout lin_software_introduce;

    private ImageView approve;
    private ImageView user_icon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_me, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so a phone saved while another screen was on
        // top appears here. An empty string counts as logged out: the approve badge is hidden and
        // the default icon is shown.
        if (!"".equals(MainApplication.MyPreferences.readPhone())) {
            user_name.setText(MainApplication.MyPreferences.readPhone());
            approve.setVisibility(View.VISIBLE);
            user_icon.setImageResource(R.mipmap.user3);
        } else {
            user_name.setText("请登录/注册");
            approve.setVisibility(View.GONE);
            user_icon.setImageResource(R.mipmap.user1);
        }
    }

    private void initView(View view) {
        user_name = (TextView) view.findViewById(R.id.user_name);
        approve = (ImageView) view.findViewById(R.id.approve);
        user_icon = (ImageView) view.findViewById(R.id.user_icon);
        // Sets the header text and badge when the view is built but leaves the icon to onResume.
        if (!"".equals(MainApplication.MyPreferences.readPhone())) {
            user_name.setText(MainApplication.MyPreferences.readPhone());
            approve.setVisibility(View.VISIBLE);
        } else {
            user_name.setText("请登录/注册");
            approve.setVisibility(View.GONE);
        }
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("我的");
        listViewForScrollView = (ListViewForScrollView) view.findViewById(R.id.list_view);
        mAdapter = new MyAdapter(getContext());
        listViewForScrollView.setDivider(null);
        listViewForScrollView.setAdapter(mAdapter);

        // Fills the adapter with the seven menu rows and then tells the list to redraw.
        mAdapter.clear();
        mAdapter.addAll(getListItem());
        mAdapter.notifyDataSetChanged();
        // Both layouts send taps to onClick, but only head_top_layout has a case there.
        view.findViewById(R.id.item_layout).setOnClickListener(this);
        view.findViewById(R.id.head_top_layout).setOnClickListener(this);
    }

    private void initData() {


    }

    /**
     * item数据
     */
    private ArrayList<MyItemBean> getListItem() {

        // Each row gets an icon, a title, a type code and right-hand text. Type codes do not
        // follow list position: the first row shown has type 7 and the second has type 8.
        MyItemBean history = new MyItemBean();
        history.setImgId(R.drawable.me_icon_could);
        history.setTitle("我的简历");
        history.setType(8);
        history.setRight_text("");

        MyItemBean history1 = new MyItemBean();
        history1.setImgId(R.drawable.me_icon_history);
        history1.setTitle("我的投递");
        history1.setType(7);
        history1.setRight_text("");

        MyItemBean handbook = new MyItemBean();
        handbook.setImgId(R.drawable.me_handbook_icon);
        handbook.setTitle("我的收藏");
        handbook.setType(1);
        handbook.setRight_text("");

        MyItemBean cus_service = new MyItemBean();
        cus_service.setImgId(R.drawable.me_cus_service_icon);
        cus_service.setTitle("意见反馈");
        cus_service.setType(2);
        cus_service.setRight_text("");

        MyItemBean set = new MyItemBean();
        set.setImgId(R.drawable.me_set_icon);
        set.setType(3);
        set.setTitle("设置");
        set.setRight_text("");

        // No right text is set for this row, so it keeps whatever MyItemBean holds by default.
        MyItemBean edition = new MyItemBean();
        edition.setImgId(R.drawable.me_edition_icon);
        edition.setType(4);
        edition.setTitle("软件说明");

        MyItemBean draft = new MyItemBean();
        draft.setImgId(R.drawable.me_draft_icon);
        draft.setTitle("版本号");
        draft.setType(6);
        draft.setRight_text("v1.0");

        // Insertion order sets the display order, so 我的投递 (history1) comes before 我的简历 (history)
        // even though history is built first.
        ArrayList<MyItemBean> list = new ArrayList<>();
        list.add(history1);
        list.add(history);
        list.add(handbook);
        list.add(cus_service);
        list.add(set);
        list.add(edition);
        list.add(draft);
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_top_layout:
                // A tap while a phone is stored does nothing.
                if ("".equals(MainApplication.MyPreferences.readPhone())) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 通过反射清空子 FragmentManager
        try {
            // If mChildFragmentManager is absent or cannot be written in the support library in
            // use, the exception is rethrown unchecked and destroying the view crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
