/*
 * Gathers static helpers that build and always throw an exception, most with a message made by
 * appending values to a prefix. The IOException and PackProtocolException helpers go through
 * rethrowUnchecked, so these checked types escape methods that declare none. The same class also
 * implements several single-method callback interfaces. Where a method's behaviour varies, the
 * kind given at construction selects the branch.
 */
package unnamed;

import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jgit.api.errors.JGitInternalException;
import org.eclipse.jgit.errors.PackProtocolException;
import org.eclipse.jgit.lib.IndexDiff;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.treewalk.FileTreeIterator;
import org.eclipse.jgit.treewalk.WorkingTreeIterator;
import org.jupnp.http.HttpFetch;
import org.jupnp.http.Representation;
import org.jupnp.util.io.IO;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class ThrowHelper implements CodecSelector, ResultCallback2, ErrorHandler, ResultCallback, EventListener2, HttpFetch.RepresentationFactory, ComparatorSource, IndexDiff.WorkingTreeIteratorFactory {
    public final int kind;

    public ThrowHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The first argument is not stored; only the ordinal sets the kind.
     */
    public ThrowHelper(Object lambdaParam, int ordinal) {
        this.kind = ordinal;
    }

    /**
     * No helper in this group returns normally, though each is declared void.
     */
    public static void throwClassCastException() {
        throw new ClassCastException();
    }

    public static void throwPositionLimitError(int position, int limit) {
        // For position 5 and limit 3 the message reads "position=5, limit=3".
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    public static void throwIllegalArgumentWithCode(int code, String prefix) {
        // The code is appended straight after the prefix with no separator, so the prefix must
        // carry any spacing it needs.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(code).toString());
    }

    public static void throwIllegalStateWithValues(Object o1, Object o2, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(o1).append(o2).toString());
    }

    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwPackProtocolException(String message) {
        // rethrowUnchecked throws the checked exception itself, so this throw statement is never
        // reached at run time and only satisfies the compiler.
        throw rethrowUnchecked(new PackProtocolException(message));
    }

    public static void throwIllegalStateWithFourValues(String prefix, Object o1, Object o2, Object o3, Object o4) {
        throw new IllegalStateException(new StringBuilder(prefix).append(o1).append(o2).append(o3).append(o4).toString());
    }

    public static void throwJGitInternalException(String message, Throwable cause) {
        throw new JGitInternalException(message, cause);
    }

    public static void throwRuntimeException(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwIndexOutOfBoundsException() {
        throw new IndexOutOfBoundsException();
    }

    public static void throwIOExceptionWithCode(int code, String prefix) {
        throw rethrowUnchecked(new IOException(new StringBuilder(prefix).append(code).toString()));
    }

    public static void throwIllegalArgumentPair(Object o1, Object o2, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(o1).append(o2).toString());
    }

    public static void throwIllegalArgumentQuoted(Object value, String prefix) {
        // Only a closing double quote is appended, after the value.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append('\"').toString().toString());
    }

    public static void throwIOException(String message) {
        throw rethrowUnchecked(new IOException(message));
    }

    public static void throwIOExceptionWithCause(Throwable cause) {
        throw rethrowUnchecked(new IOException(cause));
    }

    public static void throwIllegalStateValue(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    public static void throwIllegalStateWithMessage(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    // True for frames other than "PIC" (version 2) or "APIC"; kind 23 accepts no frame.
    @Override
    public final boolean isNotImageSignature(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.kind) {
            default: {
                if (majorVersion != 2) {
                    return id0 != 65 || id1 != 80 || id2 != 73 || id3 != 67;
                }
                // For version 2, only the first three ids are compared and id3 plays no part.
                return id0 != 80 || id1 != 73 || id2 != 67;
            }
            case 23: 
        }
        return false;
    }

    @Override
    public final List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> list = MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
        // A null or non-video MIME type gets the library's list back unfiltered.
        if (mimeType == null) return list;
        if (!mimeType.startsWith("video/")) {
            return list;
        }
        // For video types, only hardware-accelerated decoders are copied into a new list.
        ArrayList arrayList = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MediaCodecInfo codecInfo = (MediaCodecInfo)iterator.next();
            // The library's order is kept; a video type with no hardware-accelerated decoder gets
            // an empty list.
            if (!codecInfo.hardwareAccelerated) continue;
            arrayList.add(codecInfo);
        }
        return arrayList;
    }

    @Override
    public final Representation createRepresentation(URLConnection connection, InputStream inputStream) throws IOException {
        // Default reads the body as bytes, kind 17 keeps no body, and kind 18 falls through to
        // reading it as text.
        switch (this.kind) {
            default: {
                return new Representation(connection, IO.readAllBytes(inputStream));
            }
            case 17: {
                return new Representation(connection, null);
            }
            case 18: 
        }
        return new Representation(connection, IO.readLines(inputStream));
    }

    @Override
    public final void handleResultIntent(Object object) {
        ActivityResult activityResult = (ActivityResult)object;
        // Only result code -1, Activity.RESULT_OK, with a non-null data Intent reaches getData;
        // every other result returns at once.
        if (activityResult.resultCode != -1) return;
        Intent data = activityResult.data;
        if (data == null) return;
        data.getData();
    }

    /**
     * Wraps the event flags in a PlayerListenerAdapter before handing them to the listener's
     * onEvents.
     */
    @Override
    public final void onResult(Object object, EventFlags callback7) {
        ((PlayerEventListener)object).onEvents(new PlayerListenerAdapter(callback7));
    }

    @Override
    public final Object get() {
        // Reads the current value of the hardwareGainmapFix setting on each call.
        return AppSettings.hardwareGainmapFix.get();
    }

    @Override
    public final WorkingTreeIterator getWorkingTreeIterator(Repository repository) {
        // Builds a new FileTreeIterator over the repository for each call.
        return new FileTreeIterator(repository);
    }

    /**
     * Reports to the given listener a player error built from type 2, a ReleaseTimeoutException
     * and code 1003.
     */
    @Override
    public final void invoke(Object lambdaParam) {
        ((PlayerEventListener)lambdaParam).onPlayerError(new PlayerMessage(2, new ReleaseTimeoutException("Player release timed out."), 1003));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
