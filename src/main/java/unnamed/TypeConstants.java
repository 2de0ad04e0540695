package unnamed;

import java.lang.reflect.Type;

public abstract class TypeConstants {

    /**
     * Built once when the class loads and shared; the Type comes from StringListTypeToken.
     */
    public static final Type STRING_LIST_TYPE = new StringListTypeToken().getType();
}
