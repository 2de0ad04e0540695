package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.github.catvod.crawler.DebugLogStore;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's local HTTP server on 127.0.0.1 and the LAN address. It answers other devices and
 * the debug page: GET / is the web management page, GET /device gives this device (JSON), GET /debug/logs the debug log, and
 * /action?do=push (form "url") opens the address for playback, /action?do=cast (forms "device"
 * and "history") shows the title another device cast, /remote/trust/setup (form "server",
 * "enable") sets this device's trust server.
 */
public final class LocalHttpServer implements Runnable {
    public final int port;
    public final ExecutorService workers = Executors.newCachedThreadPool();
    public ServerSocket serverSocket;
    public int timeout;

    public LocalHttpServer(int port) {
        this.port = port;
    }

    // Binds the port and serves on a background thread; an idle client is dropped after timeout
    // milliseconds. A port in use fails here.
    public void start(int timeout) throws IOException {
        this.timeout = timeout;
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        this.serverSocket = socket;
        Thread thread = new Thread(this, "LocalHttpServer-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                client.setSoTimeout(timeout);
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                if (serverSocket.isClosed()) return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                respond(socket.getOutputStream(), 400, "text/plain", "Bad Request");
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int split = line.indexOf(':');
                if (split > 0) headers.put(line.substring(0, split).trim().toLowerCase(Locale.ROOT), line.substring(split + 1).trim());
            }
            int length = 0;
            try {
                length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            } catch (NumberFormatException ignored) {
            }
            byte[] body = in.readNBytes(Math.max(0, length));
            String target = parts[1];
            int query = target.indexOf('?');
            String path = query < 0 ? target : target.substring(0, query);
            Map<String, String> params = parseForm(query < 0 ? "" : target.substring(query + 1));
            if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            handle(socket.getOutputStream(), path, params);
        } catch (Exception ignored) {
        }
    }

    private void handle(OutputStream out, String path, Map<String, String> params) throws IOException {
        switch (path) {
            case "/":
                // The web management page (ManageService): send an address to play, read the log.
                respond(out, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>管理页</title></head><body>"
                        + "<form method=\"post\" action=\"/action?do=push\"><input name=\"url\" size=\"60\"> <button>推送播放</button></form>"
                        + "<p><a href=\"/debug/logs\">调试日志</a></p></body></html>");
                return;
            case "/device":
                respond(out, 200, "application/json; charset=utf-8", Device.get().toString());
                return;
            case "/debug/logs":
                respond(out, 200, "text/plain; charset=utf-8", DebugLogStore.text());
                return;
            case "/action":
                // The sending device counts only an "OK" answer as done.
                boolean done = action(params);
                respond(out, done ? 200 : 400, "text/plain; charset=utf-8", done ? "OK" : "");
                return;
            case "/remote/trust/setup":
                // The remote-trust setup of this device (its QR code on the remote-trust page): the
                // trust server is entered here, on a phone, instead of on the TV.
                if (params.containsKey("server")) {
                    boolean saved = ConfigUtils.saveProfile(params.get("server").trim(), params.containsKey("enable"), true);
                    respond(out, saved ? 200 : 400, "text/plain; charset=utf-8", saved ? "OK" : "No trust server");
                    return;
                }
                respond(out, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>远程信任</title></head><body>"
                        + "<form method=\"post\" action=\"/remote/trust/setup\"><input name=\"server\" size=\"40\" value=\"" + android.text.Html.escapeHtml(Prefs.getString("remote_trust_server", "")) + "\">"
                        + " <label><input type=\"checkbox\" name=\"enable\" checked> 启用</label> <button>保存</button></form></body></html>");
                return;
            default:
                respond(out, 404, "text/plain", "Not Found");
        }
    }

    // Runs the action of the request; false when it is unknown or lacks its data.
    private boolean action(Map<String, String> params) {
        String name = params.getOrDefault("do", "");
        if (name.equals("push")) {
            String url = params.get("url");
            if (url == null || url.isEmpty()) return false;
            // The home screen opens a viewed address as a video, or a playlist as a config.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(App.context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            App.context.startActivity(intent);
            return true;
        }
        if (name.equals("cast")) {
            Device sender = Device.objectFrom(params.getOrDefault("device", ""));
            History history = params.containsKey("history") ? App.instance.gson.fromJson(params.get("history"), History.class) : null;
            if (sender == null || history == null) return false;
            EventBus.getDefault().post(new ReceiveViewModel(history, history.getSiteKey(), sender));
            return true;
        }
        return false;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int split = pair.indexOf('=');
            String key = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : "Bad Request";
        String head = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\nAccess-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
