/*
 * Single wrapper class that implements many callback and I/O interfaces. kind records which role
 * an instance plays, and value holds the object that role reads or writes. Each method casts value
 * to the type it needs, so only methods matching the constructor used will work. For example, the
 * ByteBuffer constructor sets kind 12 and serves j, f, read and skip, while the collection
 * constructor sets kind 23 and backs the path-set methods with a TreeSet. Other roles build text
 * over a StringBuilder during a node walk, forward list updates to a LiveValue, write protobuf
 * messages through g10, and handle menu, dialog and activity results.
 */
package unnamed;

import android.app.Notification;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TypedWrapper
        implements MenuCallback,
        hb2,
        CharacterSource,
        LinkSink,
        SeekSink,
        CursorSource,
        PositionListener,
        ByteSink,
        ResultCallback,
        ProcessingContext,
        ByteSource,
        ListUpdateCallback {

    /**
     * Role tag set by each constructor; of the methods, only l and z switch on it.
     */
    public final int kind;
    public final Object value;

    /**
     * Used in place of the protobuf descriptor factory when reflection cannot load it; the static
     * block creates it as pg1(1).
     */
    public static final pg1 NULL_SENTINEL;

    /**
     * Kinds 19, 22 and 23 start with an empty HashMap, the result of mw1.j() or an empty TreeSet;
     * any other kind builds a dl2 holding two factories.
     */
    public TypedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                this.value = new HashMap<>();
                return;
            case 22:
                this.value = mw1.j();
                return;
            case 23:
                this.value = new TreeSet<>();
                return;
            default: {
                ry2 descriptorFactory;
                try {
                    // Reflection avoids a compile-time dependency on DescriptorMessageInfoFactory;
                    // any failure, including a missing class, falls back to NULL_SENTINEL.
                    descriptorFactory = (ry2) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class[]) null).invoke(null, (Object[]) null);
                } catch (Exception e) {
                    descriptorFactory = NULL_SENTINEL;
                }
                // pg1.b comes first in the array, followed by the descriptor factory.
                ry2[] factories = {pg1.b, descriptorFactory};
                dl2 composite = new dl2();
                composite.a = factories;
                this.value = composite;
                return;
            }
        }
    }

    static {
        NULL_SENTINEL = new pg1(1);
    }

    public TypedWrapper(TextView textView) {
        this.kind = 15;
        this.value = new hv0(textView);
    }

    /**
     * Trims the path, turns backslashes into slashes, collapses repeated slashes and strips
     * leading slashes; null gives an empty string. "." or "..", or any path containing "../" or
     * "/..", also gives an empty string, e.g. "a/../b" and even "a/..b".
     */
    public static String normalizePath(String path) {
        if (path == null) return "";
        String s = path.trim().replace('\\', '/');
        // This needs a loop because one replace pass turns "///" into "//".
        while (s.contains("//")) {
            s = s.replace("//", "/");
        }
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = StringUtils.h(1, 0, s);
        }
        if (s.equals(".") || s.equals("..") || s.contains("../") || s.contains("/..")) {
            return "";
        }
        return s;
    }

    private final void consume(MenuBuilder menuBuilder) {
    }

    /**
     * Writes a length-delimited protobuf field. output.t gets the field number and wire type 2, v
     * gets the message size, and schema.d writes the body with this wrapper as the writer. The
     * size must come before the body so a reader knows where the field ends.
     */
    public void writeMessage(int fieldNumber, Object obj, qc4 schema) {
        b1 message = (b1) obj;
        g10 output = (g10) this.value;
        output.t(fieldNumber, 2);
        int serializedSize = message.getSerializedSize(schema);
        output.v(serializedSize);
        schema.d(message, this);
    }

    @Override
    public void F(List list) {
    }

    /**
     * Calls J.a() on the df0 source, then rethrows any IOException stored in its L field. Every
     * throwable is rethrown unchanged through sneakyThrow, so checked exceptions escape even
     * though a() declares none.
     */
    @Override
    public void a() {
        try {
            df0 source = (df0) this.value;
            source.J.a();
            IOException iOException = source.L;
            if (iOException != null) {
                throw iOException;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void b(MenuBuilder menuBuilder, boolean z) {
        ((ua) this.value).q(menuBuilder);
    }

    /**
     * Visits each node at its tail during a walk. A text node appends its normalised text. An
     * element adds nothing while the builder is empty. A block element or br adds one space unless
     * TextNode.G(sb) holds. Any other element adds that space only when its tag has option 1024,
     * it has children, and a text node in its subtree fails or4.f.
     */
    @Override
    public void c(CacheSpec visited, int i) {
        StringBuilder sb = (StringBuilder) this.value;
        if (visited instanceof TextNode) {
            TextNode.appendNormalisedText(sb, (TextNode) visited);
            return;
        }
        if (!(visited instanceof Node)) {
            return;
        }
        Node node = (Node) visited;
        if (sb.length() <= 0) {
            return;
        }
        boolean isBlockTag = node.isBlock();
        if (!isBlockTag && !node.nameIs("br")) {
            if (!node.tag.hasOption(1024) || node.children.size() <= 0) {
                return;
            }
            // Walks the subtree looking for any non-blank text node.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            // Depth-first walk from node: childCount is the depth below node, so the walk can
            // climb back up and stop on return.
            CacheSpec childNode = node;
            int childCount = 0;
            while (childNode != null) {
                int filterResult = 1;
                if ((childNode instanceof TextNode)) {
                    if (!or4.f(((TextNode) childNode).getValue())) {
                        atomicBoolean.set(true);
                        filterResult = 5;
                    }
                }
                // Stops at the first matching text node.
                if (filterResult == 5) break;
                if (filterResult == 1 && childNode.childNodeSize() > 0) {
                    childNode = childNode.firstChild();
                    childCount++;
                } else {
                    // With no next sibling, the walk climbs to parents until one has a sibling or
                    // the depth is back to zero.
                    while (childNode.nextSibling() == null && childCount > 0) {
                        if (filterResult == 1 || filterResult == 2) {
                            filterResult = 1;
                        }
                        CacheSpec parent = childNode.parentNode;
                        childCount--;
                        if (filterResult == 4) {
                            childNode.parentNode.removeChild(childNode);
                        }
                        childNode = parent;
                        filterResult = 1;
                    }
                    if (filterResult == 1 || filterResult == 2) {
                        filterResult = 1;
                    }
                    // Returning to the starting node means the whole subtree has been checked.
                    if (childNode == node) break;
                    CacheSpec nextSibling = childNode.nextSibling();
                    if (filterResult == 4) {
                        childNode.parentNode.removeChild(childNode);
                    }
                    childNode = nextSibling;
                }
            }
            // If no matching text was found, no space is added.
            if (!atomicBoolean.get()) return;
            if (!TextNode.G(sb)) {
                sb.append(' ');
                return;
            }
            return;
        }
        if (!TextNode.G(sb)) {
            sb.append(' ');
        }
    }

    @Override
    public void d(int i, int i2) {
        ((LiveValue) this.value).notifyItemRangeInserted(i, i2);
    }

    /**
     * Handles an IntentSender result by taking the first pending request from D and finding its
     * fragment through c.s using the request's c string. It then delivers the request's f code
     * with the result code and data. An empty queue or an unknown fragment only logs a warning.
     */
    @Override
    public void e(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.value;
        // pollFirst removes the request, so each delivered result uses up one queued request.
        be1 intentSenderRequest = (be1) fragmentManager.D.pollFirst();
        if (intentSenderRequest == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = intentSenderRequest.c;
        int i = intentSenderRequest.f;
        Fragment e = fragmentManager.c.s(str);
        if (e == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
        } else {
            e.onActivityResult(i, activityResult.resultCode, activityResult.data);
        }
    }

    // Reads an unsigned big-endian 16-bit value.
    @Override
    public int f() throws ParseException {
        // The left operand is evaluated first, so the first byte read becomes the high byte; e.g.
        // 0x12 then 0x34 gives 0x1234 (4660), and the result always lies in 0..65535.
        return (j() << 8) | j();
    }

    /**
     * Visits each node at its head during the same walk. After an element, it appends one space
     * when the tag has option 1024, has option bit 4, or the element has a direct block child. The
     * next sibling must also be a text node or an element without bit 4, and TextNode.G(str) must
     * not hold.
     */
    @Override
    public void g(CacheSpec visited, int i) {
        StringBuilder str = (StringBuilder) this.value;
        if (!(visited instanceof Node)) {
            return;
        }
        Node element = (Node) visited;
        Tag tagStartTag = element.tag;
        CacheSpec nextSibling = visited.nextSibling();
        boolean hasBlockSibling = tagStartTag.hasOption(1024);
        // An element with neither flag qualifies only through a direct block child; the scan stops
        // at the first one found.
        if (!hasBlockSibling && (tagStartTag.options & 4) == 0) {
            int j = 0;
            while (true) {
                if (j >= element.children.size()) {
                    break;
                }
                CacheSpec childNode = element.children.get(j);
                if ((childNode instanceof Node) && ((Node) childNode).isBlock()) {
                    hasBlockSibling = true;
                    break;
                }
                j++;
            }
            if (!hasBlockSibling) {
                return;
            }
        }
        boolean nextSiblingInline = true;
        // nextSiblingInline stays true, so nothing is appended, for a null sibling or for an
        // element sibling whose tag has bit 4.
        if ((nextSibling instanceof TextNode) || ((nextSibling instanceof Node) && (((Node) nextSibling).tag.options & 4) == 0)) {
            nextSiblingInline = false;
        }
        if (nextSiblingInline) {
            return;
        }
        if (TextNode.G(str)) {
            return;
        }
        str.append(' ');
    }

    @Override
    public void h(int i, int i2) {
        ((LiveValue) this.value).notifyItemRangeRemoved(i, i2);
    }

    @Override
    public void i(int i, int i2) {
        ((LiveValue) this.value).notifyItemMoved(i, i2);
    }

    /**
     * Masks the byte to 0..255 so 0xFF reads as 255 rather than -1. An exhausted buffer throws
     * ParseException instead of the buffer's own underflow exception.
     */
    @Override
    public short j() throws ParseException {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        if (byteBuffer.remaining() < 1) {
            throw new ParseException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    /**
     * The payload is null, so observers get a plain range change.
     */
    @Override
    public void k(int i, int i2) {
        ((LiveValue) this.value).notifyItemRangeChanged(i, i2, null);
    }

    // As a list update callback: d inserts, h removes, i moves and k changes.
    @Override
    public void onInserted(int position, int count) {
        d(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        h(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        i(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count) {
        k(position, count);
    }

    /**
     * Kind 1 offers the item to each MenuProvider in the toolbar's list in order, and the first
     * one returning true wins. If none does, the toolbar's P listener decides, or the result is
     * false when there is no listener. Any other kind returns true only when the nav bar listener
     * exists and its r(menuItem) returns false.
     */
    @Override
    public boolean l(MenuBuilder menuBuilder, MenuItem menuItem) {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 1:
                o4 menuCallbackHolder = ((MenuBarView) obj).H;
                if (menuCallbackHolder != null) {
                    HostToolbar toolbar = (HostToolbar) ((rt3) menuCallbackHolder).f;
                    Iterator it = ((CopyOnWriteArrayList) toolbar.N.i).iterator();
                    boolean e;
                    while (true) {
                        if (!it.hasNext()) {
                            p35 clickListener = toolbar.P;
                            e = clickListener != null ? clickListener.onMenuItemClick(menuItem) : false;
                            break;
                        }
                        MenuProvider provider = (MenuProvider) it.next();
                        if (provider.onMenuItemSelected(menuItem)) {
                            e = true;
                            break;
                        }
                    }
                    return e;
                }
                return false;

            default: {
                o93 navigationBarItemSelectedListener = ((NavBarView) obj).l;
                return navigationBarItemSelectedListener != null && !navigationBarItemSelectedListener.r(menuItem);
            }
        }
    }

    /**
     * Ignores null results and runs only in dialog mode. A root view that already has a parent is
     * reported and not attached.
     */
    @Override
    public void o(Object obj) {
        LifecycleOwner result = (LifecycleOwner) obj;
        qn0 dialogFragment = (qn0) this.value;
        if (result == null || !dialogFragment.getShowsDialog()) {
            return;
        }
        View rootView = dialogFragment.requireView();
        if (rootView.getParent() != null) {
            Errors.fail("DialogFragment can not be attached to a container view");
            return;
        }
        // Without a dialog, the root view is left unattached.
        if (dialogFragment.getDialog() != null) {
            if (FragmentManager.isLoggingEnabled(3)) {
                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.getDialog());
            }
            dialogFragment.getDialog().setContentView(rootView);
        }
    }

    /**
     * Builds MediaBrowser.MediaItem results from parcels. A List of Parcels becomes a list of
     * items, a single Parcel becomes one item, and anything else, null included, sends null. Each
     * Parcel is rewound to position 0 before reading and recycled afterwards, so callers must not
     * use it again.
     */
    public void sendMediaResult(Object list) {
        MediaBrowserService.Result result = (MediaBrowserService.Result) this.value;
        if (list instanceof List) {
            List<Parcel> dataList = (List<Parcel>) list;
            ArrayList<MediaBrowser.MediaItem> mediaItems = new ArrayList<MediaBrowser.MediaItem>(dataList.size());
            for (Parcel data : dataList) {
                data.setDataPosition(0);
                MediaBrowser.MediaItem item = (MediaBrowser.MediaItem) MediaBrowser.MediaItem.CREATOR.createFromParcel(data);
                mediaItems.add(item);
                data.recycle();
            }
            result.sendResult(mediaItems);
        } else if (!(list instanceof Parcel)) {
            result.sendResult(null);
        } else {
            Parcel parcel = (Parcel) list;
            parcel.setDataPosition(0);
            result.sendResult((MediaBrowser.MediaItem) MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
    }

    /**
     * Copies up to i bytes into bArr starting at offset 0 and returns the count, or -1 when
     * nothing is left or i is 0; e.g. i=10 with 4 bytes remaining copies 4 and returns 4.
     */
    @Override
    public int read(byte[] bArr, int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public ByteSourceStream x() {
        return new ByteSourceWrapper(((ClientContext) this.value).x());
    }

    /**
     * Moves the position forward by at most the remaining bytes and returns the amount moved; e.g.
     * skip(100) with 30 left moves 30. The comparison happens in long before the int cast, so a
     * large j cannot overflow the cast.
     */
    @Override
    public long skip(long j) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        int min = (int) Math.min(byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return (long) min;
    }

    /**
     * Reports the menu opening to the window callback with feature id 108 when a callback exists;
     * it returns true either way.
     */
    @Override
    public boolean u(MenuBuilder menuBuilder) {
        Window.Callback callback = ((ua) this.value).s.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
            return true;
        }
        return true;
    }

    /**
     * Pauses the barcode view and plays the beep and vibration. It then posts a DispatchTask3 to
     * the handler, so result handling runs later on the handler's thread rather than inside this
     * callback.
     */
    @Override
    public void r0(BarcodeResultData events) {
        BarcodeActivityHelper barcodeActivityHelper = (BarcodeActivityHelper) this.value;
        barcodeActivityHelper.barcodeView.getBarcodeView().pause();
        barcodeActivityHelper.beepManager.playBeepSoundAndVibrate();
        barcodeActivityHelper.handler.post(new DispatchTask3(this, events, 17));
    }

    public void requestLayout() {
        ((qd1) this.value).y.requestLayout();
    }

    /**
     * Only kind 1 forwards the close to the menu bar's callback C.
     */
    @Override
    public void z(MenuBuilder menuBuilder) {
        switch (this.kind) {
            case 1:
                MenuCallback callback = ((MenuBarView) this.value).C;
                if (callback != null) {
                    callback.z(menuBuilder);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Adds each element through addPath, so paths are normalized, ones already covered by an
     * ancestor are dropped, and an ancestor replaces its descendants whatever the order; a null
     * collection gives an empty set. Elements must be Strings.
     */
    public TypedWrapper(AbstractCollection collection) {
        this.kind = 23;
        this.value = new TreeSet();
        if (collection != null) {
            for (Object obj : collection) {
                addPath((String) obj);
            }
        }
    }

    /**
     * Stores this wrapper in output.a, so the output and the wrapper refer to each other; a null
     * output goes to ExoAssert.c followed by throw null.
     */
    public TypedWrapper(g10 output) {
        this.kind = 8;
        byte[] bArr = ry1.a;
        if (output == null) {
            ExoAssert.c("output");
            throw null;
        }
        this.value = output;
        output.a = this;
    }

    public TypedWrapper(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    /**
     * A null notification throws NullPointerException from requireNonNull.
     */
    public TypedWrapper(Notification notification) {
        this.kind = 27;
        Objects.requireNonNull(notification);
        this.value = notification;
    }

    /**
     * Sets big-endian order on the caller's buffer itself, which changes its order for every other
     * user of the same ByteBuffer.
     */
    public TypedWrapper(ByteBuffer byteBuffer) {
        this.kind = 12;
        this.value = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Writes a protobuf group: a tag with wire type 3 (start group), the body via schema.d, then a
     * tag with wire type 4 (end group); groups need no length prefix.
     */
    public void writeMessageGroup(int i, Object obj, qc4 schema) {
        b1 message = (b1) obj;
        g10 output = (g10) this.value;
        output.t(i, 3);
        schema.d(message, this);
        output.t(i, 4);
    }

    public void addPath(String str) {
        TreeSet set = (TreeSet) this.value;
        String normalizePath = normalizePath(str);
        if (!normalizePath.isEmpty() && !containsPath(normalizePath)) {
            String str3 = normalizePath + "/";
            set.subSet(str3, true, str3 + "\uFFFF", true).clear();
            set.add(normalizePath);
        }
    }

    /**
     * Joins entries as key=value pairs separated by joiner.c, passing each key and value through
     * l12.c; an empty iterator appends nothing.
     */
    public void appendEntries(StringBuilder str, Iterator it) throws IOException {
        l12 joiner = (l12) this.value;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            str.append(l12.c(entry.getKey()));
            str.append("=");
            str.append(l12.c(entry.getValue()));
            while (it.hasNext()) {
                str.append((CharSequence) joiner.c);
                Map.Entry entry2 = (Map.Entry) it.next();
                str.append(l12.c(entry2.getKey()));
                str.append("=");
                str.append(l12.c(entry2.getValue()));
            }
        }
    }

    /**
     * Returns a copy in the TreeSet's sorted order.
     */
    public ArrayList toArrayList() {
        return new ArrayList((TreeSet) this.value);
    }

    /**
     * True when the normalized path, or any prefix of it ending before a "/", is stored. E.g. with
     * "a/b" stored, "a/b/c" matches on the second try, but "a/bc" does not, since its only prefix
     * is "a".
     */
    public boolean containsPath(String str) {
        TreeSet<String> set = (TreeSet<String>) this.value;
        String normalizePath = normalizePath(str);
        if (normalizePath.isEmpty()) {
            return false;
        }
        if (set.contains(normalizePath)) {
            return true;
        }
        // 47 is '/'; the loop tries ever shorter prefixes, and index 0 is skipped because
        // normalization strips leading slashes.
        int lastIndexOf = normalizePath.lastIndexOf(47);
        while (lastIndexOf > 0) {
            if (set.contains(normalizePath.substring(0, lastIndexOf))) {
                return true;
            }
            lastIndexOf = normalizePath.lastIndexOf(47, lastIndexOf - 1);
        }
        return false;
    }

    /**
     * True when a stored path lies strictly below this one. Paths starting with path+"/" form one
     * sorted run, so ceiling returns the first of them if any exist. The path itself does not
     * count; e.g. with {a/b}, "a" gives true and "a/b" gives false.
     */
    public boolean hasChildPath(String str) {
        String normalizePath = normalizePath(str);
        if (normalizePath.isEmpty()) {
            return false;
        }
        String str3 = normalizePath + "/";
        String higher = ((TreeSet<String>) this.value).ceiling(str3);
        return higher != null && higher.startsWith(str3);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
