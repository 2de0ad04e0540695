/*
 * Adapts a java.net Socket to jupnp's Connection interface. It reports the socket's addresses and
 * open state, and equality and hashing follow the wrapped socket.
 */
package unnamed;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Objects;

import org.jupnp.model.message.Connection;

public final class SocketConnection extends ValueObject implements Connection {

    public final Socket socket;

    public SocketConnection(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SocketConnection) {
            SocketConnection connection = (SocketConnection) obj;
            // Objects.equals lets two wrappers around null sockets compare equal. hashCode follows
            // the same rule, so equal wrappers hash alike.
            if (Objects.equals(this.socket, connection.socket)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final InetAddress getLocalAddress() {
        return this.socket.getLocalAddress();
    }

    @Override
    public final InetAddress getRemoteAddress() {
        // getInetAddress returns the remote peer's address, or null while the socket is
        // unconnected.
        return this.socket.getInetAddress();
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.socket);
    }

    @Override
    public final boolean isOpen() {
        // isClosed only turns true after close is called on this socket, so a peer that hung up
        // still reads as open.
        return !this.socket.isClosed();
    }

    @Override
    public final String toString() {
        Object[] values = {this.socket};
        // The name list holds a single name, so the result reads SocketConnection[c=<socket>].
        String[] names = "c".length() == 0 ? new String[0] : "c".split(";");
        StringBuilder sb = new StringBuilder(SocketConnection.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
