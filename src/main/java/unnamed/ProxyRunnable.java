package unnamed;

import android.util.Log;

import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

/**
 * Work of the global proxy on its own thread; kind picks the job. Kind 0 follows a newly set
 * OkHttp proxy on port: earlier proxy choices and pooled connections are dropped, WebView is
 * pointed at the proxy (hosts of the bypass list go direct) and Python spiders get it too.
 */
public final class ProxyRunnable implements Runnable {
    public final int port;
    public final int kind;

    public ProxyRunnable(int port, int kind) {
        this.port = port;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                HttpClients clients = HttpClients.shared;
                clients.proxySettings.cache.clear();
                if (clients.primaryClient != null) clients.primaryClient.connectionPool().evictAll();
                if (clients.secondaryClient != null) clients.secondaryClient.connectionPool().evictAll();
                applyWebViewProxy();
                GlobalProxy.applyPythonProxy();
        }
    }

    private void applyWebViewProxy() {
        try {
            // Without PROXY_OVERRIDE support WebView keeps its own network settings.
            if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) return;
            androidx.webkit.ProxyConfig.Builder builder = new androidx.webkit.ProxyConfig.Builder().addProxyRule("127.0.0.1:" + port);
            for (String host : GlobalProxy.buildDefaultNoProxySet()) builder.addBypassRule(host);
            ProxyController.getInstance().setProxyOverride(builder.build(), GlobalProxy.proxyLock, () -> {
                GlobalProxy.proxyActive = true;
                Log.i("GlobalProxy", "WebView 代理已设置: 127.0.0.1:" + port);
            });
        } catch (Throwable e) {
            Log.e("GlobalProxy", "设置 WebView 代理失败", e);
        }
    }
}
