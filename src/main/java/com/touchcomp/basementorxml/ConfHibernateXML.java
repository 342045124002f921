/*
 * Holds one Hibernate session factory for all the XML entity classes, shared by every service
 * through getSessionFactory. setUrlConexao must run before the first getSessionFactory call,
 * because the URL is read only while the factory is still null.
 */
package com.touchcomp.basementorxml;

import com.touchcomp.basementorspringcontext.ToolDynamicClassSessionFactory;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import org.hibernate.SessionFactory;

/**
 * The database of the XML documents (URL set at start from the settings); its session factory
 * is built on first use.
 */
public class ConfHibernateXML {

    private static String urlConexao;
    private static SessionFactory sessionFactory;

    /**
     * A URL set after the factory exists changes nothing, as the cached factory is kept.
     */
    public static void setUrlConexao(String url) {
        urlConexao = url;
    }

    /**
     * Synchronized so that threads calling at the same moment build at most one factory. Every
     * later call returns the cached instance.
     */
    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = ToolDynamicClassSessionFactory.build(urlConexao, XMLCTe.class, XMLEventoCTe.class,
                    XMLEventoNFe.class, XMLEventoCancelamentoManifestoCte.class, XMLEventoEncerramentoManifestoCte.class,
                    XMLManifestoCte.class, XMLNfePropria.class, XMLNfeTerceiros.class, XMLNFeCTe.class);
        }
        return sessionFactory;
    }
}
