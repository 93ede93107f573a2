package om.mmkdjw.skkker.myUtils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类. <br/>
 * 
 */
public final class UtilToast {
	// 构造函数
	private UtilToast() {
	}
	
	/**
	 * 显示一个短时吐司提示，空白文本不显示.
	 * 
	 * @param context
	 *            上下文信息
	 * @param msg
	 *            提示信息文本
	 */
	public static void show(Context context, CharSequence msg) {
		// Null, empty and whitespace-only text is dropped. The trim is only for this check, and
		// the untrimmed msg is what gets shown.
		if(msg!=null && !msg.toString().trim().equals("")){
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * 显示一个短时吐司提示.
	 * 
	 * @param context
	 *            上下文信息
	 * @param resid
	 *            提示信息字符串资源
	 */
	public static void show(Context context, int resid) {
		// No blank check here. An unknown resid throws Resources.NotFoundException.
		Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
	}

	
}
