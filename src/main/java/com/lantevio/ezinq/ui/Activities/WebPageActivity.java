/*
 * Base for screens that show one server page. A subclass calls showPage once from onCreate with
 * its bound views, and the toolbar's up arrow is handled here by closing the screen.
 */
package com.lantevio.ezinq.ui.Activities;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * What the page screens share (support, terms, privacy, ICP filing, cancel deletion): a toolbar
 * with a back arrow, a web view that keeps links inside it, and a progress bar while a page loads.
 */
public abstract class WebPageActivity extends AppCompatActivity {

    /** A title of 0 leaves the toolbar to show the loaded page's title. */
    protected void showPage(Toolbar toolbar, WebView webView, View progressBar, int title, String url) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A fixed title is set once here; with 0 the title is instead taken from each finished
            // page in onPageFinished.
            if (title != 0) getSupportActionBar().setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this web view, and its callbacks
        // toggle the progress bar for every page load, including links followed later.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                if (title == 0 && getSupportActionBar() != null) getSupportActionBar().setTitle(view.getTitle());
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in showPage reports android.R.id.home; finishing returns to
            // whichever screen opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
