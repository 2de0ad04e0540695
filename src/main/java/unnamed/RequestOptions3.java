package unnamed;

/**
 * The buffer sizes a player loads with, in milliseconds: the least and most to hold, how much
 * before playback starts, and how much after a stall.
 */
public final class RequestOptions3 {
    public final int minBuffer;
    public final int maxBuffer;
    public final int playbackBuffer;
    public final int rebufferBuffer;

    public RequestOptions3(int minBuffer, int maxBuffer, int playbackBuffer, int rebufferBuffer) {
        this.minBuffer = minBuffer;
        this.maxBuffer = maxBuffer;
        this.playbackBuffer = playbackBuffer;
        this.rebufferBuffer = rebufferBuffer;
    }
}
