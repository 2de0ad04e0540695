/*
 * Keeps two untyped slots, controller and guard, whose types depend on the constructor that built
 * the instance and the role it then plays; each method casts them to the types it needs. One
 * shared instance, MessageHolder.instance, holds the current toast and progress dialog. Other
 * instances wrap a MediaControllerCompat to send queue commands, search an MPEG program stream for
 * a timestamp, read a program association table, act as a synchronized linked queue, find views
 * within a parent's bounds, cache hex digests of Glide keys, check a caller's permission, wrap a
 * bitmap loader or toggle a wake lock. A method whose casts don't match non-null slots throws
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pools;
import androidx.media.MediaSessionManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.LruCache;
import com.google.common.util.concurrent.MoreExecutors;
import com.tornerix.android.tv.App;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.Consumer;

public class MessageUtil implements SearchReader, ImageLoader, BitmapCallback, Callback2, PayloadConsumer {
    /**
     * Second slot, depending on role: a synchronized set, the current Toast, a BoundsCheck, a
     * ByteReader2, an AacExtractor, the queue tail, a MessageDigest pool, an input stream or a
     * wake lock.
     */
    public Object guard;
    /**
     * First slot, depending on role: a MediaControllerCompat, the progress Dialog, an
     * OrientationHelper, a TimestampAdjuster, a BitBuffer2, the queue head, an LruCache, a
     * Context, an ImageLoader or a buffered stream.
     */
    public Object controller;

    /**
     * Forwards a successful result to controller, which must be a Consumer in this role; onError
     * sends failures to guard instead.
     */
    @Override
    public void onSuccess(Object obj) {
        ((Consumer) this.controller).accept(obj);
    }

    /**
     * The controller is androidx's MediaControllerCompat, which picks its API 29 or API 21 form
     * itself. guard starts as a synchronized set, so it can be changed from several threads.
     */
    public MessageUtil(Context context, MediaSessionCompat.Token token) {
        this.guard = Collections.synchronizedSet(new HashSet());
        this.controller = new MediaControllerCompat(context, token);
    }

    /**
     * Does nothing unless bit 4 of the session flags is set. The description is sent as a
     * MediaDescriptionCompat.
     */
    public void removeQueueItem(MediaDescriptionCompat jr) {
        MediaControllerCompat impl = (MediaControllerCompat) this.controller;
        if ((impl.getFlags() & 4) == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // The description goes under the support library's argument key, so the session side can
        // read it back from the bundle.
        bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", jr);
        // The command is sent with no result receiver, so nothing reports back whether the item
        // was found.
        impl.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", bundle, null);
    }

    @Override
    public void onError(Throwable th) {
        ((Consumer) this.guard).accept(th);
    }

    /**
     * Ignores null or empty text. The previous toast is cancelled before the new one is shown, so
     * messages replace each other instead of queueing; the shared instance's guard always holds
     * the latest toast.
     */
    public static void showToast(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        MessageUtil util = MessageHolder.instance;
        Toast toast = (Toast) util.guard;
        if (toast != null) {
            toast.cancel();
        }
        // 1 is Toast.LENGTH_LONG; the app context is used so the toast doesn't depend on any
        // activity.
        Toast newToast = Toast.makeText(App.instance, str, 1);
        util.guard = newToast;
        newToast.show();
    }

    /**
     * Zero is treated as no resource and shows nothing; any other id is resolved to text and
     * passed to showToast.
     */
    public static void showToastResource(int i) {
        if (i != 0) {
            showToast(DisplayUtil.getString(i));
        }
    }

    /**
     * Closes any open progress dialog first, then builds one from view_progress and stores it in
     * the shared instance's controller so dismissProgress can find it.
     */
    public static void showProgress(Context context) {
        dismissProgress();
        MessageUtil util = MessageHolder.instance;
        ProgressBinding progressBinding = ProgressBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_progress, null, false));
        Dialog dialog = ThemeUtil.dialogBuilder(context).setView(progressBinding.root).create();
        util.controller = dialog;
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((Dialog) util.controller).show();
    }

    /**
     * Any exception from dismiss is swallowed. The dialog reference stays in controller
     * afterwards, so a second call dismisses the same dialog again.
     */
    public static void dismissProgress() {
        MessageUtil util = MessageHolder.instance;
        try {
            Dialog dialog = (Dialog) util.controller;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives the resource text alone when th has no message, otherwise the text and the message on
     * two lines; e.g. text "Load failed" and message "timeout" give "Load failed\ntimeout". th
     * must not be null.
     */
    public static String errorMessage(Throwable th, int i) {
        if (TextUtils.isEmpty(th.getMessage())) {
            return DisplayUtil.getString(i);
        }
        return DisplayUtil.getString(i) + "\n" + th.getMessage();
    }

    @Override
    public void onFinished() {
        // Raises the mark limit to the full buffer length under the stream's own lock, so reset
        // can still go back anywhere in the buffered data.
        ((RecyclableBufferedInputStream) this.controller).fixMarkLimit();
    }

    /**
     * Runs once a bitmap is decoded. If the wrapped stream recorded an IOException while it was
     * read, the bitmap goes back to the pool for reuse and the exception is rethrown unchecked;
     * otherwise nothing happens.
     */
    @Override
    public void onBitmapReady(BitmapPool bitmapPool, Bitmap bitmap) {
        ExceptionPassthroughInputStream stream = (ExceptionPassthroughInputStream) this.guard;
        IOException iOException = stream.getException();
        if (iOException != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // branch ends here.
            throw sneakyThrow(iOException);
        }
    }

    /**
     * Bounds-finder role: controller is the orientation helper and guard one reusable BoundsCheck
     * whose fields each query overwrites.
     */
    public MessageUtil(OrientationHelper helper) {
        this.controller = helper;
        BoundsCheck boundsCheck = new BoundsCheck(1);
        boundsCheck.flags = 0;
        this.guard = boundsCheck;
    }

    /**
     * Scans a window of up to 20000 bytes for MPEG program-stream pack headers and compares each
     * pack's adjusted clock reference with targetTime. It returns type -1 with the time when the
     * first timed pack is already past the target, type 0 with an input offset when a pack passes
     * the target after an earlier one or lands within 100000 below it, type -2 with the last
     * in-range time when the window runs out, or NO_RESULT when no pack had a time.
     */
    @Override
    public SearchResult2 searchTimestamp(ExtractorInput extractorInput, long targetTime) {
        int shortHeader;
        long position = extractorInput.getPosition();
        // The window is the smaller of 20000 bytes and what is left of the input; e.g. 5000 bytes
        // remaining gives length 5000.
        int length = (int) Math.min(20000L, extractorInput.getLength() - position);
        ByteReader2 byteReader2 = (ByteReader2) this.guard;
        byteReader2.reset(length);
        extractorInput.b(0, length, byteReader2.data);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // Long.MIN_VALUE + 1 marks "no time" both for an unreadable clock reference and for
        // lastTimeInRange before any pack was seen.
        long lastTimeInRange = -9223372036854775807L;
        // Each pass either skips one byte when the next four are not a pack start code, or
        // consumes a whole pack; four bytes must remain to read a start code.
        while (byteReader2.bytesLeft() >= 4) {
            byte[] data = byteReader2.data;
            // 442 is the pack start code
            if (BinarySeeker.readBigEndianInt(byteReader2.position, data) != 442) {
                byteReader2.skip(1);
            } else {
                byteReader2.skip(4);
                long scr = ScrParser.readScr(byteReader2);
                if (scr != -9223372036854775807L) {
                    long time = ((TimestampAdjuster) this.controller).adjuster.adjustTsTimestamp(scr);
                    // Past the target: with no earlier pack in range this pack's time is reported
                    // with type -1, otherwise the search stops at the previous pack's position.
                    if (time > targetTime) {
                        if (lastTimeInRange == -9223372036854775807L) {
                            return new SearchResult2(time, -1, position);
                        }
                        return new SearchResult2(-9223372036854775807L, 0, position + lastPackStart);
                    }
                    lastPackStart = byteReader2.position;
                    // A pack less than 100000 below the target is close enough: e.g. target
                    // 1000000 and time 950000 give 1050000 > 1000000, so this pack's offset is
                    // returned.
                    if (100000 + time > targetTime) {
                        return new SearchResult2(-9223372036854775807L, 0, position + lastPackStart);
                    }
                    lastTimeInRange = time;
                }
                int limit = byteReader2.limit;
                // A top nibble of 0010 marks the short MPEG-1 pack header, which has no
                // stuffing-length field; anything else is read as the longer MPEG-2 form.
                if (byteReader2.bytesLeft() < 1 || (byteReader2.data[byteReader2.position] & 240) != 32) {
                    shortHeader = 0;
                } else {
                    shortHeader = 1;
                }
                // Skips the rest of the pack: header, stuffing, system header and PES packets
                packBody:
                if (byteReader2.bytesLeft() < (shortHeader != 0 ? 8 : 10)) {
                    // Too few bytes left for the rest of the header: jumping to the window's end
                    // stops the outer loop.
                    byteReader2.setPosition(limit);
                } else {
                    // The short form skips 8 bytes; the long form skips 9 and then reads one byte
                    // whose low 3 bits give 0 to 7 stuffing bytes.
                    byteReader2.skip(shortHeader != 0 ? 8 : 9);
                    int stuffingLength;
                    if (shortHeader != 0) {
                        stuffingLength = 0;
                    } else {
                        stuffingLength = byteReader2.readUnsignedByte() & 7;
                    }
                    if (byteReader2.bytesLeft() < stuffingLength) {
                        byteReader2.setPosition(limit);
                    } else {
                        byteReader2.skip(stuffingLength);
                        if (byteReader2.bytesLeft() >= 4) {
                            // 443 is the system header start code
                            if (BinarySeeker.readBigEndianInt(byteReader2.position, byteReader2.data) == 443) {
                                // The system header is skipped whole by its 16-bit length field.
                                byteReader2.skip(4);
                                int headerLength = byteReader2.readUnsignedShort();
                                if (byteReader2.bytesLeft() < headerLength) {
                                    byteReader2.setPosition(limit);
                                    break packBody;
                                }
                                byteReader2.skip(headerLength);
                            }
                            while (true) {
                                if (byteReader2.bytesLeft() < 4) {
                                    break;
                                }
                                int startCode = BinarySeeker.readBigEndianInt(byteReader2.position, byteReader2.data);
                                // Stops at the next pack (442), an end code (441) or any bytes
                                // without the 00 00 01 start-code prefix; other start codes are
                                // packets skipped by their 16-bit length, clamped to the window.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                byteReader2.skip(4);
                                if (byteReader2.bytesLeft() < 2) {
                                    byteReader2.setPosition(limit);
                                    break;
                                } else {
                                    int packetLength = byteReader2.readUnsignedShort();
                                    byteReader2.setPosition(Math.min(byteReader2.limit, byteReader2.position + packetLength));
                                }
                            }
                        } else {
                            byteReader2.setPosition(limit);
                        }
                    }
                }
                // Where this pack ended; a type -2 result points here.
                lastPackEnd = byteReader2.position;
            }
        }
        // The window ran out while every timed pack was still below the target: the last one's
        // time and end are reported.
        if (lastTimeInRange != -9223372036854775807L) {
            return new SearchResult2(lastTimeInRange, -2, position + lastPackEnd);
        }
        return SearchResult2.NO_RESULT;
    }

    public MessageUtil(Object controller, Object guard) {
        this.controller = controller;
        this.guard = guard;
    }

    public MessageUtil(ErrorType errorType, int[] values) {
        this.controller = ArrayHelper.wrap(errorType);
        this.guard = values;
    }

    /**
     * Reads a program association table: the first byte must be 0 and the next must have its top
     * bit set, or the section is ignored. After six more header bytes it walks 4-byte entries of a
     * 16-bit program number, 3 reserved bits and a 13-bit PID. Program 0 is skipped; each other
     * PID without a reader gets a ChunkParser around a new ProgramTableReader and raises pmtCount.
     */
    @Override
    public void consume(ByteReader2 byteReader2) {
        BitBuffer2 bitBuffer2 = (BitBuffer2) this.controller;
        AacExtractor extractor = (AacExtractor) this.guard;
        SparseArray sparseArray = extractor.readers;
        if (byteReader2.readUnsignedByte() != 0) {
            return;
        }
        if ((byteReader2.readUnsignedByte() & 128) == 0) {
            return;
        }
        byteReader2.skip(6);
        // 18 bytes left gives 4 entries, with the last 2 bytes left unread.
        int count = byteReader2.bytesLeft() / 4;
        for (int i = 0; i < count; i++) {
            byteReader2.readBytes(0, 4, bitBuffer2.buffer);
            bitBuffer2.seekToBit(0);
            int programNumber = bitBuffer2.readBits(16);
            bitBuffer2.skipBits(3);
            if (programNumber == 0) {
                bitBuffer2.skipBits(13);
            } else {
                int pid = bitBuffer2.readBits(13);
                if (sparseArray.get(pid) == null) {
                    sparseArray.put(pid, new ChunkParser(extractor.new ProgramTableReader(false), extractor.parserConfig));
                    extractor.pmtCount++;
                }
            }
        }
        // Except in mode 2, the reader for PID 0 is dropped after this one table.
        if (extractor.mode != 2) {
            sparseArray.remove(0);
        }
    }

    /**
     * Same flag gate and bundle as removeQueueItem, plus the target index.
     */
    public void addQueueItemAt(MediaDescriptionCompat jr, int i) {
        MediaControllerCompat impl = (MediaControllerCompat) this.controller;
        if ((impl.getFlags() & 4) == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", jr);
        bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", i);
        impl.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", bundle, null);
    }

    /**
     * Queue role: controller is the head and guard the tail. The node goes after the tail, or
     * becomes both head and tail when the queue is empty; a head without a tail means the two
     * slots are out of step and throws. notifyAll wakes threads waiting on this object.
     */
    public synchronized void enqueue(QueueNode node) {
        QueueNode tail = (QueueNode) this.guard;
        if (tail != null) {
            tail.next = node;
            this.guard = node;
        } else if (((QueueNode) this.controller) != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.guard = node;
            this.controller = node;
        }
        notifyAll();
    }

    /**
     * Walks child indexes from from toward to, excluding to, in either direction; e.g. from 5 to 0
     * checks 5, 4, 3, 2, 1. The first child matching preferredFlags is returned at once, otherwise
     * the last child matching acceptableFlags, or null. A flag value of 0 skips that test.
     */
    public View findViewInRange(int from, int to, int preferredFlags, int acceptableFlags) {
        BoundsCheck boundsCheck = (BoundsCheck) this.guard;
        OrientationHelper helper = (OrientationHelper) this.controller;
        int parentStart = helper.getParentStart();
        int parentEnd = helper.getParentEnd();
        int step = to > from ? 1 : -1;
        View view = null;
        while (from != to) {
            View child = helper.getChildAt(from);
            int childStart = helper.getChildStart(child);
            int childEnd = helper.getChildEnd(child);
            boundsCheck.parentStart = parentStart;
            boundsCheck.parentEnd = parentEnd;
            boundsCheck.childStart = childStart;
            boundsCheck.childEnd = childEnd;
            if (preferredFlags != 0) {
                boundsCheck.flags = preferredFlags;
                if (boundsCheck.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                boundsCheck.flags = acceptableFlags;
                if (boundsCheck.matches()) {
                    view = child;
                }
            }
            from += step;
        }
        return view;
    }

    public PlaybackStateCompat getPlaybackState() {
        // MediaControllerCompat prefers the session's extra binder and falls back to the framework
        // controller. Returns null when neither has a state.
        return ((MediaControllerCompat) this.controller).getPlaybackState();
    }

    /**
     * Unwraps the framework MediaController behind the compat controller and wraps its
     * TransportControls in an AppHolder.
     */
    public AppHolder getTransportControls() {
        MediaController.TransportControls transportControls = ((MediaController) ((MediaControllerCompat) this.controller).getMediaController()).getTransportControls();
        return new AppHolder(transportControls);
    }

    /**
     * Returns the hex form of the digest of the key's disk-cache bytes, memoized in the LruCache
     * held in controller; each cache access locks the cache. On a miss a MessageDigest is borrowed
     * from the pool in guard and released in finally, even if hashing throws.
     */
    public String digestToHex(Key charsets) {
        String str;
        synchronized ((LruCache) this.controller) {
            str = (String) ((LruCache) this.controller).get(charsets);
        }
        if (str == null) {
            MessageDigest md = (MessageDigest) ((Pools.Pool) this.guard).acquire();
            try {
                charsets.updateDiskCacheKey(md);
                byte[] digest = md.digest();
                char[] hexChars = ViewFinder.hexBuffer;
                // The hex buffer is static and shared, so filling it and copying it into a new
                // String happen under its lock. Each byte gives two chars, high nibble first: 0xA7
                // gives digits[10] then digits[7].
                synchronized (hexChars) {
                    int i = 0;
                    for (byte b : digest) {
                        int next = i + 1;
                        char[] digits = ViewFinder.hexDigits;
                        hexChars[i] = digits[(b & 255) >>> 4];
                        i = next + 1;
                        hexChars[next] = digits[b & 15];
                    }
                    str = new String(hexChars);
                }
            } finally {
                ((Pools.Pool) this.guard).release(md);
            }
        }
        // The result is stored even on a cache hit, putting the same string back under the key.
        synchronized ((LruCache) this.controller) {
            ((LruCache) this.controller).put(charsets, str);
        }
        return str;
    }

    /**
     * A pid of 0 or more is checked with pid and uid through the Context; a negative pid falls
     * back to the package name through the PackageManager. 0 is PERMISSION_GRANTED, and any other
     * outcome returns false.
     */
    public boolean checkPermission2(MediaSessionManager.RemoteUserInfo callerInfo, String str) {
        int pid = callerInfo.getPid();
        Context context = (Context) this.controller;
        if (pid < 0) {
            if (context.getPackageManager().checkPermission(str, callerInfo.getPackageName()) == 0) {
                return true;
            }
        } else if (context.checkPermission(str, pid, callerInfo.getUid()) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Tests one view against the parent's edges with the fixed flag mask 24579 in the shared
     * BoundsCheck, overwriting whatever an earlier query left there.
     */
    public boolean isViewInBounds(View view) {
        BoundsCheck boundsCheck = (BoundsCheck) this.guard;
        OrientationHelper helper = (OrientationHelper) this.controller;
        int parentStart = helper.getParentStart();
        int parentEnd = helper.getParentEnd();
        int childStart = helper.getChildStart(view);
        int childEnd = helper.getChildEnd(view);
        boundsCheck.parentStart = parentStart;
        boundsCheck.parentEnd = parentEnd;
        boundsCheck.childStart = childStart;
        boundsCheck.childEnd = childEnd;
        boundsCheck.flags = 24579;
        return boundsCheck.matches();
    }

    /**
     * Each loader call goes to the wrapped ImageLoader, and its result is mapped through
     * BitmapFunction(this, 2) on a direct executor, so the mapping runs on the thread that
     * completes the load.
     */
    @Override
    public PendingResult loadBitmap(Uri uri) {
        return FutureUtil.transform(((ImageLoader) this.controller).loadBitmap(uri), new BitmapFunction(this, 2), MoreExecutors.directExecutor());
    }

    @Override
    public PendingResult loadFromMetadata(PlaySpec realPlaySpec) {
        PendingResult result = ((ImageLoader) this.controller).loadFromMetadata(realPlaySpec);
        // A null from the wrapped loader is returned as null, not wrapped.
        if (result == null) {
            return null;
        }
        return FutureUtil.transform(result, new BitmapFunction(this, 2), MoreExecutors.directExecutor());
    }

    @Override
    public PendingResult decodeBitmap(byte[] bArr) {
        return FutureUtil.transform(((ImageLoader) this.controller).decodeBitmap(bArr), new BitmapFunction(this, 2), MoreExecutors.directExecutor());
    }

    /**
     * Resets the reader onto the shared empty array once a search is over, so it stops holding the
     * window's bytes.
     */
    @Override
    public void onSearchFinished() {
        ByteReader2 byteReader2 = (ByteReader2) this.guard;
        byte[] bArr = BundleUtil.EMPTY_BYTES;
        byteReader2.reset(bArr.length, bArr);
    }

    /**
     * Removes and returns the head, or null when the queue is empty; taking the last node also
     * clears the tail so enqueue sees an empty queue. It never waits, although enqueue calls
     * notifyAll.
     */
    public synchronized QueueNode poll() {
        QueueNode node = (QueueNode) this.controller;
        if (node != null && (this.controller = node.next) == null) {
            this.guard = null;
        }
        return node;
    }

    @Override
    public void init(TimestampAdjuster adjuster, ExtractorHost extractorHost, TrackSpec trackSpec) {
    }

    public MessageUtil() {
    }

    /**
     * Wake-lock role: controller is a Context and guard the lock, which is created on first
     * enable, as a partial wake lock (level 1), if WAKE_LOCK is granted and a PowerManager exists.
     * If either check fails, a warning is logged and the lock stays unset. The lock is held only
     * while both enabled and stayAwake are true and released otherwise. It is not reference
     * counted, so one release undoes any number of acquires.
     */
    public synchronized void updateWakeLock(boolean enabled, boolean stayAwake) {
        if (enabled && ((PowerManager.WakeLock) this.guard) == null) {
            if (((Context) this.controller).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                ViewFinder.logWarning("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            PowerManager powerManager = (PowerManager) ((Context) this.controller).getSystemService("power");
            if (powerManager == null) {
                ViewFinder.logWarning("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                return;
            }
            PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.guard = newWakeLock;
            newWakeLock.setReferenceCounted(false);
        }
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.guard;
        if (wakeLock == null) {
            return;
        }
        if (enabled && stayAwake) {
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
