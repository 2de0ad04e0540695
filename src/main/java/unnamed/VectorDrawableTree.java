/*
 * Holds a vector drawable's group tree, intrinsic size, viewport, root alpha and name map, and
 * renders the tree onto a Canvas. drawGroup walks the groups recursively, stacking each group's
 * local matrix onto its parent's. For each path node it builds a Path from the node's data, scales
 * it from viewport units to the w by h target, and either intersects it into the canvas clip or
 * fills and strokes it. path, clipPath, renderMatrix, pathMeasure and the two paints are scratch
 * objects shared by all nodes and overwritten for each one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorDrawableTree {
    public static final Matrix TEMP_MATRIX = new Matrix();
    public Paint strokePaint;
    public final VectorGroup root;
    public final Path path;
    public PathMeasure pathMeasure;
    public final Path clipPath;
    public final Matrix renderMatrix = new Matrix();
    public Paint fillPaint;
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    /**
     * Kept in 0..255 when written through setAlpha with values from 0 to 1; setRootAlpha stores
     * any int unchanged.
     */
    public int rootAlpha = 255;
    public String rootName = null;
    public Boolean autoMirrored = null;
    /**
     * Maps node names to nodes; the copy constructor hands it to the group copy and maps the root
     * name to the copied tree.
     */
    public final ed nameMap = new ed(0);

    public VectorDrawableTree() {
        this.root = new VectorGroup();
        this.path = new Path();
        this.clipPath = new Path();
    }

    public VectorDrawableTree(VectorDrawableTree vectorDrawableTree) {
        // The copy builds its own group tree and path objects instead of sharing the source's; the
        // scratch paints and pathMeasure start out null and are created on first use.
        this.root = new VectorGroup(vectorDrawableTree.root, this.nameMap);
        this.path = new Path(vectorDrawableTree.path);
        this.clipPath = new Path(vectorDrawableTree.clipPath);
        this.baseWidth = vectorDrawableTree.baseWidth;
        this.baseHeight = vectorDrawableTree.baseHeight;
        this.viewportWidth = vectorDrawableTree.viewportWidth;
        this.viewportHeight = vectorDrawableTree.viewportHeight;
        this.rootAlpha = vectorDrawableTree.rootAlpha;
        this.rootName = vectorDrawableTree.rootName;
        if (vectorDrawableTree.rootName != null) {
            this.nameMap.put(vectorDrawableTree.rootName, this);
        }

        this.autoMirrored = vectorDrawableTree.autoMirrored;
    }

    public final void drawGroup(VectorGroup group, Matrix matrix, Canvas canvas, int w, int h) {
        Matrix groupStackedMatrix = group.stackedMatrix;
        ArrayList groupChildren = group.children;
        // The group matrix is the parent's matrix with the local matrix pre-concatenated, so a
        // group's own transform applies to its points before the inherited ones.
        groupStackedMatrix.set(matrix);
        Matrix groupCurrentMatrix = group.stackedMatrix;
        groupCurrentMatrix.preConcat(group.localMatrix);
        // Saving here and restoring at the end keeps clip paths added by this group's clip
        // children in force only for its later children and their subtrees.
        canvas.save();
        for (int i = 0; i < groupChildren.size(); i++) {
            VectorNode node = (VectorNode) groupChildren.get(i);
            if (node instanceof VectorGroup) {
                drawGroup((VectorGroup) node, groupCurrentMatrix, canvas, w, h);
            } else if (node instanceof VectorPathBase) {
                VectorPathBase vectorPath = (VectorPathBase) node;

                // Scale from the viewport to the target size.
                float minScale = Math.min(w / viewportWidth, h / viewportHeight);
                // The x and y scales are applied separately, so a non-square target stretches the
                // geometry. Example: a 24 by 24 viewport drawn at 48 by 96 gives scaleX 2, scaleY
                // 4 and minScale 2.
                float scaleX = w / viewportWidth;
                float scaleY = h / viewportHeight;

                Matrix matrix2 = this.renderMatrix;
                matrix2.set(groupCurrentMatrix);
                // postScale applies the viewport-to-target scale after all group transforms, so
                // matrix2 maps viewport units straight to canvas pixels.
                matrix2.postScale(scaleX, scaleY);

                // Scale factor of the group matrix, applied to the stroke width.
                float[] fArr = {0.0F, 1.0F, 1.0F, 0.0F};
                // The two unit vectors are mapped, and the absolute cross product (area scale) is
                // divided by the longer mapped axis. Example: scaling by 2 and 3 maps them to
                // (0,3) and (2,0), giving hypots 3 and 2, determinant -6 and abs 6/3 = 2.
                groupCurrentMatrix.mapVectors(fArr);
                float hypot = (float) Math.hypot(fArr[0], fArr[1]);
                float hypot2 = (float) Math.hypot(fArr[2], fArr[3]);
                float f3 = (fArr[0] * fArr[3]) - (fArr[1] * fArr[2]);
                float max = Math.max(hypot, hypot2);
                float abs = 0.0F;
                if (max > 0.0F) {
                    abs = Math.abs(f3) / max;
                }

                // A zero-area matrix gives abs 0, and the node is then neither drawn nor used as a
                // clip.
                if (abs != 0.0f) {
                    Path renderPath = this.path;
                    renderPath.reset();
                    androidx.core.graphics.PathParser.PathDataNode[] pathData = vectorPath.pathData;
                    if (pathData != null) {
                        // Without path data, renderPath stays empty after the reset.
                        androidx.core.graphics.PathParser.nodesToPath(pathData, renderPath);
                    }

                    Path clipPath = this.clipPath;
                    clipPath.reset();

                    if (vectorPath instanceof VectorClipPath) {
                        // fillType 0 selects winding and any other value even-odd. canvas.clipPath
                        // intersects with the current clip until the group's restore.
                        clipPath.setFillType(vectorPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        clipPath.addPath(renderPath, matrix2);
                        canvas.clipPath(clipPath);
                    } else {
                        VectorPath vectorFullPath = (VectorPath) vectorPath;
                        // Trimming is skipped only for the full range of start 0 and end 1,
                        // whatever the offset.
                        if (vectorFullPath.trimPathStart != 0.0F || vectorFullPath.trimPathEnd != 1.0F) {
                            // Trim the path to [start, end], shifted by the offset and wrapped around.
                            float f9 = (vectorFullPath.trimPathStart + vectorFullPath.trimPathOffset) % 1.0F;
                            float f10 = (vectorFullPath.trimPathEnd + vectorFullPath.trimPathOffset) % 1.0F;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(renderPath, false);
                            float length = this.pathMeasure.getLength();
                            float f11 = f9 * length;
                            float f12 = f10 * length;
                            renderPath.reset();
                            // A start past the end means the trimmed range wraps through the
                            // path's start, so two segments are joined. Example: start 0.25 and
                            // end 1.0 give f10 = 1.0 % 1 = 0; with length 100 that joins 25..100
                            // and 0..0.
                            if (f11 > f12) {
                                this.pathMeasure.getSegment(f11, length, renderPath, true);
                                this.pathMeasure.getSegment(0.0F, f12, renderPath, true);
                            } else {
                                this.pathMeasure.getSegment(f11, f12, renderPath, true);
                            }
                            renderPath.rLineTo(0.0F, 0.0F);
                        }

                        // clipPath is reused as the drawing path: renderPath, in viewport units,
                        // is mapped by matrix2 into canvas pixels.
                        clipPath.addPath(renderPath, matrix2);

                        ApkPushPresenter fill = vectorFullPath.fillColor;
                        // A path with no shader and color 0 is not filled at all.
                        if ((Shader) fill.content != null || fill.color != 0) {
                            if (fillPaint == null) {
                                // Created once with the anti-alias flag and then shared by every
                                // filled path.
                                fillPaint = new Paint(1);
                                fillPaint.setStyle(Paint.Style.FILL);
                            }
                            Paint p = fillPaint;
                            Shader shader = (Shader) fill.content;
                            if (shader != null) {
                                // The shader's local matrix is set to matrix2, so gradient
                                // coordinates follow the path's viewport space.
                                shader.setLocalMatrix(matrix2);
                                p.setShader(shader);
                                p.setAlpha(Math.round(vectorFullPath.fillAlpha * 255.0f));
                            } else {
                                p.setShader(null);
                                p.setAlpha(255);
                                int color = fill.color;
                                float alpha = vectorFullPath.fillAlpha;
                                PorterDuff.Mode mode = VectorIconDrawable.DEFAULT_TINT_MODE;
                                // Only the color's alpha is scaled by fillAlpha and its RGB is
                                // kept. Example: 0x80FF0000 with fillAlpha 0.5 gives alpha 64, so
                                // the paint color is 0x40FF0000.
                                p.setColor((((int) (Color.alpha(color) * alpha)) << 24) | (color & 16777215));
                            }
                            p.setColorFilter(null);
                            // Set on clipPath because that is the path being drawn.
                            clipPath.setFillType(vectorFullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(clipPath, p);
                        }

                        ApkPushPresenter s = vectorFullPath.strokeColor;
                        if ((Shader) s.content != null || s.color != 0) {
                            if (strokePaint == null) {
                                strokePaint = new Paint(1);
                                strokePaint.setStyle(Paint.Style.STROKE);
                            }
                            Paint p2 = strokePaint;
                            // A null join or cap leaves the value an earlier path put on the
                            // shared strokePaint.
                            if (vectorFullPath.strokeJoin != null) {
                                p2.setStrokeJoin(vectorFullPath.strokeJoin);
                            }
                            if (vectorFullPath.strokeCap != null) {
                                p2.setStrokeCap(vectorFullPath.strokeCap);
                            }
                            p2.setStrokeMiter(vectorFullPath.strokeMiter);
                            Shader shader2 = (Shader) s.content;
                            if (shader2 != null) {
                                shader2.setLocalMatrix(matrix2);
                                p2.setShader(shader2);
                                p2.setAlpha(Math.round(vectorFullPath.strokeAlpha * 255.0f));
                            } else {
                                p2.setShader(null);
                                p2.setAlpha(255);
                                int color2 = s.color;
                                float alpha2 = vectorFullPath.strokeAlpha;
                                PorterDuff.Mode mode2 = VectorIconDrawable.DEFAULT_TINT_MODE;
                                p2.setColor((((int) (Color.alpha(color2) * alpha2)) << 24) | (color2 & 16777215));
                            }
                            p2.setColorFilter(null);
                            // Stroke width is in viewport units, scaled by the smaller viewport
                            // scale and the group scale. Example: width 2, minScale 2 and abs 2
                            // give 8 pixels.
                            p2.setStrokeWidth(vectorFullPath.strokeWidth * (minScale * abs));
                            // The stroke is drawn after the fill, so it lies on top of it.
                            canvas.drawPath(clipPath, p2);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public float getAlpha() {
        // Example: rootAlpha 255 gives 1.0 and 51 gives 0.2.
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float alpha) {
        // The cast truncates: 0.5 stores 127, not 128. Values outside 0..1 are not clamped.
        setRootAlpha((int) (alpha * 255.0F));
    }

    public void setRootAlpha(int rootAlpha) {
        this.rootAlpha = rootAlpha;
    }
}
