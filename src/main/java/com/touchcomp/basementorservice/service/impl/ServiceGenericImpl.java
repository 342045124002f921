package com.touchcomp.basementorservice.service.impl;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Base of the services: they read and write through the session of the program's database.
 */
public abstract class ServiceGenericImpl {

    protected Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    protected <T> T get(Class<T> clazz, Long id) {
        return id == null ? null : getSession().get(clazz, id);
    }

    /**
     * The query with its named parameters given as name, value, name, value...
     */
    protected <T> Query<T> query(String hql, Class<T> clazz, Object... params) {
        Query<T> q = getSession().createQuery(hql, clazz);
        for (int i = 0; i < params.length; i += 2) {
            q.setParameter((String) params[i], params[i + 1]);
        }
        return q;
    }

    protected <T> List<T> list(String hql, Class<T> clazz, Object... params) {
        return query(hql, clazz, params).list();
    }

    /**
     * The first result, or null.
     */
    protected <T> T first(String hql, Class<T> clazz, Object... params) {
        List<T> list = query(hql, clazz, params).setMaxResults(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    protected Object saveOrUpdate(Object obj) {
        return executeWork(s -> {
            s.saveOrUpdate(obj);
            return obj;
        });
    }

    protected void delete(Object obj) {
        executeWork(s -> {
            s.delete(obj);
            return null;
        });
    }

    /**
     * Runs the work as a unit of work of the program's database: committed at its end, or rolled
     * back when it fails.
     */
    protected <T> T executeWork(CoreBdUtil.UnitOfWork<T> work) {
        try {
            return CoreBdUtil.getInstance().executeWork(work);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
