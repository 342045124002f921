/*
 * Exposes the operation-nature lookups of NaturezaOperacaoDAO to request-based callers; each
 * method ignores the request and returns the DAO result for one kind of operation.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class NaturezaOperacaoService extends Service {

    /**
     * Each constant's value is the name of the method it refers to; FIND_NAT_OP_ENT holds
     * findNatEnt.
     */
    public static final String FIND_NAT_OP_FAT_ENT_SAI = "findNatOPFatEntSai";
    public static final String FIND_NAT_OP_ENT = "findNatEnt";
    public static final String FIND_NAT_OP_SAIDA = "findNatSaida";
    public static final String FIND_NAT_OP_NFSE = "findNatOpNfse";
    public static final String FIND_NAT_OP_FAT_ENT_SAI_XML = "findNatOpFatEntSaiXml";
    public static final String FIND_NAT_OP_CTE = "findNatOPCte";

    public Object findNatOPFatEntSai(CoreRequestContext r) {
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatOPFatEntSai();
    }

    public Object findNatOpFatEntSaiXml(CoreRequestContext r) {
        // Method and DAO names diverge here: this delegates to findNatOPFatEntSaiImportXML.
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatOPFatEntSaiImportXML();
    }

    public Object findNatOPCte(CoreRequestContext r) {
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatOPCte();
    }

    public Object findNatEnt(CoreRequestContext r) {
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatEnt();
    }

    public Object findNatSaida(CoreRequestContext r) {
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatSaida();
    }

    public Object findNatOpNfse(CoreRequestContext r) {
        // Delegates to findNatNfse, not a DAO method named after this one.
        return DAOFactory.getInstance().getNaturezaOperacaoDAO().findNatNfse();
    }
}
