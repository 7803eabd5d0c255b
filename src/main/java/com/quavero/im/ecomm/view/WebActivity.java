package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavero.im.ecomm.R;
import com.obvofen.elecbike.reg.base.BaseActivity;

/**
 * Shows a page (the user and privacy agreements) given by the "url" extra in a WebView.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEvent() {
        webView = findViewById(R.id.webView);
        // Links inside the agreement stay in this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPage() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
