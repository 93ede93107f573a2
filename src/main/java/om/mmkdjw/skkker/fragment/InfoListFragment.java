/*
 * Job list tab that loads pages from the server and appends them to one list. onCreateView asks
 * for page 1. Each answer with head code 200 records its page number and page count and adds its
 * rows. onScroll asks for the next page once the last row is visible. The loading flag keeps one
 * request in flight, because onScroll fires on every scroll step.
 */
package om.mmkdjw.skkker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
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
import om.mmkdjw.skkker.model.Bean;
import om.mmkdjw.skkker.model.InfoBean;

/**
 * 兼职列表，滑到底部加载下一页
 */
public class InfoListFragment extends Fragment implements AbsListView.OnScrollListener {

    private ListView lv_job;
    private HotSaleAdapter mAdapter;
    private List<InfoBean.DataListBean> mList = new ArrayList<>();
    /**
     * PageNum is the last page received (0 before any answer) and countPageNum is the total page
     * count.
     */
    private int PageNum = 0;
    private int countPageNum = 1;
    private boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_list, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("兼职");
        lv_job = (ListView) view.findViewById(R.id.lv_job);
        mAdapter = new HotSaleAdapter(getActivity(), mList);
        lv_job.setAdapter(mAdapter);
        lv_job.setOnScrollListener(this);
        load(1);
        return view;
    }

    private void load(int page) {
        loading = true;
        OkHttpUtils.post()
                .url("https://api.example/HJK-ASD/v1/appzhaojianzhi/sdafsfsdfList.json?PageNum=" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // Only the flag is reset and PageNum stays put. For a later page, the same
                        // page is asked for again the next time the last row shows.
                        loading = false;
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loading = false;
                        Bean info = JSON.parseObject(response, Bean.class);
                        // Any other code leaves the list and both counters as they were.
                        if (info.getHJKASD().getHead().getCode().equals("200")) {
                            InfoBean data = info.getHJKASD().getHead().getMsgData();
                            // The page number arrives as a string and is parsed, while the page
                            // count is already an int.
                            PageNum = Integer.parseInt(data.getPageNum());
                            countPageNum = data.getCountPageNum();
                            mList.addAll(data.getDataList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is on screen: load the next page, if there is one and none is on its way.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && PageNum < countPageNum) {
            load(PageNum + 1);
        }
    }
}
