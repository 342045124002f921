/*
 * Loads lazily fetched Hibernate data across an object graph, down to a given depth. initialize
 * accepts one object or a collection of them and logs any failure. deepInitialize reattaches a
 * proxy to the session with a no-op lock, or initializes any other object. It then uses JavaBeans
 * introspection to collect properties that are proxies, entities or, when enabled, collections,
 * and recurses into each one with the depth reduced by one.
 */
package mentor.service.initializer;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Entity;

import mentorcore.dao.CoreBaseDAO;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.proxy.HibernateProxy;

@SuppressWarnings("unchecked")
public class Initializer {

    private static final Logger logger = Logger.getLogger(Initializer.class);

    /**
     * Exceptions from the walk are logged rather than rethrown, so on failure the caller keeps
     * whatever was loaded before it.
     */
    public static void initialize(CoreBaseDAO dao, Object obj, Integer deepSize, boolean initializeCollecions) {
        try {
            if (obj instanceof Collection) {
                for (Object o : (Collection) obj) {
                    deepInitialize(dao, o, deepSize, initializeCollecions);
                }
            } else {
                deepInitialize(dao, obj, deepSize, initializeCollecions);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    public static void deepInitialize(CoreBaseDAO dao, Object obj, Integer deepSize, boolean initializeCollecions) throws Exception {
        if (obj == null || dao == null) {
            return;
        }

        // A load failure here is swallowed, so the walk still goes on into this object's
        // properties.
        try {
            if (obj instanceof HibernateProxy) {
                dao.lock(obj, LockMode.NONE);
            } else {
                Hibernate.initialize(obj);
            }
        } catch (Exception e) {
            // falha ao inicializar e ignorada
        }

        // Depth counts levels. With deepSize 2, the root's related objects are loaded at depth 1
        // and theirs at depth 0, where recursion stops right after loading.
        if (deepSize > 0) {
            List<Object> objectsToInitialize = getObjectsToInitialize(obj, initializeCollecions, deepSize);

            for (Object objectToInitialize : objectsToInitialize) {
                // A collection's elements are walked only if it is already initialized. The
                // collection itself is then also passed to deepInitialize, which initializes it
                // and inspects its own bean properties.
                if (objectToInitialize instanceof Collection) {
                    Collection aux = (Collection) objectToInitialize;
                    try {
                        if (Hibernate.isInitialized(aux)) {
                            for (Object o : aux) {
                                deepInitialize(dao, o, deepSize - 1, initializeCollecions);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                deepInitialize(dao, objectToInitialize, deepSize - 1, initializeCollecions);
            }
        }

    }

    private static List<Object> getObjectsToInitialize(Object o, boolean initializeCollecions, int size) throws Exception {
        List<Object> values = new ArrayList<Object>();
        BeanInfo bInfo = Introspector.getBeanInfo(o.getClass());
        PropertyDescriptor[] props = bInfo.getPropertyDescriptors();

        for (PropertyDescriptor p : props) {
            // Only properties with both a getter and a setter are followed.
            if (p.getReadMethod() == null || p.getWriteMethod() == null) {
                continue;
            }
            String name = p.getName();
            Object value = null;
            try {
                // A property that cannot be read is treated as null, which isHibernateObject
                // rejects.
                value = PropertyUtils.getProperty(o, name);
            } catch (Exception e) {
                // propriedade ilegivel e tratada como nula
            }
            if (isHibernateObject(value, initializeCollecions, size)) {
                values.add(value);
            }
        }

        return values;
    }

    private static boolean isEntity(Object proxy) {
        Annotation annotation = proxy.getClass().getAnnotation(Entity.class);
        if (annotation != null) {
            return true;
        }
        return false;
    }

    private static boolean isHibernateObject(Object proxy, boolean initializeCollecions, int size) {
        if (proxy == null) {
            return false;
        }
        if (proxy instanceof HibernateProxy) {
            return true;
        }
        // Collections and maps are followed only when initializeCollecions is true.
        if (proxy instanceof Collection || proxy instanceof Set || proxy instanceof Map) {
            try {
                if (!initializeCollecions) {
                    return false;
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        // The Entity annotation is looked up on the runtime class. When called from
        // getObjectsToInitialize, size is always above zero, because that method runs only when
        // deepSize > 0.
        if (isEntity(proxy) && size > 0) {
            return true;
        }
        return false;
    }
}
