/*
 * Fetches top-level GET page loads through LabCommands.fetchPage, using the WebView's user agent
 * and the request's headers, and lets WebView load everything else itself. The viewport script is
 * run at commit and again at finish, and a main-frame load error shows a toast with the error
 * text.
 */
package com.tornerix.android.tv.lab;

import android.app.Activity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class LabWebViewClient extends WebViewClient {
    // Stretches the page to full height and adds a viewport meta tag if missing
    private static final String VIEWPORT_JS = "(function(){"
            + "var d=document.documentElement,b=document.body;"
            + "if(d){d.style.height='100%';d.style.margin='0';d.style.padding='0';}"
            + "if(b){b.style.minHeight='100%';b.style.margin='0';b.style.padding='0';}"
            + "var m=document.querySelector('meta[name=viewport]');"
            + "if(!m){m=document.createElement('meta');m.name='viewport';m.content='width=device-width,initial-scale=1,viewport-fit=cover';document.head.appendChild(m);}"
            + "})();";

    public final WebView webView;
    public final Activity activity;

    public LabWebViewClient(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null leaves the request to WebView's own networking, so subframes,
        // subresources and non-GET requests are never routed through fetchPage.
        if (!request.isForMainFrame() || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        try {
            String userAgent = webView.getSettings().getUserAgentString();
            // Whatever fetchPage returns, including null, is handed straight back to WebView.
            return LabCommands.fetchPage(request.getUrl().toString(), userAgent, request.getRequestHeaders());
        } catch (Exception e) {
            // Any failure during the fetch falls back to a normal WebView load instead of failing
            // the page.
            return null;
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        // The script first runs when the page becomes visible and runs again on finish; it only
        // adds the viewport tag when none exists, so the second run adds no duplicate.
        view.evaluateJavascript(VIEWPORT_JS, null);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(VIEWPORT_JS, null);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors on subresources are ignored, and an empty description shows no toast; the message
        // reads "page failed to load" followed by the description.
        if (request.isForMainFrame()) {
            CharSequence description = error.getDescription();
            if (description != null && description.length() > 0) {
                Toast.makeText(activity, "网页加载失败: " + description, Toast.LENGTH_LONG).show();
            }
        }
    }
}
