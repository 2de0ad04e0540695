package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

/**
 * Reads UDP datagrams from the host and port of a uri (joining the group of a multicast address).
 * o is the uri and p the socket while open; reads time out after socketTimeoutMs.
 */
public final class n85 {
    public final int socketTimeoutMs;
    public final byte[] packetBuffer = new byte[2000];
    public final DatagramPacket packet = new DatagramPacket(packetBuffer, 0, packetBuffer.length);
    public SessionListener transferListener;
    public Uri o;
    public DatagramSocket p;
    public int packetRemaining;

    public n85(int socketTimeoutMs) {
        this.socketTimeoutMs = socketTimeoutMs;
    }

    public void k(SessionListener transferListener) {
        this.transferListener = transferListener;
    }

    /** Opens the socket; a failure is rethrown as m85 without being declared. */
    public long j(LoadSpec dataSpec) {
        o = dataSpec.uri;
        try {
            InetAddress address = InetAddress.getByName(o.getHost());
            InetSocketAddress socketAddress = new InetSocketAddress(address, o.getPort());
            if (address.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                p = multicastSocket;
            } else {
                p = new DatagramSocket(socketAddress);
            }
            p.setSoTimeout(socketTimeoutMs);
        } catch (IOException e) {
            throw Media3Bridge.sneakyThrow(new m85(e, 2001));
        }
        return -1;
    }

    /** Copies the current datagram out, receiving the next one when it is used up. */
    public int read(byte[] buffer, int offset, int length) throws m85 {
        if (length == 0) {
            return 0;
        }
        if (packetRemaining == 0) {
            try {
                p.receive(packet);
            } catch (SocketTimeoutException e) {
                throw new m85(e, 2002);
            } catch (IOException e) {
                throw new m85(e, 2001);
            }
            packetRemaining = packet.getLength();
        }
        int packetOffset = packet.getLength() - packetRemaining;
        int count = Math.min(packetRemaining, length);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, count);
        packetRemaining -= count;
        return count;
    }

    public void close() {
        o = null;
        if (p != null) {
            p.close();
            p = null;
        }
        packetRemaining = 0;
    }
}
