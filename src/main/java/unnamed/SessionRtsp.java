package unnamed;

import android.net.Uri;
import android.util.SparseArray;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The client side of an RTSP session: its uri and credentials, the connection, the requests
 * waiting for replies (by CSeq), the session id and timeout, and the tracks still to set up.
 * state: -1 not set up, 0 setting up, 1 ready, 2 playing. Replies are handled by DeferredAction2
 * kind 10.
 */
public final class SessionRtsp {
    public static final Pattern SESSION_PATTERN = Patterns.SESSION_HEADER;
    static final Pattern SMIL_SOURCE = Pattern.compile("src=\"([^\"]+)\"");

    /** An authentication challenge: scheme 1 Basic or 2 Digest. */
    public static final class AuthInfo {
        public int scheme;
        public String realm;
        public String nonce;
        public String opaque;
    }

    /** Told when playback starts (with the start position and the tracks' RTP timing) or fails. */
    public interface PlaybackListener {
        void onPlaybackStarted(long startPositionUs, List timings);

        void onPlaybackError(IOException error);
    }

    public final InterpreterOptions messageSender = new InterpreterOptions(this);
    public final SparseArray pendingRequests = new SparseArray();
    public final ArrayDeque<Uri> pendingSetups = new ArrayDeque<>();
    public final ResultLogger errorListener;
    public final PlaybackListener playbackListener;
    public Uri uri;
    public Redirect userInfo;
    public AuthInfo authInfo;
    public boolean authRetried;
    public int redirectCount;
    public RtspMessageChannel connection;
    public String sessionId;
    public long sessionTimeoutMs = Patterns.DEFAULT_SESSION_TIMEOUT_MS;
    public int state = -1;
    public KeepAliveTask keepAliveTask;
    public long pendingSeekPositionUs = -9223372036854775807L;
    // The next pair of interleaved channels a SETUP asks for.
    public int nextChannel;

    public SessionRtsp(Uri uri, ResultLogger errorListener, PlaybackListener playbackListener) {
        this.uri = uri;
        this.userInfo = Patterns.parseUserInfo(uri);
        this.errorListener = errorListener;
        this.playbackListener = playbackListener;
    }

    // A socket to the uri's host, on port 554 unless the uri names one.
    public Socket openSocket(Uri uri) throws IOException {
        if (uri.getHost() == null) throw new IOException("No host in " + uri);
        return new Socket(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 554);
    }

    /**
     * The stream a SMIL description points to (its first src), or null when the description is
     * not SMIL.
     */
    public static Uri parseSmilRedirect(Uri base, String body, String contentType) {
        if (contentType == null || !contentType.contains("smil")) return null;
        Matcher matcher = SMIL_SOURCE.matcher(body);
        return matcher.find() ? RtpInfoParser.resolve(base, matcher.group(1)) : null;
    }

    // Failures while playing go to the playback listener, earlier ones to the error listener.
    public void dispatchError(Throwable error) {
        if (state == 2) {
            playbackListener.onPlaybackError(error instanceof IOException ? (IOException) error : new UnexpectedResponse(error));
        } else {
            errorListener.onError(error.getMessage() == null ? error.toString() : error.getMessage(), error);
        }
    }

    // The description's tracks are set up one after another, then playback starts.
    public void onDescribeResponse(MessageUtil response) {
        HeaderMap headers = (HeaderMap) response.controller;
        SdpParser.Description description = (SdpParser.Description) response.guard;
        String contentBase = headers.get("Content-Base");
        Uri base = contentBase == null ? uri : Uri.parse(contentBase);
        for (SdpParser.Media media : description.media) {
            if (media.control != null) pendingSetups.add(media.control.equals("*") ? base : RtpInfoParser.resolve(base, media.control));
        }
        if (pendingSetups.isEmpty()) {
            errorListener.onError("No playable track.", null);
            return;
        }
        state = 0;
        continueSetup();
    }

    /** Sends SETUP for the next track (over TCP, interleaved), or PLAY once all are set up. */
    public void continueSetup() {
        Uri track = pendingSetups.poll();
        if (track == null) {
            long startUs = pendingSeekPositionUs == -9223372036854775807L ? 0L : pendingSeekPositionUs;
            play(startUs);
            return;
        }
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + nextChannel + "-" + (nextChannel + 1);
        nextChannel += 2;
        messageSender.send(messageSender.buildRequest(10, sessionId, CompactMap.create(1, new Object[]{"Transport", transport}, null), track));
    }

    // After a PAUSE the session is ready again; a seek waiting for it plays from its position.
    public void onPauseResponse() {
        state = 1;
        if (pendingSeekPositionUs != -9223372036854775807L) play(pendingSeekPositionUs);
    }

    void play(long startUs) {
        String range = String.format(java.util.Locale.US, "npt=%.3f-", startUs / 1000000.0);
        messageSender.send(messageSender.buildRequest(6, sessionId, CompactMap.create(1, new Object[]{"Range", range}, null), uri));
    }
}
