/*
 * A Function0 that calls one of two okhttp internal methods on the stored Lockable with delayNanos
 * and boxes the result as a Long. Kind 0 selects Http2Connection.r and casts target to
 * Http2Connection; any other kind selects RealWebSocket.d, so target must then be a RealWebSocket
 * or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Lockable;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

public final class LockedTimeoutCall implements Function0 {
    public final int kind;
    public final Lockable target;
    public final long delayNanos;

    public LockedTimeoutCall(Lockable lockable, long delayNanos, int kind) {
        this.kind = kind;
        target = lockable;
        this.delayNanos = delayNanos;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = kind;
        long j = delayNanos;
        Lockable lockable = target;
        switch (i) {
            case 0:
                return Long.valueOf(Http2Connection.r((Http2Connection) lockable, j));
            default:
                return Long.valueOf(RealWebSocket.d((RealWebSocket) lockable, j));
        }
    }
}
