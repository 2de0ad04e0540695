package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

/**
 * Kind 0 builds through ConstructorConstructor.d. Every other kind, negative ones included, goes
 * to b.
 */
public final class TypeObjectConstructor implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public TypeObjectConstructor(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        int kind = this.kind;
        Type type = this.type;
        switch (kind) {
        case 0: {
            return ConstructorConstructor.d(type);
        }
        default: {
            return ConstructorConstructor.b(type);
        }
        }
    }

}
