/*
 * Implements one Function whose behavior is fixed by mode at construction and works over one
 * shared map. Mode 0 turns a string key into a URL-encoded key=value pair. Mode 1 calls the static
 * Method held in a map entry, passing the map, and returns its array result. Any other mode looks
 * up a JGit Ref by name.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.util.HttpSupport;

public final class KeyedFunction implements Function {

    public final int mode;
    public final Map lookup;


    /**
     * The source argument is never read; this constructor always selects mode 1.
     */
    public KeyedFunction(Object source, Map lookupMap) {

        this.mode = 1;
        this.lookup = lookupMap;

    }


    public KeyedFunction(int mode, Map lookupMap) {

        this.mode = mode;
        this.lookup = lookupMap;

    }


    @Override
    public Object apply(Object keyObj) {

        switch (mode) {

            case 0: {

                String key = (String) keyObj;
                Map map = lookup;
                // A query parameter key=value, both URL-encoded.
                return HttpSupport.urlEncode(key, false) + "=" + HttpSupport.urlEncode((String) map.get(key), false);

            }

            case 1: {

                Method m = (Method) ((Map.Entry) keyObj).getValue();

                Object[] cached = null;

                if (m != null) {

                    try {

                        // The null receiver makes this a static call; any failure is printed and
                        // null is returned.
                        cached = (Object[]) m.invoke(null, lookup);

                    } catch (Throwable t) {

                        t.printStackTrace();
                    }

                }

                return cached;

            }

            default: {

                String refName = (String) keyObj;
                Map refs = lookup;
                return (Ref) refs.get(refName);

            }

        }

    }


}
