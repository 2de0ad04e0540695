package unnamed;

/**
 * Gives the player its audio output: supplier makes the audio capabilities, state is the output
 * chosen now (its device and route), followed as the system routes audio elsewhere.
 */
public final class AudioRouteHolder {
    public final MapWrapper supplier;
    public AudioOutputState state;

    public AudioRouteHolder(MapWrapper supplier) {
        this.supplier = supplier;
    }
}
