package unnamed;

import java.io.InputStream;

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
    public abstract InterceptResponse handleRequest(InterceptRequest req, StateStore ss);
}
