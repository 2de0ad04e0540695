/*
 * Holds twelve untyped slots that serve one of two roles, chosen by the constructor that runs. The
 * view constructors store the widgets of a layout, and the final type field tells getRoot which
 * container class to cast object1 to. The no-arg constructor instead fills the slots with corner
 * treatments, corner sizes and edge treatments. setCornerSize can replace the sizes, and
 * toShapeAppearance copies all twelve slots into a new ShapeModel on each call, so size changes
 * must come before that call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LayoutHolder implements ViewBinding {
    public final int type;

    /**
     * In the shape role, object1 to object4 are corners and object5 to object8 sizes, in top-left,
     * top-right, bottom-left, bottom-right order, while object9 to object12 are the top, right,
     * bottom and left edges.
     */
    public Object object1;

    public Object object2;

    public Object object3;

    public Object object4;

    public Object object5;

    public Object object6;

    public Object object7;

    public Object object8;

    public Object object9;

    public Object object10;

    public Object object11;

    public Object object12;

    public LayoutHolder() {
        type = 2;
        object1 = new RoundedCorner(7);
        object2 = new RoundedCorner(7);
        object3 = new RoundedCorner(7);
        object4 = new RoundedCorner(7);
        object5 = new AbsoluteCornerSize(0F);
        object6 = new AbsoluteCornerSize(0F);
        object7 = new AbsoluteCornerSize(0F);
        object8 = new AbsoluteCornerSize(0F);
        object9 = new EdgeTreatment(0);
        object10 = new EdgeTreatment(0);
        object11 = new EdgeTreatment(0);
        object12 = new EdgeTreatment(0);
    }

    /**
     * Reads the slots at call time, so the model reflects any earlier setCornerSize; after the
     * boolean constructor every part it sets is null.
     */
    public ShapeModel toShapeAppearance() {
        ShapeModel shapeModel = new ShapeModel(0);
        shapeModel.topLeftCorner = (ColorMath) object1;
        shapeModel.topRightCorner = (ColorMath) object2;
        shapeModel.bottomLeftCorner = (ColorMath) object3;
        shapeModel.bottomRightCorner = (ColorMath) object4;
        shapeModel.topLeftSize = (CornerSize) object5;
        shapeModel.topRightSize = (CornerSize) object6;
        shapeModel.bottomLeftSize = (CornerSize) object7;
        shapeModel.bottomRightSize = (CornerSize) object8;
        shapeModel.topEdge = (EdgeTreatment) object9;
        shapeModel.rightEdge = (EdgeTreatment) object10;
        shapeModel.bottomEdge = (EdgeTreatment) object11;
        shapeModel.leftEdge = (EdgeTreatment) object12;
        return shapeModel;
    }

    /**
     * Gives all four corners one absolute size and leaves the corner treatments in object1 to
     * object4 as they are.
     */
    public void setCornerSize(float size) {
        object5 = new AbsoluteCornerSize(size);
        object6 = new AbsoluteCornerSize(size);
        object7 = new AbsoluteCornerSize(size);
        object8 = new AbsoluteCornerSize(size);
    }

    @Override
    public View getRoot() {
        // type must match the class of object1: 0 for LinearLayout, 1 for LinearLayoutCompat, 2 or
        // any other value for FrameLayout, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                return (LinearLayout) object1;
            case 1:
                return (LinearLayoutCompat) object1;
            case 2:
            default:
                return (FrameLayout) object1;
        }
    }

    public LayoutHolder(android.view.ViewGroup viewgroup, android.view.View view, android.view.View view1, android.view.View view2, android.view.View view3, android.view.View view4, android.view.View view5, android.view.View view6, android.widget.TextView textview, android.view.ViewGroup viewgroup1, android.view.View view7, android.view.View view8, int i) {
        type = i;
        object1 = viewgroup;
        object2 = view;
        object3 = view1;
        object4 = view2;
        object5 = view3;
        object6 = view4;
        object7 = view5;
        object8 = view6;
        object9 = textview;
        object10 = viewgroup1;
        object11 = view7;
        object12 = view8;
    }

    /**
     * Leaves every slot null, so getRoot returns null; the flag is not read.
     */
    public LayoutHolder(boolean flag) {
        type = 2;
    }

    /**
     * Slots are filled out of parameter order: object2 and object3 take the inner LinearLayouts,
     * object4 to object6 the images, object11 the last TextView and object12 the ScrollView.
     */
    public LayoutHolder(LinearLayout linearlayout, ImageView imageview, ImageView imageview1, ImageView imageview2, LinearLayout linearlayout1, HorizontalScrollView horizontalscrollview, LinearLayout linearlayout2, EditText edittext, TextView textview, TextView textview1, ScrollView scrollview,
            TextView textview2) {
        type = 0;
        object1 = linearlayout;
        object4 = imageview;
        object5 = imageview1;
        object6 = imageview2;
        object2 = linearlayout1;
        object7 = horizontalscrollview;
        object3 = linearlayout2;
        object8 = edittext;
        object9 = textview;
        object10 = textview1;
        object12 = scrollview;
        object11 = textview2;
    }
}
