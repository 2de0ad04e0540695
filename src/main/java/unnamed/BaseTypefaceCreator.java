package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Creates typefaces from platform font families through hidden methods. fontFamilyClass and
 * createFromFamiliesMethod stay null when the platform lacks them.
 */
public abstract class BaseTypefaceCreator {
    public final Class fontFamilyClass;
    public final Method createFromFamiliesMethod;

    public BaseTypefaceCreator() {
        Class familyClass;
        Method createMethod;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            createMethod = getCreateFamiliesMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi26Impl", "Unable to collect necessary methods for class " + e.getClass().getName(), e);
            familyClass = null;
            createMethod = null;
        }
        this.fontFamilyClass = familyClass;
        this.createFromFamiliesMethod = createMethod;
    }

    /** Builds a typeface from one font family object. */
    public abstract Typeface createTypeface(Object family);

    /** Finds the hidden Typeface method that builds a typeface from font families. */
    public abstract Method getCreateFamiliesMethod(Class fontFamilyClass) throws NoSuchMethodException;
}
