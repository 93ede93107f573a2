/*
 * Base adapter over an internal ArrayList: count and item come from the list, and the id equals
 * the position. clear and addAll change the list without notifying, so callers must call
 * notifyDataSetChanged. Subclasses supply getView.
 */
package om.mmkdjw.skkker.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        mList.clear();
    }

    public void addAll(Collection<? extends T> items) {
        mList.addAll(items);
    }
}
