/*
 * Builds a title bar and a JavaScript-enabled WebView in code from the intent's extras. A share
 * button, shown only when a share URL is given, opens the channel sheet. Every close goes through
 * finish(), where the page callback runs before the screen ends.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavator.motuonews.R;
import com.quavator.motuonews.util.ShareUtil;
import com.quavator.motuonews.view.BottomCirTraDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows "url" under a title bar ("title" on "color") with a back button, sending "cookie" and
 * "token"; a share button when "zkwgShareUrl" is given; runs "callBack" in the page at "pagePath"
 * when it closes.
 */
public class WebviewActivity extends Activity {
    WebView web;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        String color = intent.getStringExtra("color");
        if (color != null) bar.setBackgroundColor(Color.parseColor(color));
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.ic_back);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        title = new TextView(this);
        title.setText(intent.getStringExtra("title"));
        title.setTextSize(18);
        // Width 0 with weight 1 lets the title take the free space, pushing any share button to
        // the right end.
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        String shareUrl = intent.getStringExtra("zkwgShareUrl");
        if (shareUrl != null) {
            TextView share = new TextView(this);
            share.setText("分享");
            share.setOnClickListener(v -> share(shareUrl));
            bar.addView(share);
        }
        web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this view.
        web.setWebViewClient(new WebViewClient());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(bar);
        layout.addView(web);
        setContentView(layout);
        String cookie = intent.getStringExtra("cookie");
        // The cookie is stored for url before loading, so the first request already carries it.
        if (cookie != null) CookieManager.getInstance().setCookie(url, cookie);
        String token = intent.getStringExtra("token");
        // The token goes as an Authorization header on this first load only; later navigations do
        // not add it.
        web.loadUrl(url, token == null ? Collections.emptyMap() : Collections.singletonMap("Authorization", token));
    }

    private void share(String url) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("shareTitle");
        // The dialog lists these in order, so the tapped position indexes back into this list:
        // position 0 is 1, 1 is 2 and 2 is 4.
        List<Integer> channels = Arrays.asList(1, 2, 4);
        // The share title falls back to the "title" extra. The empty image path and null bitmap
        // are passed through, and ShareUtil does not use them.
        new BottomCirTraDialog(this, R.style.ActionSheetDialogStyle, (parent, view, position, id) ->
                ShareUtil.share(this, channels.get(position), title == null ? intent.getStringExtra("title") : title,
                        intent.getStringExtra("des"), intent.getStringExtra("thumb"), url, "", null, "PNG"),
                channels).show();
    }

    @Override
    public void finish() {
        // Overriding finish() catches the back button, the system back key and any other close
        // alike. callBack names a page function, which is called with no arguments.
        String callBack = getIntent().getStringExtra("callBack");
        if (callBack != null) MyPandoraEntryActivity.callPage(getIntent().getStringExtra("pagePath"), callBack + "()");
        super.finish();
    }
}
