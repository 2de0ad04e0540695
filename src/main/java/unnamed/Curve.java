package unnamed;

/**
 * One part of a projection mesh (kind 0): the texture it samples, its vertex positions (x, y, z
 * per point), its texture coordinates (u, v per point) and the GL draw mode. The (byte, kind)
 * constructor makes the other kinds, which hold no mesh data.
 */
public final class Curve {
    public final int kind;
    public final int textureId;
    public final float[] vertices;
    public final float[] textureCoords;
    public final int mode;

    public Curve(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.kind = 0;
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }

    public Curve(byte unused, int kind) {
        this.kind = kind;
        this.textureId = 0;
        this.vertices = null;
        this.textureCoords = null;
        this.mode = 0;
    }
}
