/*
 * Holds a named, indexed shape path entry. When asked to create content for a layer it builds a
 * ShapeContent, and its toString reports only the name and the index.
 */
package unnamed;

public final class ShapePath implements ResultFactory {
   public final String name;
   public final int index;
   public final j7 c;
   public final boolean d;

   public ShapePath(String name, int index, j7 shapePath, boolean reverse) {
      this.name = name;
      this.index = index;
      this.c = shapePath;
      this.d = reverse;
   }

   @Override
   public final ChangeListener3 create(
      LottieDrawable drawable, LottieComposition composition, Layer baseLayer
   ) {
      // The content gets this object itself, and the composition argument is not passed on.
      return new ShapeContent(drawable, baseLayer, this);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("ShapePath{name=");
      sb.append(this.name);
      sb.append(", index=");
      return TextHelper.appendAndBuild(sb, this.index, '}');
   }
}
