/*
 * Full-screen activity that shows one web page in a WebView, with a close control that finishes
 * the activity.
 */
package app.com.qproject.framework.Widgets;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.com.qproject.R;

/**
 * Shows the web page whose address comes in the "payload" extra.
 */
public class InAppBrowser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_app_browser);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // starting another app.
        webView.setWebViewClient(new WebViewClient());
        // The address is read from the payload extra of the intent that started this activity.
        webView.loadUrl(getIntent().getStringExtra("payload"));
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
