package com.touchcomp.basementortools.tools.map;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Helpers for the row maps handed to the reports.
 */
public class ToolMap {

    /**
     * The map of the list whose value under the key equals the one of the given map, or null.
     */
    public static Map get(Map map, List<Map> maps, String chave) {
        for (Map m : maps) {
            if (Objects.equals(m.get(chave), map.get(chave))) {
                return m;
            }
        }
        return null;
    }

    /**
     * The readable properties of a bean as a map; nested beans of the same package and
     * collections of them become maps and lists of maps too.
     */
    public static Map toMap(Object bean) {
        Map ret = new HashMap();
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
            for (PropertyDescriptor p : info.getPropertyDescriptors()) {
                if (p.getReadMethod() != null) {
                    ret.put(p.getName(), toValue(bean, p.getReadMethod().invoke(bean)));
                }
            }
        } catch (IntrospectionException | ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
        return ret;
    }

    private static Object toValue(Object owner, Object value) {
        if (value instanceof Collection) {
            List ret = new LinkedList();
            for (Object o : (Collection) value) {
                ret.add(toValue(owner, o));
            }
            return ret;
        }
        if (value != null && value.getClass().getPackage() == owner.getClass().getPackage()) {
            return toMap(value);
        }
        return value;
    }

    /**
     * Flattens a level of nesting: each map holding lists of maps gives one row per map of those
     * lists, carrying the parent's plain entries that the row does not have. Maps with no such
     * list stay as they are.
     */
    public static List<Map> resumeMaps(List<Map> maps) {
        List<Map> ret = new LinkedList<>();
        for (Map map : maps) {
            Map simples = new HashMap();
            List<Map> filhos = new LinkedList<>();
            for (Object e : map.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                if (entry.getValue() instanceof List && isListOfMaps((List) entry.getValue())) {
                    filhos.addAll((List) entry.getValue());
                } else {
                    simples.put(entry.getKey(), entry.getValue());
                }
            }
            if (filhos.isEmpty()) {
                ret.add(map);
            }
            for (Map filho : filhos) {
                Map row = new HashMap(simples);
                row.putAll(filho);
                ret.add(row);
            }
        }
        return ret;
    }

    private static boolean isListOfMaps(List list) {
        return !list.isEmpty() && list.get(0) instanceof Map;
    }
}
