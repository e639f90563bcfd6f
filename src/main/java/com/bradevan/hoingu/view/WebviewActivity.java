/*
 * Shows one of two fixed web pages in a WebView, chosen by the int extra "type", and sets the
 * toolbar title to match.
 */
package com.bradevan.hoingu.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.bradevan.hoingu.R;

public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        WebView webView = findViewById(R.id.webView);

        String url;
        Intent intent = getIntent();
        // A missing extra defaults to 1, the terms page. Any other value returns before loadUrl,
        // leaving the WebView empty and the toolbar title unset.
        switch (intent.getIntExtra("type", 1)) {
            case 1:
                toolbar.setTitle(R.string.setting_term_of_use);
                url = "https://app.example/terms_and_conditions";
                break;
            case 2:
                toolbar.setTitle(R.string.setting_privacy_policy);
                url = "https://app.example/privacy_policy";
                break;
            default:
                return;
        }
        webView.loadUrl(url);
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    public void navigateUp(View view) {
        finish();
    }
}
