package unnamed;

/** Frames arriving on a SurfaceTexture, taken in on the GL thread. */
public abstract class SurfaceFrameSource {
    // Called on the GL thread for each frame the texture reports available.
    public abstract void onFrameAvailable() throws GlException;
}
