/*
 * Renders menu rows from MyItemBean items held by ArrayListAdapter and routes each tap by the
 * item's type. getView builds a row through MainApplication.ScaleScreenHelper.loadView on first
 * use and caches its views in a ViewHolder tag. It then sets the icon, the title and the
 * right-hand text. The row titled "版本号" shows its right text in a separate version label instead
 * of the normal text and arrow. Types 1, 7 and 8 open their screens only when a non-empty user id
 * is stored and otherwise show a "请登录" toast. Types 2, 3 and 4 open directly, 6 shows a toast, and
 * any other type does nothing.
 */
package om.mmkdjw.skkker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import om.mmkdjw.skkker.R;
import om.mmkdjw.skkker.activity.CompanyIntroduceActivity;
import om.mmkdjw.skkker.activity.FeedBackActivity;
import om.mmkdjw.skkker.activity.SCActivity;
import om.mmkdjw.skkker.activity.SettingActivity;
import om.mmkdjw.skkker.activity.TDActivity;
import om.mmkdjw.skkker.activity.UserInfoActivity;
import om.mmkdjw.skkker.app.MainApplication;
import om.mmkdjw.skkker.model.MyItemBean;

public class MyAdapter extends ArrayListAdapter<MyItemBean> {
    /**
     * Must be an Activity: getView casts it to get the layout inflater, and the click handler
     * starts activities from it.
     */
    Context context;

    public MyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyItemBean info = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // The inflated row goes through ScaleScreenHelper.loadView, and its result becomes the
            // row view that carries the tag.
            convertView = MainApplication.ScaleScreenHelper.loadView((ViewGroup)((Activity) context).getLayoutInflater()
                    .inflate(R.layout.my_list_item, null));

            viewHolder.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.right_text = (TextView) convertView.findViewById(R.id.right_text);
            // The arrow_left_img view is held as right_img and is shown and hidden together with
            // right_text.
            viewHolder.right_img = (ImageView) convertView.findViewById(R.id.arrow_left_img);
            viewHolder.bottom_img = (ImageView) convertView.findViewById(R.id.bottom_img);
            viewHolder.bottom_big_img = (ImageView) convertView.findViewById(R.id.bottom_big_img);
            viewHolder.version_text = (TextView) convertView.findViewById(R.id.version_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The version row is matched by exact title text, so a row with any other title gets the
        // normal layout.
        if ("版本号".equals(info.getTitle())){
            viewHolder.right_text.setVisibility(View.INVISIBLE);
            viewHolder.right_img.setVisibility(View.INVISIBLE);
            viewHolder.version_text.setVisibility(View.VISIBLE);
            viewHolder.version_text.setText(info.getRight_text());
        }else {
            viewHolder.right_text.setVisibility(View.VISIBLE);
            viewHolder.right_img.setVisibility(View.VISIBLE);
            viewHolder.version_text.setVisibility(View.GONE);
        }
        // Both bottom images are hidden on every bind, whatever the item.
        viewHolder.bottom_big_img.setVisibility(View.GONE);
        viewHolder.bottom_img.setVisibility(View.GONE);
        viewHolder.item_img.setImageResource(info.getImgId());
        viewHolder.title.setText(info.getTitle());
        viewHolder.right_text.setText(info.getRight_text());
        // The listener is rebuilt on each bind and captures this item, so a recycled row acts on
        // the item it now shows.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type that matches no case, for example 5, falls through the switch and the tap
                // has no effect.
                switch (info.getType()){
                    case 1://我的收藏
                        // A stored user id that is not empty counts as logged in; an empty or
                        // missing id shows the toast instead of opening the screen.
                        if (!TextUtils.isEmpty(MainApplication.MyPreferences
                                .readUserID())) {
                            context.startActivity(new Intent(context, SCActivity.class));
                        } else {
                            Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2://意见反馈
                        context.startActivity(new Intent(context, FeedBackActivity.class));
                        break;
                    case 3://设置
                        context.startActivity(new Intent(context, SettingActivity.class));
                        break;
                    case 4://关于我们
                        context.startActivity(new Intent(context, CompanyIntroduceActivity.class));
                        break;
                    case 6:
                        // Shows a fixed message and checks no version.
                        Toast.makeText(context,"当前是最新版本",Toast.LENGTH_LONG).show();
                        break;
                    case 7:
                        if(!TextUtils.isEmpty(MainApplication.MyPreferences
                                .readUserID())){
                            context.startActivity(new Intent(context,TDActivity.class));
                        } else {
                            Toast.makeText(context,"请登录",Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 8:
                        if(!TextUtils.isEmpty(MainApplication.MyPreferences
                                .readUserID())){
                            context.startActivity(new Intent(context,UserInfoActivity.class));
                        } else {
                            Toast.makeText(context,"请登录",Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private RelativeLayout item_layout;
        private ImageView item_img;
        private TextView title;
        private TextView right_text;
        private ImageView right_img;
        private ImageView bottom_img;
        private TextView version_text;
        private ImageView bottom_big_img;
    }
}
