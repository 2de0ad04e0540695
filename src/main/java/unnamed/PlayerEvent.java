/*
 * Carries a player event type code with an optional Vod or text, and posts the type-only events
 * through the default EventDispatcher.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

public final class PlayerEvent {

    public final int type;
    public Vod vod;
    public String text;

    /**
     * The Vod constructor always uses type 13 and leaves text null.
     */
    public PlayerEvent(Vod vod) {
        this.type = 13;
        this.vod = vod;
    }

    public PlayerEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public PlayerEvent(int type) {
        this.type = type;
    }

    public static void postCollapse() {
        EventDispatcher.getDefault().post(new PlayerEvent(3));
    }

    public static void postReload() {
        EventDispatcher.getDefault().post(new PlayerEvent(1));
    }

    public static void postDismiss() {
        EventDispatcher.getDefault().post(new PlayerEvent(4));
    }

}
