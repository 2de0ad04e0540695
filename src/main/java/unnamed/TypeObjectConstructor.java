/*
 * Gson object constructor that creates an empty enum-keyed collection for a declared generic type,
 * choosing EnumSet or EnumMap by its kind field.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Kind 0 builds an empty EnumSet for type. Every other kind, negative ones included, builds an
 * empty EnumMap.
 */
public final class TypeObjectConstructor implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public TypeObjectConstructor(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    /**
     * Gson calls this for each instance it deserializes; the type is checked here, not in the
     * constructor, so a bad type fails only on first use.
     */
    @Override
    public final Object construct() {
        int kind = this.kind;
        Type type = this.type;
        switch (kind) {
        case 0: {
            return newEnumSet(type);
        }
        default: {
            return newEnumMap(type);
        }
        }
    }

    // The enum class is the first type argument; any other type is rejected.
    public static Object newEnumSet(Type type) {
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
        }
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }

    /**
     * Example: EnumMap<Color, String> gives an empty map keyed by Color; a raw EnumMap, or a key
     * argument that is a type variable or parameterized type, throws JsonIOException.
     */
    public static Object newEnumMap(Type type) {
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
        }
        throw new JsonIOException("Invalid EnumMap type: " + type);
    }
}
