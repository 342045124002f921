/*
 * Collects named arguments in a map; the setters return the context so calls chain, as in
 * newInstance().setAttribute("voClass", name).
 */
package mentorcore.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The named arguments of a service call (execute(request, "method")).
 */
public class CoreRequestContext {

    private final HashMap<String, Object> attributes = new HashMap<String, Object>();

    public static CoreRequestContext newInstance() {
        return new CoreRequestContext();
    }

    /**
     * Gives null both for a name never set and for a name set to null.
     */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public CoreRequestContext setAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public CoreRequestContext addAll(Map values) {
        attributes.putAll(values);
        return this;
    }

    /**
     * A copy of the map, so later changes to the context do not reach it; the values themselves
     * are shared.
     */
    public HashMap toHashMap() {
        return new HashMap(attributes);
    }
}
