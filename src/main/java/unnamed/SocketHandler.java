/*
 * Serves one HTTP/1.1 exchange per accepted socket. The request line gives the method and path,
 * header lines go into UpnpHeaders, and the body is read using Content-Length. The request is
 * passed to UpnpStream.process, and a null answer becomes a 404. write then sends the status, the
 * headers, its own Content-Length and Connection: close. The socket is closed after that single
 * exchange, and anything thrown along the way goes to responseException.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.transport.spi.UpnpStream;

/**
 * Serves one HTTP/1.1 request of a UPnP peer on an accepted socket: the request is read, handed to
 * jUPnP's protocols, and the response written back; the socket is then closed.
 */
public final class SocketHandler extends UpnpStream {
    public final Socket socket;

    public SocketHandler(ProtocolFactory protocolFactory, Socket socket) {
        super(protocolFactory);
        this.socket = socket;
    }

    @Override
    public void run() {
        // The try-with-resources closes the socket on every path, including the early returns
        // below, so each connection carries exactly one request.
        try (Socket socket = this.socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            // A peer that closes without sending anything gives null here, and nothing is written
            // back.
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            // For example, "GET /desc.xml HTTP/1.1" splits into the method, the path and the
            // version; only the first two are used.
            if (parts.length < 2) return;
            UpnpHeaders headers = new UpnpHeaders();
            int length = 0;
            // Headers run until the empty line that ends the HTTP head, or until the stream ends.
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                // Lines with no colon, or with a colon first, carry no name and are skipped.
                if (colon <= 0) continue;
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                headers.add(name, value);
                // The last Content-Length seen wins. A non-numeric value throws here and reaches
                // responseException.
                if (name.equalsIgnoreCase("Content-Length")) length = Integer.parseInt(value);
            }
            // The body comes from the same buffered stream as the header lines, so bytes buffered
            // past the blank line are not lost. A length of 0, including when no Content-Length
            // was sent, reads nothing, and a stream that ends early gives fewer bytes.
            byte[] body = in.readNBytes(length);
            StreamRequestMessage request = new StreamRequestMessage(UpnpRequest.Method.getByHttpName(parts[0]), URI.create(parts[1]));
            request.setConnection(new SocketConnection(socket));
            request.setHeaders(headers);
            if (body.length > 0) request.setBodyCharacters(body);
            // A null from process means no protocol produced an answer.
            StreamResponseMessage response = process(request);
            if (response == null) response = new StreamResponseMessage(new org.jupnp.model.message.UpnpResponse(404, "Not Found"));
            // The response is written before responseSent reports it.
            write(socket.getOutputStream(), response);
            responseSent(response);
        } catch (Throwable e) {
            // Parse, URI and I/O failures all land here, after the socket has been closed by the
            // try.
            responseException(e);
        }
    }

    // A header line without its CR LF, or null at the end of the stream.
    public static String readLine(InputStream in) throws IOException {
        // Each byte becomes one ISO-8859-1 char. A CR is dropped wherever it appears and an LF
        // ends the line, so "Host: x\r\n" gives "Host: x".
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        // An empty line returns "", which ends the header loop. A last line with no LF is still
        // returned, and null is returned only when the stream ends with nothing read.
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.ISO_8859_1.name());
    }

    public static void write(OutputStream out, StreamResponseMessage response) throws IOException {
        // String bodies are encoded as UTF-8 first, so the Content-Length written below counts
        // bytes rather than chars.
        byte[] body = response.hasBody() ? (response.getBodyType() == UpnpMessage.BodyType.STRING ? response.getBodyString().getBytes(StandardCharsets.UTF_8) : response.getBodyBytes()) : new byte[0];
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.getOperation().getStatusCode()).append(' ').append(response.getOperation().getStatusMessage()).append("\r\n");
        for (Map.Entry<String, List<String>> entry : response.getHeaders().entrySet()) {
            // The response's own Content-Length is dropped and replaced by the length of the bytes
            // actually sent.
            if (entry.getKey().equalsIgnoreCase("Content-Length")) continue;
            for (String value : entry.getValue()) head.append(entry.getKey()).append(": ").append(value).append("\r\n");
        }
        // Connection: close tells the peer the socket ends after this response.
        head.append("Content-Length: ").append(body.length).append("\r\n").append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
