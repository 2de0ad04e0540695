/*
 * Records methods per type and checks, for each name-and-type key, that a later method's declaring
 * class is a subtype of the earlier one's. methodByType holds the single method seen for a type,
 * or this collector as a marker once a second method arrives.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class MethodCollector {
    public final ArrayList methods;
    public final HashMap methodByType;
    public final HashMap declaringClassByKey;
    public Class previousClass;
    public boolean hasLoaded;
    public final StringBuilder keyBuilder;

    public MethodCollector() {
        ArrayList list = new ArrayList();
        this.methods = list;
        HashMap map = new HashMap();
        this.methodByType = map;
        map = new HashMap();
        this.declaringClassByKey = map;
        this.keyBuilder = new StringBuilder(128);
    }

    public final boolean recordMethod(Method method, Class type) {
        // The first method for a type is accepted without a check; a third or later one finds the
        // marker and goes straight to the check.
        Object existing = this.methodByType.put(type, method);
        if(existing == null) {
            return true;
        }

        if(existing instanceof Method) {
            if(!this.recordDeclaringClass((Method)existing, type)) {
                ErrorReporter2.report();
                return false;
            }

            // more than one method for this type: store a marker instead of a single method
            this.methodByType.put(type, this);
        }

        return this.recordDeclaringClass(method, type);
    }

    public final boolean recordDeclaringClass(Method method, Class type) {
        // The builder is shared, so calls must not overlap.
        this.keyBuilder.setLength(0);

        String key = this.keyBuilder.append(method.getName()).append('>').append(type.getName()).toString();
        Class declaringClass = method.getDeclaringClass();
        Class previous = (Class)this.declaringClassByKey.put(key, declaringClass);
        // A class that is not a subtype of the stored one is rejected and the stored one is put
        // back. For example, Base then Sub keeps Sub, while Sub then Base fails.
        if(previous != null && !previous.isAssignableFrom(declaringClass)) {
            this.declaringClassByKey.put(key, previous);
            return false;
        }

        return true;
    }
}
