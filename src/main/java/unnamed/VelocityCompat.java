package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports how fast a list's content moves, so the platform can pick a frame rate (API 35).
 */
public final class VelocityCompat {
    public static void setFrameContentVelocity(RecyclerView recyclerView, float pixelsPerSecond) {
        recyclerView.setFrameContentVelocity(pixelsPerSecond);
    }
}
