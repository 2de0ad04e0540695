package unnamed;

/**
 * A LUT as an mpv user shader: the GLSL text with the LUT embedded as a 3D texture.
 */
public final class ShaderLut {
    public final String text;

    public ShaderLut(String text) {
        this.text = text;
    }
}
