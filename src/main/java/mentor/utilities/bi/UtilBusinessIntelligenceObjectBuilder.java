/*
 * Rebuilds a model object from an XML element by reflection. buildObjectFromXML instantiates the
 * class named in ClasseModeloBI and, for each selection node, converts the matching child
 * element's text with convertValue. It then walks the segments from splitPath, creating null
 * intermediate objects, and sets the node's attribute on the innermost object.
 */
package mentor.utilities.bi;

import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;

import contatocore.util.UtilAbstractObjectBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class UtilBusinessIntelligenceObjectBuilder {

    /**
     * Instantiates the class named in the model and fills one attribute per selection node. The
     * value comes from the child element named by the node's description, so that child must
     * exist. Every segment of the path that has no value yet gets a new instance of the field's type.
     */
    public static Object buildObjectFromXML(
            final Element data,
            final ClasseModeloBI classeModeloBI)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Class c = Class.forName(classeModeloBI.getClasse());
        Object entity = c.newInstance();
        for (CheckNodeBI checkNodeBI : classeModeloBI.getNodosSelecao()) {
            Element e = data.getChild(checkNodeBI.getDescricao());
            Object value = convertValue(checkNodeBI.getClasse(), e.getValue());
            Object provEntity = entity;
            Object lastEntity = entity;
            // Each intermediate value that is null is created with the field type's no-argument
            // constructor, so every such type needs an accessible one or newInstance throws.
            for (String pathSegment : splitPath(checkNodeBI.getFullPathAtributo())) {
                Field f = UtilAbstractObjectBuilder.searchField(pathSegment, provEntity);
                f.setAccessible(true);
                Object existing = f.get(lastEntity);
                if (existing == null) {
                    Class provClass = Class.forName(f.getType().getName());
                    existing = provClass.newInstance();
                    f.set(lastEntity, existing);
                }
                provEntity = existing;
                lastEntity = provEntity;
            }
            // For a path without a dot, splitPath yields nothing and the attribute is set directly
            // on the root entity.
            Field f = UtilAbstractObjectBuilder.searchField(checkNodeBI.getAtributo(), provEntity);
            f.setAccessible(true);
            f.set(provEntity, value);
        }
        return entity;
    }

    /**
     * The type is chosen by substring: a name containing Long parses to Long, otherwise one
     * containing Short parses to Short, and every other name, Timestamp included, yields null.
     * Non-numeric text throws NumberFormatException.
     */
    public static Object convertValue(String classe, String value) {
        if (classe.contains("Long")) {
            return Long.parseLong(value);
        } else if (classe.contains("Short")) {
            return Short.parseShort(value);
        } else if (classe.contains("Timestamp")) {
            return null;
        } else {
            return null;
        }

    }

    /**
     * Text after the last dot is never added, so "a.b.c" gives [a, b] and "c" gives an empty list.
     */
    private static List<String> splitPath(String fullPath) {
        List<String> ret = new ArrayList<>();
        StringBuilder singlePath = new StringBuilder();
        for (char ch : fullPath.toCharArray()) {
            if (ch != '.') {
                singlePath.append(ch);
            } else {
                ret.add(singlePath.toString());
                singlePath = new StringBuilder();
            }
        }
        return ret;
    }

}
