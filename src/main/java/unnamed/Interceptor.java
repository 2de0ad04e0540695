package unnamed;

import java.io.InputStream;

import org.tukaani.xz.FinishableOutputStream;

/**
 * Base class for interceptors of streams and requests.
 */
public abstract class Interceptor implements Cloneable {
    /**
     * Wraps a stream.
     *
     * @param is the stream to wrap
     * @param ss state of this transfer
     * @return the wrapped {@link InputStream}
     */
    public abstract InputStream wrapStream(InputStream is, StateStore ss);

    /**
     * Intercepts the request
     *
     * @param req request
     * @param ss  state of this transfer
     * @return response
     */
    public abstract FinishableOutputStream handleRequest(FinishableOutputStream req, StateStore ss);
}
