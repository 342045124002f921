package mentor.service.impl;

import java.math.BigInteger;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The receipts' control number: the next of a database sequence, created with its first use.
 */
public class ModeloReciboService extends Service {

    public BigInteger getNumeroControleRecibo() {
        CoreBdUtil.getInstance().getSession().createSQLQuery("create sequence if not exists seq_numero_controle_recibo").executeUpdate();
        return (BigInteger) CoreBdUtil.getInstance().getSession().createSQLQuery("select nextval('seq_numero_controle_recibo')").uniqueResult();
    }
}
