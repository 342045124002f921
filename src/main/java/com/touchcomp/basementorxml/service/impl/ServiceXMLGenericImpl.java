/*
 * Base of the XML services: each subclass passes in its entity class. Every read or write goes
 * through execute, which opens a new session and transaction per call, so the objects it returns
 * are detached once it ends. findBy and findOrNew serve lookups, while saveOrUpdate, delete and
 * deleteBy write.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.ConfHibernateXML;

import java.util.List;
import java.util.function.Function;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Reads and writes the records of one XML class, each call in its own session.
 */
abstract class ServiceXMLGenericImpl<T> {

    private final Class<T> voClass;

    ServiceXMLGenericImpl(Class<T> voClass) {
        this.voClass = voClass;
    }

    <R> R execute(Function<Session, R> work) {
        // The session closes at the end of the try. If the work fails, the commit is skipped and
        // the exception propagates.
        try (Session s = ConfHibernateXML.getSessionFactory().openSession()) {
            Transaction t = s.beginTransaction();
            R ret = work.apply(s);
            t.commit();
            return ret;
        }
    }

    T findBy(String property, Object value) {
        // The simple class name serves as the entity name in HQL. setMaxResults(1) with
        // identificador in descending order keeps only the newest match.
        List<T> list = execute(s -> s.createQuery("from " + voClass.getSimpleName() + " x where x." + property + " = :v order by x.identificador desc", voClass)
                .setParameter("v", value).setMaxResults(1).list());
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The record of the property's value, or a new unsaved one holding that value.
     */
    T findOrNew(String property, Object value, Function<T, T> init) {
        T ret = findBy(property, value);
        if (ret == null) {
            try {
                // Needs a no-argument constructor, which every entity here has by default.
                ret = init.apply(voClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return ret;
    }

    public Object saveOrUpdate(T obj) {
        return execute(s -> {
            s.saveOrUpdate(obj);
            return obj;
        });
    }

    public void delete(T obj) {
        execute(s -> {
            s.delete(obj);
            return null;
        });
    }

    void deleteBy(String property, Object value) {
        execute(s -> s.createQuery("delete from " + voClass.getSimpleName() + " x where x." + property + " = :v")
                .setParameter("v", value).executeUpdate());
    }
}
