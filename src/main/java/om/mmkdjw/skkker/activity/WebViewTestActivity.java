/*
 * Shows the intent's data URI in a full-screen WebView built in code, with no layout file. With no
 * data the page stays blank.
 */
package om.mmkdjw.skkker.activity;

import android.os.Bundle;
import android.webkit.WebView;

import om.mmkdjw.skkker.app.MyActivity;

/**
 * 下载通知点开的网页
 */
public class WebViewTestActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }
}
