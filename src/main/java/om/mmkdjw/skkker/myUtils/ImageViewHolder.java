package om.mmkdjw.skkker.myUtils;

import android.widget.ImageView;

/**
 * Holds a single private ImageView reference with no accessors.
 */
public class ImageViewHolder  {

    //绑定控件
    private ImageView imageView;
}
