/*
 * Adds nothing to ListViewForScrollView, so it measures the same way under another class name.
 */
package om.mmkdjw.skkker.myUtils;

import android.content.Context;
import android.util.AttributeSet;

public class MyListView extends ListViewForScrollView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
