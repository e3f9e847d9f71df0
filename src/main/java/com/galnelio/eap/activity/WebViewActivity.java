package com.galnelio.eap.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;

/**
 * Shows the page of the "link" extra under the "title" extra; links open in the same view.
 */
public class WebViewActivity extends MyActivity {

    // no ButterKnife binder is generated for this screen: findViews looks its views up
    RelativeLayout topRt;
    TextView titleTx;
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initEventAndData() {
        findViews();
        titleTx.setText(getIntent().getStringExtra("title"));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    /**
     * The title bar (back closes the screen) and a web view that runs the pages' scripts.
     */
    protected void findViews() {
        topRt = (RelativeLayout) findViewById(R.id.topRt);
        titleTx = (TextView) findViewById(R.id.titleTx);
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.back).setOnClickListener(this);
        setFullScreen(topRt, true);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
