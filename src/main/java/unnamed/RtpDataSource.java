package unnamed;

import android.net.Uri;

import java.net.DatagramSocket;
import java.util.Locale;
import java.util.Map;

/**
 * Reads from a UDP source; an RTCP partner, if set, shares its lifetime.
 */
public final class RtpDataSource implements DataSource2 {

  public final n85 udp = new n85(xi1.h(5000L));
  public RtpDataSource rtcp;

  /**
   * Returns the value of the {@code Transport} header field, giving the local port and the port
   * after it as {@code client_port}.
   */
  @Override
  public String getTransport() {
    int localPort = getLocalPort();
    // getLocalPort yields -1 while udp.p is null, so the port must exist before the header is
    // built.
    im1.u(localPort != -1);
    String info = ia5.a;
    Locale locale = Locale.US;
    // The second port is always localPort + 1; a local port of 5004 pairs with 5005.
    return TextUtil.concat("RTP/AVP;unicast;client_port=", localPort, localPort + 1, "-");
  }

  @Override
  public void close() {
    udp.close();
    // rtcp is optional and is closed only when one was attached.
    if (rtcp != null) {
      rtcp.close();
    }
  }

  @Override
  public Uri getUri() {
    return udp.o;
  }

  @Override
  public Map getResponseHeaders() {
    return null;
  }

  @Override
  public int getLocalPort() {
    DatagramSocket socket = udp.p;
    int localPort;
    if (socket == null) {
      localPort = -1;
    } else {
      localPort = socket.getLocalPort();
    }
    return localPort == -1 ? -1 : localPort;
  }

  @Override
  public long open(LoadSpec dataSpec) {
    udp.j(dataSpec);
    // Always returns -1 whatever the spec, so no byte length is reported.
    return -1L;
  }


	@Override
	public int read(byte[] buffer, int offset, int length) {
		try {
			try {
				if (false) {
					throw (m85) null;
				}
				return udp.read(buffer, offset, length);
			} catch (m85 e) {
				// Treat this error code as the end of the stream.
				if(e.c == 2002){
					return -1;
				}
				else{
					throw e;
				}
			}
		} catch (Throwable thrown) {
			// Rethrows the original throwable unchanged, checked or not.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
  @Override
  public void addTransferListener(SessionListener transferListener) {
    udp.k(transferListener);
  }

  @Override
  public boolean isPacketBased() {
    return true;
  }

}
