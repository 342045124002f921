package com.touchcomp.basementorlogacoes;

import com.touchcomp.basementorlogacoes.model.DetalheLog;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorspringcontext.ToolDynamicClassSessionFactory;

import org.hibernate.SessionFactory;

/**
 * The database of the users' action logs (URL set at start from the settings); its session
 * factory is built on first use.
 */
public class ConfHibernateLogAcoes {

    private static String urlConexao;
    private static SessionFactory sessionFactory;

    public static void setUrlConexao(String url) {
        urlConexao = url;
    }

    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = ToolDynamicClassSessionFactory.build(urlConexao, Log.class, DetalheLog.class);
        }
        return sessionFactory;
    }
}
