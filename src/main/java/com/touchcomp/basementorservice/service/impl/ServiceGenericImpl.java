package com.touchcomp.basementorservice.service.impl;

import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import org.nfunk.jep.JEP;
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

    /**
     * The part of a synthetic account's code its accounts start with: the code without its
     * trailing zeros ("110000" gives "11"; "1.1" stays).
     */
    public static String prefixoConta(String codigo) {
        String ret = codigo;
        while (ret.length() > 1 && ret.endsWith("0")) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    /**
     * The value of the expression with its "@key@" tokens replaced by the values (0 for a key
     * without one); a result that is not a number gives 0.
     *
     * @throws IllegalArgumentException when the expression cannot be parsed
     */
    protected static double avaliarExpressao(String expressao, Map<String, Object> valores) {
        if (expressao == null || expressao.trim().isEmpty()) {
            return 0.0;
        }
        Map<String, Object> usados = new HashMap<>();
        for (Object t : ToolString.getReplaceTokens(expressao)) {
            String chave = ((StringToken) t).getChave();
            usados.put(chave, "(" + valores.getOrDefault(chave, 0.0) + ")");
        }
        JEP jep = new JEP();
        jep.parseExpression(ToolString.build(expressao, usados));
        if (jep.hasError()) {
            throw new IllegalArgumentException("Expressão inválida " + expressao + ": " + jep.getErrorInfo());
        }
        double ret = jep.getValue();
        return Double.isNaN(ret) || Double.isInfinite(ret) ? 0.0 : ret;
    }
}
