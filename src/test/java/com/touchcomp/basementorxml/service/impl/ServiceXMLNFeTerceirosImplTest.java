package com.touchcomp.basementorxml.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.ConfHibernateXML;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import mentorcore.database.mentor.CoreURLDatabaseUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The XML of a received invoice as the import keeps it: the bean the program looks up in the
 * Spring context keeps one record per access key in the XML database of the settings, linked to
 * the invoice when it is saved, and removed with it.
 */
public class ServiceXMLNFeTerceirosImplTest {

    private static AnnotationConfigApplicationContext context;

    @BeforeClass
    public static void iniciar() {
        ConfHibernateXML.setUrlConexao(CoreURLDatabaseUtil.getURLNFe());
        context = new AnnotationConfigApplicationContext("com.touchcomp.basementorspringcontext", "com.touchcomp.basementorxml");
    }

    @AfterClass
    public static void fechar() {
        context.close();
    }

    @Test
    public void xmlDaNotaPelaChaveEPelaNota() {
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        String chave = "3523" + System.nanoTime();
        Long idNota = -System.nanoTime();
        XMLNfeTerceiros xml = service.getOrCreateXMLNFeTerceirosChave(chave);
        assertNull(xml.getIdentificador());
        xml.setConteudoXML("<nfeProc/>");
        xml = (XMLNfeTerceiros) service.saveOrUpdate(xml);
        assertNotNull(xml.getIdentificador());

        XMLNfeTerceiros achado = service.getOrCreateXMLNFeTerceirosChave(chave);
        assertEquals(xml.getIdentificador(), achado.getIdentificador());
        assertEquals("<nfeProc/>", achado.getConteudoXML());
        assertNull(service.getXMlNfeTerceiros(idNota));

        achado.setIdNotaTerceiros(idNota);
        service.saveOrUpdate(achado);
        assertEquals(chave, service.getXMlNfeTerceiros(idNota).getChaveNFe());
        service.deleteXMlNfeTerceirosByIdNota(idNota);
        assertNull(service.getXMlNfeTerceiros(idNota));
    }
}
