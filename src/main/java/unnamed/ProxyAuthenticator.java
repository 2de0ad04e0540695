/*
 * OkHttp authenticator that answers proxy challenges with a Proxy-Authorization header built from
 * the configured proxy credentials.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ProxyAuthenticator implements Authenticator {
    public final ProxySettings proxyCredentials;

    public ProxyAuthenticator(ProxySettings proxySettings) {
        this.proxyCredentials = proxySettings;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        block2:
        {
            if (route == null) break block2;
            // A request that already carries the header gets null, so OkHttp stops rather than
            // retrying the same credentials.
            if (response.request().header("Proxy-Authorization") == null) {
                Object object;
                Proxy proxy = route.proxy();
                SocketAddress socketAddress = proxy.address();
                // The credential is the first non-null value left after filtering entries by the
                // request host, mapping each with the proxy host name and filtering again. Any
                // other proxy address type gets no header.
                if (socketAddress instanceof InetSocketAddress && (object = (String)this.proxyCredentials.entries.stream().filter(new BoundPredicate(this, response.request().url().host(), 20)).map(new MappingFunction(((InetSocketAddress)socketAddress).getHostName(), 6)).filter(new FilterFunction(4)).findFirst().orElse(null)) != null) {
                    object = response.request().newBuilder().header("Proxy-Authorization", AuthEncoder.encode((String)object)).build();
                    return (Request) object;
                }
            }
        }
        return null;
    }
}
