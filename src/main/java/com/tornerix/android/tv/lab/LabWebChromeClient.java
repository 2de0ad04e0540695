/*
 * Drives a progress bar from page load progress, hands web file-chooser requests to FileChooser,
 * and points popup-window requests at an existing WebView. The pending file callback is kept in
 * the static LabCommands.filePathCallback, so at most one request is pending across all instances,
 * and a new request answers the old one with null. The page's accepted types are joined into one
 * comma-separated MIME string for the picker.
 */
package com.tornerix.android.tv.lab;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import unnamed.FileChooser;

public final class LabWebChromeClient extends WebChromeClient {
    public final ProgressBar progressBar;
    public final WebView webView;
    public final Activity activity;

    public LabWebChromeClient(ProgressBar progressBar, WebView webView, Activity activity) {
        this.progressBar = progressBar;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar hides at 100 and reappears when a later load reports progress below 100.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Cancel any pending chooser before replacing its callback
        ValueCallback<Uri[]> old = LabCommands.filePathCallback;
        if (old != null) {
            old.onReceiveValue(null);
        }
        LabCommands.filePathCallback = filePathCallback;
        
        String mime = "*/*";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
            StringBuilder sb = new StringBuilder();
            for (String accept : fileChooserParams.getAcceptTypes()) {
                if (accept != null && !accept.isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(accept);
                }
            }
            if (sb.length() > 0) {
                mime = sb.toString();
            }
        }
        
        FileChooser.show(activity, false, mime, uris -> {
            // The result goes to whichever callback is current in the static field, and clearing
            // it afterwards keeps it from being answered twice.
            if (LabCommands.filePathCallback != null) {
                LabCommands.filePathCallback.onReceiveValue(uris);
                LabCommands.filePathCallback = null;
            }
        });
        // Returning true tells WebView this client handles the chooser and will call the callback
        // itself.
        return true;
    }

    // Popup windows are loaded into the same WebView
    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        // Returning true means a window was supplied; the message must be sent for the new
        // window's load to go ahead.
        resultMsg.sendToTarget();
        return true;
    }
}
