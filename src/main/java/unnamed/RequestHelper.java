/*
 * Multi-role helper: each constructor picks a kind and fills primary, secondary and tertiary with
 * objects for that role, and each method casts those fields back to the types its role needs.
 * Roles include DRM key and provisioning requests built on a DataSource.Factory, a cache editor
 * over a CacheStore entry, and a tree printer that decides indentation and whitespace flags per
 * node. Others are extractor output wrapping with per-track wrappers, RTSP track creation, and a
 * guarded Glide registry builder. The boolean active is shared state whose meaning depends on the
 * role: forced default URL, inside a tag with option 64, enabled, recursion guard, or a track
 * seen. Each method must be called only on an object built for its role, since a mismatched field
 * fails the cast.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

public class RequestHelper implements LicenseProvider, NodeWriter, EventListener2, ExtractorHost {
    /**
     * Selects the branch in methods that serve more than one role: kind 7 takes the RTSP paths in
     * forwardEvent, invalidateAll and getOrCreateTrack, and other values take the extractor paths.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public boolean active;

    /**
     * Kind 0: keeps the application context, posts to the given looper through tertiary, and
     * builds an EventDispatcher on the forwarding looper that refers back to this object.
     */
    public RequestHelper(Context context, Looper looper,
                         Looper forwardingEventLooper, Settings eventListeners) {
        this.kind = 0;
        this.primary = context.getApplicationContext();
        this.tertiary = new MainThreadPoster(new Handler(looper, null));
        this.secondary =
                new EventDispatcher(this, new MainThreadPoster(new Handler(forwardingEventLooper, null)),
                        eventListeners);
    }

    /**
     * Fills rotationMatrix with a rotation built from entries 8 and 10 of accelerationVector,
     * normalised by their length; all other entries stay at identity, and the vector needs at
     * least 11 entries. Example: entries 8 = 3 and 10 = 4 give r = 5, so indices 0 and 10 become
     * 0.8, index 2 becomes 0.6 and index 8 becomes -0.6. If both entries are 0, r is 0 and the
     * four values become NaN.
     */
    public static void setRotationMatrix(float[] rotationMatrix, float[] accelerationVector) {
        Matrix.setIdentityM(rotationMatrix, 0);
        float g = accelerationVector[10];
        float q = accelerationVector[8];
        float r = (float) Math.sqrt(q * q + g * g);

        rotationMatrix[0] = accelerationVector[10] / r;
        rotationMatrix[8] = -accelerationVector[8] / r;

        rotationMatrix[2] = accelerationVector[8] / r;
        rotationMatrix[10] = accelerationVector[10] / r;
    }

    /**
     * True only for a TextNode whose value is blank; null and every other node type give false,
     * which lets the sibling-skipping loops stop at null.
     */
    public static boolean isTrivialNode(CacheSpec node) {
        if (node instanceof TextNode) {
            TextNode text = (TextNode) node;
            return StringUtils.isBlank(text.getValue());
        }
        return false;
    }

    private void ignoreEvent(SeekMap seekMap) {

    }

    /**
     * Kind 7 drops the seek map; every other kind forwards it to the ExtractorHost in primary.
     */
    @Override
    public void forwardEvent(SeekMap seekMap) {
        switch (kind) {
            case 7:
                break;
            default:
                ExtractorHost extractorHost = (ExtractorHost) primary;
                extractorHost.forwardEvent(seekMap);
        }
    }

    /**
     * Sends the provision data as the signedRequest value of a small JSON object. The bytes go in
     * as they are. Needs a DataSource.Factory in primary.
     */
    @Override
    public HttpResponse createLicenseRequest(ProvisionRequest provisionRequest) throws MediaDrmCallbackException {
        // The body is prefix, raw data, then suffix; with 100 bytes of data that is 18 + 100 + 2 =
        // 120 bytes.
        byte[][] parts = new byte[][]{"{\"signedRequest\":\"".getBytes(StandardCharsets.UTF_8), provisionRequest.data, "\"}".getBytes(StandardCharsets.UTF_8)};
        // Lengths are summed in a long so that a total beyond the int range can be caught before
        // the array is allocated.
        long totalLength = 0L;
        byte[][] sources = parts;
        int partCount = parts.length;

        for (int index = 0; index < partCount; ++index) {
            byte[] part = sources[index];
            totalLength += part.length;
        }

        // The total fits only if narrowing to int and widening back gives the same value; for
        // example 3,000,000,000 narrows to a different int and so does not fit.
        int length = (int) totalLength;
        boolean fits;
        if ((long) length == totalLength) {
            fits = true;
        } else {
            fits = false;
        }

        Preconditions.checkArgument("the total number of elements (%s) in the arrays must fit in an int", totalLength, fits);
        byte[] body = new byte[length];
        int offset = 0;

        // Copies the parts back to back, each one starting where the previous one ended.
        for (int partIndex = 0; partIndex < partCount; ++partIndex) {
            byte[] part = sources[partIndex];
            System.arraycopy(part, 0, body, offset, part.length);
            offset += part.length;
        }

        // primary must hold a DataSource.Factory, as the kind 3 constructor provides.
        DataSource.Factory cacheManager = (DataSource.Factory) primary;
        DataSource dataSource = cacheManager.createDataSource();
        String url = provisionRequest.url;
        // Content-Length is the decimal byte count of the body, such as "120" for the example
        // above.
        String contentLength = String.valueOf(body.length);
        Object[] headerValues = new Object[]{"Content-Type", MimeTypes.JSON.toString(), "Content-Length", contentLength};
        Preconditions.checkNotNull(contentLength, "null value in entry: Content-Length=null");
        // Builds a two-entry immutable header map from the pairs in headerValues.
        Map headers = com.google.common.collect.ImmutableMap.of(headerValues[0], headerValues[1], headerValues[2], headerValues[3]);
        return MediaUtils.fetchWithRedirects(dataSource, url, body, headers);
    }

    /**
     * Kind 1: tells the CacheStore to complete this edit with false, marking it unsuccessful.
     */
    public void abortEdit() throws IOException {
        CacheStore cacheStore = (CacheStore) tertiary;
        cacheStore.completeEdit(this, false);
    }

    /**
     * Called on entering each node while printing. Text nodes are escaped with a set of flag bits,
     * elements get an optional newline and indent before their opening tag, and any other node is
     * handled as a DocumentTypeNode. primary, secondary and tertiary must hold the root node, the
     * ConfigManager output and the CodecSettings.
     */
    @Override
    public void writeNode(CacheSpec node, int depth) {
        Class<?> nodeClass = node.getClass();
        CodecSettings nodeSettings = (CodecSettings) tertiary;
        ConfigManager configManager = (ConfigManager) secondary;

        if (nodeClass == TextNode.class) {
            // Flags start at 0; while active, inside a tag with option 64, only bit 1 is added
            // below, so the text is escaped with flags 1.
            int sgmlDeclState = 0;
            TextNode text = (TextNode) node;
            if (!active) {
                // Outside such a tag bit 4 is set; the checks below may widen it to 12 on the left
                // side and add 16 on the right.
                sgmlDeclState = 4;
                if (isInlineBreak(text.parentNode)) {
                    CacheSpec left = text.previousSibling();
                    CacheSpec right = text.nextSibling();
                    // The left bits apply when there is no previous sibling, or when that sibling
                    // is non-text, passes shouldIndent and, if it is a Node, also passes
                    // isInlineBreak.
                    if ((!(left instanceof Node) || isInlineBreak(left))
                            && (left == null || (!(left instanceof TextNode) && shouldIndent(left)))) {
                        sgmlDeclState = 12;
                    }
                    // The right bit applies when there is no next sibling or it is a non-text node
                    // that shouldIndent accepts. Otherwise blank text siblings are skipped, and
                    // the bit is set only if the first remaining sibling is text starting with
                    // whitespace.
                    if (right == null || (!(right instanceof TextNode)
                            && shouldIndent(right))) {
                        sgmlDeclState |= 16;
                    } else {
                        while (isTrivialNode(right)) {
                            right = right.nextSibling();
                        }
                        if (right instanceof TextNode) {
                            int firstCodePoint =
                                    ((DocumentTypeNode) right).getValue().codePointAt(0);
                            if (StringUtils.isWhitespace(firstCodePoint)) {
                                sgmlDeclState |= 16;
                            }
                        }
                    }
                }
                // Non-blank text under a break parent gets a newline and indent first when
                // shouldIndent accepts it.
                if (!StringUtils.isBlank(text.getValue())) {
                    if (isInlineBreak(text.parentNode) && shouldIndent(text)) {
                        writeIndent(depth);
                    }
                }
            }
            // Bit 1 is set for every text node, inside or outside a tag with option 64.
            sgmlDeclState=sgmlDeclState | 1;
            TextWriter.escape(text.getValue(),configManager,nodeSettings.mode,nodeSettings.charset,sgmlDeclState);
        } else if (node instanceof Node) {
            Node node1 = (Node) node;
            // Elements are indented before their opening tag. Entering a tag with option 64 sets
            // active, which turns off indentation and the whitespace bits for everything inside
            // until exitNode clears it.
            if (shouldIndent(node1)) {
                writeIndent(depth);
            }
            node1.outerHtmlHead(configManager,nodeSettings);
            if (node1.tag.hasOption(64)) {
                active = true;
            }
        } else {
            CacheSpec documentTypeNode = (DocumentTypeNode) node;
            if (shouldIndent(documentTypeNode)) {
                writeIndent(depth);
            }
            documentTypeNode.outerHtmlHead(configManager,nodeSettings);
        }
    }

    /**
     * Kind 1: under the CacheStore lock, checks that this editor still owns the entry and marks
     * the first value as written when the entry is not yet readable. It then ensures the cache
     * directory exists and returns the first dirty file.
     */
    public File getTempFile() {
        CacheStore cacheStore = (CacheStore) tertiary;
        synchronized (cacheStore) {
            CacheEntry4 entry = (CacheEntry4) primary;
            // An editor that is no longer the entry's current editor gets an
            // IllegalStateException.
            if (entry.currentEditor != this) throw new IllegalStateException();

            if (!entry.readable) {
                // The constructor allocated secondary only when the entry was not readable,
                // matching this branch.
                boolean[] written = (boolean[]) secondary;
                written[0] = true;
            }
            File file = ((CacheEntry4) primary).dirtyFiles[0];

            ((CacheStore) tertiary).directory.mkdirs();

            return file;
        }
    }

    /**
     * Appends a newline and then padding for depth, capped at 30. Depths below 21 take the cached
     * StringUtils.padding entry and larger ones build a string of that many spaces, so 25 gives 25
     * spaces and 40 gives 30. A negative depth fails the Clamp check after the newline is already
     * written.
     */
    public void writeIndent(int depth) {
        ConfigManager w = ((ConfigManager) secondary).append('\n');
        Clamp.checkArgument("width must be >= 0", depth >= 0);
        depth = Math.min(depth, 30);
        String padding;
        if (depth < 21) {
            padding = StringUtils.padding[depth];
        } else {
            char[] spaces = new char[depth];

            for (int index = 0; index < depth; index++) {
                spaces[index] = ' ';
            }
            String built = String.valueOf(spaces);
            padding = built;
        }
        w.appendText(padding);
    }

    /**
     * Called on leaving each node. For an element it finds the first non-blank child, writes a
     * newline and indent before the closing tag when shouldIndent accepts that child, then writes
     * the tail.
     */
    @Override
    public void exitNode(CacheSpec node, int depth) {
        if (node instanceof Node) {
            Node element = (Node) node;
            CacheSpec left = element.firstChild();
            while (isTrivialNode(left)) {
                left = left.nextSibling();
            }
            if (shouldIndent(left)) {
                writeIndent(depth);
            }
            element.outerHtmlTail((ConfigManager) secondary, (CodecSettings) tertiary);
            // Leaving a tag with option 64 clears active only when no ancestor also has option 64,
            // so with nested such tags the flag stays set until the outermost one closes.
            if (active &&
                    element.tag.hasOption(64)) {
                Node parent = element.parentNode;
                while (parent != null) {
                    if ((parent.tag.options & 64) != 0) {
                        return;
                    }
                    parent = parent.parentNode;
                }
                active = false;
            }
        }
    }

    /**
     * Builds the Glide registry from primary, secondary and tertiary, using active as a recursion
     * guard. The flag is set for the duration of createRegistry and reset in the finally block
     * even when creation throws, and Trace.endSection is paired there with the earlier
     * ColorMath.beginSection call. A call made while a build is running reaches Logger2.fail and
     * returns null.
     */
    @Override
    public Object get() {
        if (!active) {
            ColorMath.beginSection("Glide registry");
            active = true;
            try {
                return FragmentHost.createRegistry((com.bumptech.glide.Glide) primary, (List) secondary, (PlayerUtils) tertiary);
            } finally {
                active = false;
                Trace.endSection();
            }
        } else {
            Logger2.fail("Recursive Registry initialization! " + "In your AppGlideModule and LibraryGlideModules, " + "Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
    }

    /**
     * Kind 3: sends the key request data to a license URL and returns the response from
     * MediaUtils.fetchWithRedirects. The URL is secondary when active forces it or the request has
     * no URL, and the request's own URL otherwise.
     */
    @Override
    public HttpResponse createKeyRequest(UUID uuid, KeyRequest keyRequest) throws MediaDrmCallbackException {
        String url = keyRequest.url;
        if (active || TextUtils.isEmpty(url)) {
            url = (String) secondary;
        }
        if (!TextUtils.isEmpty(url)) {
            HashMap hashMap = new HashMap();
            UUID playReadyUuid = androidx.media3.common.C.PLAYREADY_UUID;
            // Content-Type follows the DRM scheme: text/xml for PlayReady, application/json for
            // ClearKey and application/octet-stream for any other UUID.
            hashMap.put("Content-Type", playReadyUuid.equals(uuid) ? "text/xml" : (androidx.media3.common.C.CLEARKEY_UUID.equals(uuid) ? "application/json" : "application/octet-stream"));
            if (playReadyUuid.equals(uuid)) {
                hashMap.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
            }
            // Extra headers in tertiary are copied last under its lock, so an entry there with the
            // same name, such as Content-Type, replaces the default set above.
            synchronized (this.tertiary) {
                hashMap.putAll((HashMap) this.tertiary);
            }
            return MediaUtils.fetchWithRedirects(((DataSource.Factory) this.primary).createDataSource(), url, keyRequest.data, hashMap);
        }
        // Neither source gave a URL. This throws MediaDrmCallbackException with an empty URI and an
        // IllegalStateException as the cause.
        Map<String, String> map = Collections.EMPTY_MAP;
        Uri uri = Uri.EMPTY;
        Preconditions.checkNotNull(uri, "The uri must be set.");
        throw new MediaDrmCallbackException(new DataSpec.Builder().setUri(uri).setHttpRequestHeaders(map).build(), uri, Collections.emptyMap(), 0L, new IllegalStateException("No license URL"));
    }

    // Block elements, and non-inline elements under the document or holding a block among their first children.
    public boolean isInlineBreak(CacheSpec node) {
        if (node != null && node instanceof Node) {
            Node td = ((Node) node);
            if (td.nameIs("br") || td.isBlock()) {
                return true;
            }
            // A tag with option bit 1 stops here unless it is br or a block.
            if ((td.tag.options & 1)!=0) {
                return false;
            }
            if (td.parentNode instanceof DocumentNode) {
                return true;
            }
            // Only the first five element children are scanned; a block child, or one without
            // option bit 1, makes the node count as a break.
            int count = 0;
            Node prev = td.firstElementChild();
            while (count < 5 && prev!= null) {
                if (prev.isBlock() || 0==(prev.tag.options & 1)) {
                    return true;
                }
                prev = prev.nextElementSibling();
                count++;
            }
        }
        return false;
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it posts a StateTask through the
     * MainThreadPoster in tertiary, 0 on enabling and 1 on disabling, and then records the new
     * state.
     */
    public void setEnabled(boolean z) {
        if (z == this.active) {
            return;
        }
        MainThreadPoster b = (MainThreadPoster) tertiary;
        if (z) {
            b.post(new StateTask(this, 0));
            this.active = true;
            return;
        }
        b.post(new StateTask(this, 1));
        this.active = false;
    }

    /**
     * Decides whether a newline and indent go before node, checking in order. Null, the root in
     * primary, anything while active and blank text never indent; a break node indents, and so
     * does a node whose previous non-blank sibling is a break.
     */
    public boolean shouldIndent(CacheSpec node) {
        if (node == null) return false;
        if (node == this.primary) return false;
        if(active || isTrivialNode(node)) return false;
        if (isInlineBreak(node)) return true;
        CacheSpec left = node.previousSibling();
        while (isTrivialNode(left)) {
            left = left.previousSibling();
        }
        if (isInlineBreak(left)) {
            return true;
        }
        // Otherwise the parent must itself be a break and lack tag option 8. Then the first
        // non-text child among the parent's first five children settles it by the previous
        // sibling: none means indent, text means no indent, a non-Node means indent, and a Node
        // gives its isInlineBreak result. If the first five are all text, the answer is no.
        Node parent = node.parentNode;
        if (!isInlineBreak(parent)) return false;
        if(parent.tag.hasOption(8)) return false;
            CacheSpec right = parent.firstChild();
            int count = 0;
            while (count < 5 && right != null) {
                if (!(right instanceof TextNode)) {
                    if (left == null) return true;
                    if ((left instanceof TextNode)) return false;
                    return isInlineBreak(left) || !(left instanceof Node);
                }
                right = right.nextSibling();
                count++;
            }
        return false;
    }

    /**
     * Kind 7 posts a CallbackTask on the RTSP period's handler. Other kinds pass the call to the
     * wrapped ExtractorHost and then, if a track of a type other than 3 or 5 was requested
     * earlier, mark every cached TrackWrapper as ended.
     */
    @Override
    public void invalidateAll() {
        final SparseArray<TrackWrapper> tracks;
        switch (this.kind) {
            case 7:
                final RtspPeriod owner = (RtspPeriod) tertiary;
                owner.handler.post(new CallbackTask(owner,0));
                return;
            default:
                tracks = (SparseArray<TrackWrapper>) tertiary;
                ((ExtractorHost) primary).invalidateAll();
                if (active) {
                    for (int i = 0; i < tracks.size(); i++) {
                        tracks.valueAt(i).ended = true;
                    }
                }
                return;
        }
    }

    /**
     * Kind 7: the first call returns the preset SampleBuffer from secondary and sets active. Each
     * later call makes a new SampleBuffer on the period's allocator, attaches its format listener
     * and appends it to the loader's track list, so calls one and two return the preset and a
     * fresh buffer.
     */
    @Override
    public TrackOutput getOrCreateTrack(int i, int i2) {
        SampleBuffer trackWriter;
        switch (this.kind) {
            case 7:
                if (!this.active) {
                    this.active = true;
                    trackWriter = (SampleBuffer) secondary;
                } else {
                    RtspLoaderWrapper baseTrackWriter = (RtspLoaderWrapper) primary;
                    ConfigBinding trackOutputArray = (ConfigBinding) baseTrackWriter.rtspClient;
                    ArrayList arrayList = (ArrayList) baseTrackWriter.tracks;
                    RtspPeriod trackOwner = trackOutputArray.owner;
                    BufferAllocator trackFormat = trackOwner.allocator;
                    SampleBuffer writer = new SampleBuffer(trackFormat, null, null);
                    writer.listener = trackOwner.formatListener;
                    arrayList.add(writer);
                    trackWriter = writer;
                }
                return trackWriter;
            default:
                SparseArray<TrackWrapper> sparseArray = (SparseArray<TrackWrapper>) tertiary;
                ExtractorHost mappingTrackOutput = (ExtractorHost) primary;
                // Other kinds: requesting any type but 3 or 5 sets active, which invalidateAll
                // later reads. Type 3 tracks are wrapped once per id in a TrackWrapper with the
                // Resolver2 from secondary and cached in tertiary, so a repeated id returns the
                // same wrapper; all other types come straight from the wrapped ExtractorHost.
                if(i2 != 3 && i2 != 5) {
                    this.active = true;
                }
                TrackOutput trackOutput;
                if(i2 != 3) {
                    trackOutput = mappingTrackOutput.getOrCreateTrack(i,i2);
                } else {
                    TrackWrapper trackBundle = sparseArray.get(i);
                    if(trackBundle == null) {
                        int type = i2;
                        trackBundle = new TrackWrapper(mappingTrackOutput.getOrCreateTrack(i,type),(Resolver2)secondary);
                        sparseArray.put(i,trackBundle);
                    }
                    trackOutput = trackBundle;
                }
                return trackOutput;
        }
    }

    /**
     * Kind 4: holds the system ConnectivityManager, the given RunnableTask, and a
     * MultiNetworkCallback bound to this object.
     */
    public RequestHelper(Context context, RunnableTask runnableTask) {
        this.kind = 4;
        this.primary = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        this.secondary = runnableTask;
        this.tertiary = new MultiNetworkCallback(this, 0);
    }

    /**
     * Kind 2: two 16-element float arrays and a Curve.
     */
    public RequestHelper() {
        this.kind = 2;
        this.primary = new float[16];
        this.secondary = new float[16];
        this.tertiary = new Curve((byte) 0, 6);
    }

    /**
     * Kind 9: wraps an ExtractorHost, keeping the Resolver2 for type 3 wrappers and an empty
     * per-id cache of TrackWrapper.
     */
    public RequestHelper(ExtractorHost extractorHost, Resolver2 track) {
        this.kind = 9;
        this.primary = extractorHost;
        this.secondary = track;
        this.tertiary = new SparseArray<TrackWrapper>();
    }

    /**
     * Sets all four fields as given; the roles with no dedicated constructor, such as writeNode
     * and get, need it.
     */
    public RequestHelper(int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 3: when z forces the default license URL, a non-empty key must be given as that URL.
     * The header map in tertiary starts empty.
     */
    public RequestHelper(String key, boolean z, DataSource.Factory cacheManager) {
        this.kind = 3;
        Preconditions.checkArgument(!z || !TextUtils.isEmpty(key));
        this.primary = cacheManager;
        this.secondary = key;
        this.active = z;
        this.tertiary = new HashMap();
    }

    /**
     * Kind 8: stores the request source and target, and a MultiNetworkCallback bound to this
     * object.
     */
    public RequestHelper(RequestSource requestSource, RequestTarget requestDispatcher) {
        this.kind = 8;
        this.tertiary = new MultiNetworkCallback(this, 2);
        this.secondary = requestSource;
        this.primary = requestDispatcher;
    }

    /**
     * Kind 7: stores the RTSP period, the SampleBuffer returned by the first getOrCreateTrack
     * call, and the loader that receives later tracks.
     */
    public RequestHelper(RtspPeriod trackOwner, SampleBuffer trackWriter, RtspLoaderWrapper baseTrackWriter) {
        this.kind = 7;
        this.tertiary = trackOwner;
        this.secondary = trackWriter;
        this.primary = baseTrackWriter;
    }

    /**
     * Kind 1: editor for a cache entry; an entry that is not yet readable gets one written flag
     * per value, which getTempFile sets.
     */
    public RequestHelper(CacheStore cacheStore, CacheEntry4 entry) {
        this.kind = 1;
        this.tertiary = cacheStore;
        this.primary = entry;
        this.secondary = entry.readable ? null : new boolean[cacheStore.valueCount];
    }
}
