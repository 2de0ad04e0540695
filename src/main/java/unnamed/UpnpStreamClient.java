/*
 * Adapts jUPnP's stream client to OkHttp: createRequest turns a UPnP request message into a
 * prepared Call, createCallable hands that Call to a CallableDispatcher, abort cancels it, and
 * stop cancels all calls and ends the client's thread pool. One OkHttpClient serves every request.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.transport.spi.AbstractStreamClient;

/** The UPnP stream client: jUPnP's HTTP requests (descriptors, SOAP actions, events) sent with OkHttp. */
public final class UpnpStreamClient extends AbstractStreamClient<StreamClientConfig, Call> {
    public final StreamClientConfig configuration;
    public final OkHttpClient client;

    public UpnpStreamClient(StreamClientConfig configuration) {
        this.configuration = configuration;
        // callTimeout bounds the whole call, from connecting to reading the reply; a configured 0
        // means no limit.
        this.client = new OkHttpClient.Builder().callTimeout(configuration.getTimeoutSeconds(), TimeUnit.SECONDS).build();
    }

    @Override
    public StreamClientConfig getConfiguration() {
        return configuration;
    }

    @Override
    protected Call createRequest(StreamRequestMessage message) {
        Request.Builder builder = new Request.Builder().url(message.getUri().toString());
        for (Map.Entry<String, List<String>> entry : message.getHeaders().entrySet()) {
            // addHeader keeps every value, so two values under one name become two header lines
            // instead of the last replacing the first.
            for (String value : entry.getValue()) builder.addHeader(entry.getKey(), value);
        }
        RequestBody body = null;
        if (message.hasBody()) {
            MediaType type = message.getContentTypeHeader() == null ? null : MediaType.parse(message.getContentTypeHeader().getString());
            // An absent or unparseable content type leaves type null, and a text body is then sent
            // as UTF-8.
            body = message.getBodyType() == UpnpMessage.BodyType.STRING ? RequestBody.create(message.getBodyString(), type) : RequestBody.create(message.getBodyBytes(), type);
        }
        // OkHttp rejects a body on GET or HEAD and a null body on POST.
        builder.method(message.getOperation().getHttpMethodName(), body);
        return client.newCall(builder.build());
    }

    // The call runs on jUPnP's executor; its reply becomes a UPnP response message.
    @Override
    @SuppressWarnings("unchecked")
    protected Callable<StreamResponseMessage> createCallable(StreamRequestMessage message, Call call) {
        return new CallableDispatcher(call, 3);
    }

    @Override
    protected void abort(Call call) {
        call.cancel();
    }

    @Override
    protected boolean logExecutionException(Throwable t) {
        return false;
    }

    @Override
    public void stop() {
        // Cancelling first ends running and queued calls before the pool that runs asynchronous
        // calls shuts down.
        client.dispatcher().cancelAll();
        client.dispatcher().executorService().shutdown();
    }
}
