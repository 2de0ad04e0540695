/*
 * Android Handler with two roles, fixed by the constructor that builds it. Built around a
 * GifDrawable, it runs on the main looper and invalidates the drawable for a message whose what is
 * -1. It holds the drawable only weakly, so once the drawable is collected its messages do
 * nothing. Built with no argument, it forwards dialog button messages to the OnClickListener
 * carried in msg.obj and dismisses the dialog carried by a message whose what is 1.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 两用消息处理器。
 *
 * <p>{@code mode=0}：分发对话框按钮点击（what 为 -3/-2/-1）与关闭（what 为 1）；
 * {@code mode=1}：在主线程刷新弱引用持有的 {@link GifDrawable}。</p>
 */
public final class MessageHandler extends Handler {
    /** 0 = 对话框消息，1 = GIF 刷新。 */
    public final int mode;
    /**
     * Weak, so a queued message does not keep the drawable alive; only the GifDrawable constructor
     * sets it.
     */
    public WeakReference drawableRef;

    public MessageHandler(GifDrawable drawable) {
        super(Looper.getMainLooper());
        this.mode = 1;
        this.drawableRef = new WeakReference<>(drawable);
    }

    /**
     * Binds to the calling thread's looper, so it has to be created on a thread that has one.
     */
    public MessageHandler() {
        super();
        this.mode = 0;
    }

    // The drawable's animation listeners; the library keeps their queue to its own package.
    public static Iterable listeners(GifDrawable drawable) {
        try {
            // Read reflectively; any reflection failure yields an empty list instead of an
            // exception.
            Field field = GifDrawable.class.getDeclaredField("mListeners");
            field.setAccessible(true);
            return (Iterable) field.get(drawable);
        } catch (ReflectiveOperationException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 1: {
                GifDrawable drawable = (GifDrawable) this.drawableRef.get();
                if (drawable != null) {
                    if (msg.what == -1) {
                        drawable.invalidateSelf();
                    } else {
                        Iterator it = listeners(drawable).iterator();
                        while (it.hasNext()) {
                            throw BaseCacheEntry.unexpectedElement(it);
                        }
                    }
                }
                break;
            }
            default: {
                int i = msg.what;
                // -3, -2 and -1 are Android's neutral, negative and positive button ids, passed on
                // unchanged as the which argument.
                if (i == -3 || i == -2 || i == -1) {
                    DialogInterface.OnClickListener listener =
                            (DialogInterface.OnClickListener) msg.obj;
                    listener.onClick((DialogInterface) this.drawableRef.get(), msg.what);
                } else if (i == 1) {
                    DialogInterface dialog = (DialogInterface) msg.obj;
                    dialog.dismiss();
                }
                break;
            }
        }
    }

}
