package unnamed;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import com.lanmo.android.lab.R;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.LongConsumer;

/**
 * The sliders of the seek step sheet (SliderSettingsFragment): each shows a step of 5 to 60
 * seconds and hands a new step to the player in milliseconds; reset puts both back to 10 seconds.
 * It also serves an RTSP session: as its message sender (extra the session, number the next
 * CSeq) it builds, sends and retries requests; as a reply it holds the status (number), the
 * headers (value) and the body (extra).
 */
public final class InterpreterOptions {
    public static final long DEFAULT_STEP_MS = 10000L;

    public final SliderBinding binding;
    public final PlayerController controller;
    public final int mode;

    public Object extra;
    public int number;
    public Object value;
    // The last request sent, for a retry with credentials.
    public PendingRequest lastRequest;

    public InterpreterOptions(SliderBinding binding, PlayerController controller, int mode) {
        this.binding = binding;
        this.controller = controller;
        this.mode = mode;
    }

    // The message sender of an RTSP session.
    public InterpreterOptions(SessionRtsp session) {
        this(null, null, -1);
        this.extra = session;
    }

    // An RTSP reply.
    public InterpreterOptions(int status, String body, HeaderMap headers) {
        this(null, null, -1);
        this.number = status;
        this.extra = body;
        this.value = headers;
    }

    /**
     * A request of the session with the next CSeq, the session id (when set), credentials once a
     * challenge came, and the extra headers.
     */
    public PendingRequest buildRequest(int method, String sessionId, Map<String, String> extraHeaders, Uri uri) {
        SessionRtsp session = (SessionRtsp) extra;
        RecyclerViewHelper headers = new RecyclerViewHelper(sessionId, number++);
        if (session.authInfo != null && session.userInfo != null) headers.putHeader("Authorization", authorization(session, method, uri));
        for (Map.Entry<String, String> header : extraHeaders.entrySet()) headers.putHeader(header.getKey(), header.getValue());
        return new PendingRequest(uri, method, new HeaderMap(headers), "");
    }

    // Sends the request over the session's connection; it waits for its reply under its CSeq.
    public void send(PendingRequest request) {
        SessionRtsp session = (SessionRtsp) extra;
        session.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        lastRequest = request;
        ArrayList<String> lines = new ArrayList<>();
        lines.add(Patterns.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<Object, Collection<Object>> header : request.headers.values.map.entrySet()) {
            for (Object headerValue : header.getValue()) lines.add(header.getKey() + ": " + headerValue);
        }
        lines.add("");
        lines.add(request.body);
        session.connection.send(new RtspMessageLines(lines));
    }

    // Sends the last request again, now with the credentials the challenge asked for.
    public void retryWithAuth() {
        PendingRequest last = lastRequest;
        if (last == null) return;
        LinkedHashMap<String, String> extraHeaders = new LinkedHashMap<>();
        for (Map.Entry<Object, Collection<Object>> header : last.headers.values.map.entrySet()) {
            String name = (String) header.getKey();
            if (name.equals("CSeq") || name.equals("User-Agent") || name.equals("Session") || name.equals("Authorization")) continue;
            for (Object headerValue : header.getValue()) extraHeaders.put(name, (String) headerValue);
        }
        send(buildRequest(last.method, ((SessionRtsp) extra).sessionId, extraHeaders, last.uri));
    }

    // Basic sends user:password; Digest the MD5 response to the challenge's nonce.
    static String authorization(SessionRtsp session, int method, Uri uri) {
        SessionRtsp.AuthInfo auth = session.authInfo;
        Redirect user = session.userInfo;
        if (auth.scheme == 1) {
            return "Basic " + Base64.encodeToString((user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        String ha1 = md5(user.username + ":" + auth.realm + ":" + user.password);
        String ha2 = md5(Patterns.methodName(method) + ":" + uri);
        String response = md5(ha1 + ":" + auth.nonce + ":" + ha2);
        String header = String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"", user.username, auth.realm, auth.nonce, uri, response);
        return auth.opaque == null || auth.opaque.isEmpty() ? header : header + ", opaque=\"" + auth.opaque + "\"";
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.US, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void bindSlider(Slider slider, MaterialTextView label, long valueMs, LongConsumer consumer) {
        int labelRes = slider == binding.firstSlider ? R.string.player_seek_forward : R.string.player_seek_back;
        slider.setValueFrom(5);
        slider.setValueTo(60);
        slider.setStepSize(5);
        // A step the slider can't show starts at the nearest one.
        float seconds = Math.max(5, Math.min(60, Math.round(valueMs / 5000f) * 5));
        slider.setValue(seconds);
        label.setText(label.getContext().getString(labelRes, (int) seconds));
        slider.addOnChangeListener((view, value, fromUser) -> {
            label.setText(label.getContext().getString(labelRes, (int) value));
            if (fromUser) consumer.accept((long) value * 1000L);
        });
    }

    // Both steps back to 10 seconds.
    public final void reset() {
        new PositionConsumer(controller, 0).accept(DEFAULT_STEP_MS);
        new PositionConsumer(controller, 1).accept(DEFAULT_STEP_MS);
        ((Slider) binding.firstSlider).setValue(DEFAULT_STEP_MS / 1000f);
        ((Slider) binding.secondSlider).setValue(DEFAULT_STEP_MS / 1000f);
    }
}
