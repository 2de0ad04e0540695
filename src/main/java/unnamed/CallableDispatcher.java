/*
 * Runs one blocking job, chosen by taskType, on the input and returns its result: it parses live
 * or channel beans, parses an XML byte stream, executes an OkHttp call and converts the reply into
 * a UPnP stream response, reads a pack reverse index from a supplier, or stringifies a JavaScript
 * array. Each case casts input to the type it expects. Any exception a job throws leaves call()
 * unchanged, for whoever runs the Callable to handle.
 */
package unnamed;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Live;
import com.whl.quickjs.wrapper.JSArray;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.concurrent.Callable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import okhttp3.Call;

import org.eclipse.jgit.internal.storage.file.PackBitmapIndex;
import org.eclipse.jgit.internal.storage.file.PackReverseIndex;
import org.eclipse.jgit.internal.util.ShutdownHook;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpResponse;

public final class CallableDispatcher implements Callable {
    /**
     * Values 0 to 5 pick a job, and any other value treats input as a JSArray.
     */
    public final int taskType;
    public final Object input;

    public CallableDispatcher(Object input, int taskType) {
        this.taskType = taskType;
        this.input = input;
    }

    @Override
    public final Object call() throws UnsupportedEncodingException, InterruptedException, MalformedURLException, ParserConfigurationException, TransformerException, IOException, FormatException, BaseException2 {
        switch (taskType) {
            case 0:
                return JsonParser2.parseLive((Live) input);
            case 1:
                return JsonParser2.parseChannel((Channel) input);
            case 2:
                return XmlParser.parse((ByteArrayInputStream) input, null);
            case 3:
                Call               call     = (Call) input;
                StreamResponseMessage message;
                // execute() performs the request synchronously on the thread that runs call().
                okhttp3.Response               response = call.execute();
                try {
                    message = new StreamResponseMessage(new UpnpResponse(response.code(), response.message()));
                    UpnpHeaders headers = new UpnpHeaders();
                    // Each response header name is passed to a DispatchConsumer (mode 6) that
                    // holds both the response and the target headers.
                    response.headers().names().forEach(new DispatchConsumer(response, headers, 6));
                    message.setHeaders(headers);
                    byte[] bytes = response.body().bytes();
                    // A zero-length body leaves the message body unset.
                    if (bytes.length > 0) {
                        message.setBodyCharacters(bytes);
                    }
                } catch (Throwable t) {
                    if (response != null) {
                        try {
                            response.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                    throw t;
                }
                // The body has already been read into bytes, so the returned message does not need
                // the response to stay open.
                response.close();
                return message;
            case 4:
                // An IOException from the supplier propagates out of call().
                return (PackReverseIndex) ((PackBitmapIndex.SupplierWithIOException) input).get();
            case 5:
                // JGit's shutdown cleanup is private to JGit, which runs it from its own shutdown
                // hook; no caller builds this kind.
                throw new UnsupportedOperationException("shutdown cleanup of " + (ShutdownHook) input);
            default:
                return ((JSArray) input).stringify();
        }
    }
}
