/*
 * Builds a Typeface from one font family object by calling Typeface's declared
 * createFromFamiliesWithDefault through reflection. getCreateFamiliesMethod looks the method up
 * with the parameter list (family array, String, int, int), and createTypeface fills an argument
 * array of exactly that shape.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends BaseTypefaceCreator {
    @Override
    public final Typeface createTypeface(Object createFamiliesWithDefaultObject) {
        Object[] args = new Object[4];
        Integer defaultValue = -1;
        try {
            // The family goes into a one-element array of the family class, the String is
            // "sans-serif", and both int arguments are -1. Reflection failures go to ErrorHandler
            // and yield null.
            Object families = args[0] = Array.newInstance(fontFamilyClass, 1);
            args[1] = "sans-serif";
            args[2] = defaultValue;
            args[3] = defaultValue;
            Array.set(families, 0, createFamiliesWithDefaultObject);
            return (Typeface) createFromFamiliesMethod.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            ErrorHandler.handle(e);
            return null;
        }
    }

    @Override
    public final Method getCreateFamiliesMethod(Class fontFamilyClass) throws NoSuchMethodException {
        Class[] clsArr = new Class[4];
        clsArr[0] = Array.newInstance(fontFamilyClass, 1).getClass();
        clsArr[1] = String.class;
        clsArr[2] = int.class;
        clsArr[3] = int.class;
        Method declaredMethod = (Typeface.class).getDeclaredMethod("createFromFamiliesWithDefault", clsArr);
        // setAccessible lets invoke reach the method even if it is not public; without it such a
        // call fails with IllegalAccessException.
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
