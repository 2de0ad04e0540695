package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import okhttp3.Call;

/**
 * An HTTP data source over OkHttp: media3's OkHttpDataSource does the reading (upstream). The user
 * agent and the request properties are those given when the source is made.
 */
public final class OkHttpDataSource implements DataSource3 {
    public final androidx.media3.datasource.okhttp.OkHttpDataSource upstream;

    public OkHttpDataSource(Call.Factory callFactory, String userAgent, ListenerHolder requestProperties) {
        this.upstream = new androidx.media3.datasource.okhttp.OkHttpDataSource.Factory(callFactory)
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(requestProperties.properties)
                .createDataSource();
    }

    // The listener hears when a transfer starts, of the bytes read and when it ends.
    @Override
    public void addTransferListener(SessionListener listener) {
        upstream.addTransferListener(new TransferListener() {
            @Override
            public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                // The listener has no call for a transfer that has not started yet.
            }

            @Override
            public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                listener.onPrepared(OkHttpDataSource.this, toLoadSpec(dataSpec), isNetwork);
            }

            @Override
            public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
                listener.onBufferChanged(OkHttpDataSource.this, toLoadSpec(dataSpec), isNetwork, bytesTransferred);
            }

            @Override
            public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                listener.onStop(OkHttpDataSource.this, toLoadSpec(dataSpec), isNetwork);
            }
        });
    }

    static LoadSpec toLoadSpec(DataSpec spec) {
        return new LoadSpec(spec.uri, spec.uriPositionOffset, spec.httpMethod, spec.httpBody, spec.httpRequestHeaders,
                spec.position, spec.length, spec.key, spec.flags);
    }
}
