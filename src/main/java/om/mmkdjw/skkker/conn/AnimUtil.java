/*
 * Spins a loading image about its centre, one full turn per second, without end, at constant
 * speed. Only one image spins at a time: the static field holds the current one, and starting
 * another stops it first.
 */
package om.mmkdjw.skkker.conn;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 加载框的旋转动画
 */
public class AnimUtil {

    private static ImageView loadingImg;

    public static void startLoadingAnimation(ImageView img, Context context) {
        stopLoadingAnimation();
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        img.startAnimation(rotate);
        loadingImg = img;
    }

    public static void stopLoadingAnimation() {
        if (loadingImg != null) {
            loadingImg.clearAnimation();
            // Clearing the reference makes a second stop call do nothing.
            loadingImg = null;
        }
    }
}
