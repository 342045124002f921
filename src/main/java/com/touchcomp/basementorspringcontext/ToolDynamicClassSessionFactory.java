package com.touchcomp.basementorspringcontext;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.MappedSuperclass;
import mentorcore.properties.LocalProperties;
import org.hibernate.SessionFactory;
import org.hibernate.boot.model.naming.CamelCaseToUnderscoresNamingStrategy;
import org.hibernate.cfg.Configuration;

/**
 * Works out the annotated classes a session factory needs for a set of entities: the entities
 * themselves and every entity, embeddable or mapped superclass that their fields reach. Also
 * builds the session factories of the side databases (XML, action logs, binary data).
 */
public class ToolDynamicClassSessionFactory {

    public static Class[] getAnnotatedClassFrom(Class[] classes) {
        Set<Class> ret = new LinkedHashSet<>();
        for (Class c : classes) {
            add(c, ret);
        }
        return ret.toArray(new Class[ret.size()]);
    }

    private static void add(Class c, Set<Class> ret) {
        if (c == null || !isAnnotated(c) || !ret.add(c)) {
            return;
        }
        add(c.getSuperclass(), ret);
        for (Field f : c.getDeclaredFields()) {
            add(f.getType(), ret);
            Type t = f.getGenericType();
            if (t instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (arg instanceof Class) {
                        add((Class) arg, ret);
                    }
                }
            }
        }
    }

    private static boolean isAnnotated(Class c) {
        return c.isAnnotationPresent(Entity.class) || c.isAnnotationPresent(Embeddable.class)
                || c.isAnnotationPresent(MappedSuperclass.class);
    }

    /**
     * A session factory over the PostgreSQL database of the URL, with the user and password of the
     * local settings, for the classes; tables named by the snake-case rule and kept up to date.
     */
    public static SessionFactory build(String url, Class... classes) {
        Configuration cfg = new Configuration();
        cfg.setProperty("hibernate.connection.driver_class", "org.postgresql.Driver");
        cfg.setProperty("hibernate.connection.url", url);
        cfg.setProperty("hibernate.connection.username", LocalProperties.getInstance().getUsuario());
        cfg.setProperty("hibernate.connection.password", LocalProperties.getInstance().getSenha());
        cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.PostgreSQL10Dialect");
        cfg.setProperty("hibernate.hbm2ddl.auto", "update");
        cfg.setPhysicalNamingStrategy(new CamelCaseToUnderscoresNamingStrategy());
        for (Class c : classes) {
            cfg.addAnnotatedClass(c);
        }
        return cfg.buildSessionFactory();
    }
}
