/*
 * Mutable holder for a view's size, scale (1 by default), translation, pivot and flip state.
 */
package unnamed;

public final class ViewTransform {

    public int width;

    public int height;

    public float scale = 1.0f;

    public float translationX;

    public float translationY;

    public float pivotX;

    public float pivotY;

    public boolean flipped;
}
