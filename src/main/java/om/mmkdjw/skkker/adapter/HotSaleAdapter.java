/*
 * Feeds a list view with rows for InfoBean.DataListBean entries, showing each entry's work name,
 * salary and place. getView inflates the row layout only when no recycled view is given, and
 * caches the row's child views in a ViewHolder stored as the view's tag. It then rebinds every
 * field on each call. The avatar and the three tag labels are drawn at random from fixed pools on
 * each bind, so they are not tied to the entry and can change when a row scrolls back into view.
 * Tapping a row starts HotSaleDetailsActivity with that entry attached as the "info" extra.
 */
package om.mmkdjw.skkker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.activity.HotSaleDetailsActivity;
import om.mmkdjw.skkker.model.InfoBean;

public class HotSaleAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<InfoBean.DataListBean> list;
    /**
     * Pool of seven avatar drawables; one index from 0 to 6 is drawn on each bind.
     */
    int[] arrays = {R.mipmap.user1, R.mipmap.user3, R.mipmap.user3,
            R.mipmap.user4, R.mipmap.user5, R.mipmap.user7, R.mipmap.user6
    };
    /**
     * Label pool filled in the constructor with 17 entries; three are drawn independently on each
     * bind, so one row can show the same label twice.
     */
    List<String> tags = new ArrayList<>();
    private Context context;

    public HotSaleAdapter(Context context, List<InfoBean.DataListBean> list) {
        this.context= context;
        // The context must be an Activity because it is cast here to get the inflater; it is also
        // kept to start the details screen on a tap.
        this.layoutInflater = ((Activity)context).getLayoutInflater();
        this.list = list;
        tags.add("手机兼职");
        tags.add("在家兼职");
        tags.add("轻松不累");
        tags.add("晋升空间");
        tags.add("带薪年假");
        tags.add("五险一金");
        tags.add("工资日结");
        tags.add("前景广阔");
        tags.add("交通补助");
        tags.add("福利多多");
        tags.add("长期稳定");
        tags.add("领导和蔼");
        tags.add("从不加班");
        tags.add("弹性上班");
        tags.add("准点下班");
        tags.add("公司高大");
        tags.add("大气老板");

    }

    @Override
    public int getCount() {
        // The row count is read from the list passed in, on every call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ticket_logo, null);
            viewHolder = new ViewHolder();
            viewHolder.logo = (ImageView) convertView
                    .findViewById(R.id.iv_logo);
            viewHolder.message = (TextView) convertView
                    .findViewById(R.id.tv_item_home_rtinfo_message);
            viewHolder.tv_price = (TextView) convertView
                    .findViewById(R.id.tv_price);
            viewHolder.tv_item_home_rtinfo_1 = (TextView) convertView
                    .findViewById(R.id.tv_item_home_rtinfo_1);
            viewHolder.tv_info1 = (TextView) convertView
                    .findViewById(R.id.tv_info1);
            viewHolder.tv_info2 = (TextView) convertView
                    .findViewById(R.id.tv_info2);
            viewHolder.tv_info3 = (TextView) convertView
                    .findViewById(R.id.tv_info3);
            viewHolder.item_layout = (LinearLayout) convertView
                    .findViewById(R.id.item_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.message.setText(list.get(position).getWORK_NAME());
        viewHolder.tv_price.setText(list.get(position).getWORK_SALARY());
        viewHolder.tv_item_home_rtinfo_1.setText(list.get(position).getWORK_PLACE());
        // Math.random() is in [0,1), so the product truncated by the int cast is always a valid
        // index; for example 0.99 times 7 gives 6.93, which becomes 6.
        viewHolder.logo.setImageResource(arrays[(int) (Math.random()*arrays.length)]);
        viewHolder.tv_info1.setText(tags.get((int) (Math.random()*tags.size())));
        viewHolder.tv_info2.setText(tags.get((int) (Math.random()*tags.size())));
        viewHolder.tv_info3.setText(tags.get((int) (Math.random()*tags.size())));
        // The listener is replaced on every bind, so a recycled row opens the entry for its
        // current position rather than the one it first showed.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, HotSaleDetailsActivity.class);
                // This putExtra overload takes a Serializable or Parcelable value, so the bean
                // must be one of those.
                intent.putExtra("info", list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, so rebinding needs no further
     * findViewById lookups.
     */
    private class ViewHolder {
        private ImageView logo;
        private TextView message;
        private TextView tv_price;
        private TextView tv_item_home_rtinfo_1;
        private TextView tv_info1;
        private TextView tv_info2;
        private TextView tv_info3;
        private LinearLayout item_layout;
    }

}
