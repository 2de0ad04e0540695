package unnamed;

/**
 * A LUT shader built for the mpv kernel, handed to the player on the main thread.
 */
public final class ShaderReady implements Runnable {
    public final PlayerController owner;
    public final int requestId;
    public final ShaderLut shader;
    public final boolean flag;
    public final boolean preview;

    public ShaderReady(PlayerController owner, int requestId, ShaderLut shader, boolean flag, boolean preview) {
        this.owner = owner;
        this.requestId = requestId;
        this.shader = shader;
        this.flag = flag;
        this.preview = preview;
    }

    @Override
    public void run() {
        owner.onShaderReady(requestId, shader, flag, preview);
    }
}
