/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.lang.reflect.Field;

public class UtilAbstractObjectBuilder {

    /**
     * The field of that name declared by the class of the object or by one of its superclasses;
     * null when there is none.
     */
    public static Field searchField(String name, Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ex) {
                // looked for in the superclass
            }
        }
        return null;
    }
}
