/*
 * Keeps the paint settings of one drawn path beside the path data and fill type held by
 * VectorPathBase; its copy constructor is what VectorGroup's deep copy uses for each path child.
 */
package unnamed;

import android.graphics.Paint;

/**
 * A filled and stroked path. Trimming keeps the part from trimPathStart to trimPathEnd, shifted
 * by trimPathOffset, all as fractions of the path length.
 */
public final class VectorPath extends VectorPathBase {
    public ApkPushPresenter fillColor;
    public ApkPushPresenter strokeColor;
    public float fillAlpha = 1.0f;
    public float strokeAlpha = 1.0f;
    public float strokeWidth = 0.0f;
    public float strokeMiter = 4.0f;
    public Paint.Cap strokeCap = Paint.Cap.BUTT;
    public Paint.Join strokeJoin = Paint.Join.MITER;
    public float trimPathStart = 0.0f;
    public float trimPathEnd = 1.0f;
    public float trimPathOffset = 0.0f;

    public VectorPath() {
    }

    /**
     * Colors are copied as references, so the copy and the source share the same ApkPushPresenter
     * objects; only the path data is deep-copied, in the base constructor.
     */
    public VectorPath(VectorPath copy) {
        super(copy);
        this.fillColor = copy.fillColor;
        this.strokeColor = copy.strokeColor;
        this.fillAlpha = copy.fillAlpha;
        this.strokeAlpha = copy.strokeAlpha;
        this.strokeWidth = copy.strokeWidth;
        this.strokeMiter = copy.strokeMiter;
        this.strokeCap = copy.strokeCap;
        this.strokeJoin = copy.strokeJoin;
        this.trimPathStart = copy.trimPathStart;
        this.trimPathEnd = copy.trimPathEnd;
        this.trimPathOffset = copy.trimPathOffset;
    }
}
