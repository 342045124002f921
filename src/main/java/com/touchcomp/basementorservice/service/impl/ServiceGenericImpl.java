package com.touchcomp.basementorservice.service.impl;

import java.util.List;
import java.util.function.Consumer;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.Transaction;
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
        execute(s -> s.saveOrUpdate(obj));
        return obj;
    }

    protected void delete(Object obj) {
        execute(s -> s.delete(obj));
    }

    /**
     * Runs the work in the current transaction, or in one of its own when none is active.
     */
    protected void execute(Consumer<Session> work) {
        Session s = getSession();
        Transaction t = s.getTransaction();
        boolean propria = !t.isActive();
        if (propria) {
            t.begin();
        }
        try {
            work.accept(s);
            s.flush();
            if (propria) {
                t.commit();
            }
        } catch (RuntimeException ex) {
            if (propria) {
                t.rollback();
            }
            throw ex;
        }
    }
}
