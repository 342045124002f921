/*
 * Supplies the texts an entity finder shows: a fixed id label, the entity's descriptive name from
 * ToolReflections, the object's id, and its toString as the name. The id is read from a Hibernate
 * proxy's lazy initializer, or by reflection on the @Id annotation for plain objects. Any error
 * while reading the id yields null instead of an exception.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.persistence.Id;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.proxy.HibernateProxy;

public class ObjectToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Identificador";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {

        return getEntityName(entity);

    }

    @Override
    public String getIdString(Object o) throws ExceptionService {

        return getEntityId(o);

    }

    @Override
    public String getNameString(Object o) throws ExceptionService {

        // A null object throws NullPointerException here.
        return o.toString();

    }

    private String getEntityName(Class c) {
        return ToolReflections.getDescName(c);
    }

    private String getEntityId(Object ob) {
        try {

            if (ob instanceof HibernateProxy) {
                // For a proxy, the id comes from its lazy initializer rather than from the
                // entity's own getters; when no id is held, null is returned.
                if (((HibernateProxy) ob).getHibernateLazyInitializer().getIdentifier() != null) {
                    return ((HibernateProxy) ob).getHibernateLazyInitializer().getIdentifier().toString();
                } else {
                    return null;
                }
            } else {
                // Otherwise the first public method carrying @Id is invoked as the id getter; an
                // @Id placed on a field is read from the field.
                Method[] m = ob.getClass().getMethods();
                for (Method mt : m) {
                    for (Annotation an : mt.getDeclaredAnnotations()) {
                        if (an instanceof Id) {
                            Object o = mt.invoke(ob, (Object[]) null);
                            // The first @Id method decides the result: if it returns null, null is
                            // returned without falling back to the fields.
                            if (o != null) {
                                return o.toString();
                            } else {
                                return null;
                            }
                        }
                    }
                }
                // Walks from the runtime class up through its superclasses, because
                // getDeclaredFields omits inherited fields; setAccessible lets private id fields
                // be read.
                for (Class c = ob.getClass(); c != null; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (f.isAnnotationPresent(Id.class)) {
                            f.setAccessible(true);
                            Object o = f.get(ob);
                            return o != null ? o.toString() : null;
                        }
                    }
                }
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
