package unnamed;

/**
 * A playback engine (kernel): it builds the player and prepares items on it with the decoding of
 * its mode (render type): 0 the usual one, 1 the other one (altDecode, software). Released engines
 * are not used again.
 */
public abstract class Renderer2 {
    public final boolean altDecode;
    public final int renderType;
    public EnginePlayer player;
    public boolean released;

    protected Renderer2(boolean altDecode, int renderType) {
        this.altDecode = altDecode;
        this.renderType = renderType;
    }

    public abstract EnginePlayer createPlayer();

    // Plays the item from position (never inside its opening).
    public abstract void prepare(MediaItemHolder item, long position, boolean playWhenReady);

    public abstract String getName();

    public boolean isAltDecode() {
        return altDecode;
    }

    public int getRenderType() {
        return renderType;
    }

    // A track type turned off on the player, e.g. video (2) while only the audio plays.
    public boolean isTrackTypeDisabled(int type) {
        return player != null && player.getTrackSelectionParameters().disabledTrackTypes.contains(type);
    }

    public void setTrackTypeDisabled(int type, boolean disabled) {
        if (player == null) return;
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(type, disabled).build());
    }

    public void restoreVideoTrack() {
        setTrackTypeDisabled(2, false);
    }

    public void release() {
        if (released) return;
        released = true;
        if (player != null) player.release();
    }
}
