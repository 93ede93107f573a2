/*
 * Resizes an inflated view tree from design pixels to the current screen. The constructor fixes
 * one ratio of screen width to design width. loadView walks the tree and applies that ratio to
 * sizes, margins, padding and text size.
 */
package om.mmkdjw.skkker.app;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 把按设计稿宽度写的px尺寸缩放到当前屏幕宽度
 */
public class ScaleScreenHelper {

    private float scale;

    public ScaleScreenHelper(Context context, int designWidth) {
        // For a 1080 px wide screen and a design width of 750 the ratio is 1.44. On a 720 px
        // screen it is 0.96.
        scale = (float) context.getResources().getDisplayMetrics().widthPixels / designWidth;
    }

    public View loadView(ViewGroup view) {
        scaleView(view);
        return view;
    }

    /**
     * Each call multiplies the current values again, so a tree should pass through loadView only
     * once.
     */
    private void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // match_parent and wrap_content are negative and stay as they are.
            if (params.width > 0) {
                params.width = px(params.width);
            }
            if (params.height > 0) {
                params.height = px(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(px(margins.leftMargin), px(margins.topMargin), px(margins.rightMargin), px(margins.bottomMargin));
            }
        }
        view.setPadding(px(view.getPaddingLeft()), px(view.getPaddingTop()), px(view.getPaddingRight()), px(view.getPaddingBottom()));
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }

    private int px(int designPx) {
        // Rounds to the nearest pixel: 15 design px at 1.44 gives 21.6, stored as 22.
        return Math.round(designPx * scale);
    }
}
