/*
 * Data access for contracts, adding a bulk reset of the default flag and a read of the default
 * contract's content.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Contrato;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ContratoDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return Contrato.class;
    }

    /**
     * Bulk update that sets the default flag to 0 on every contract, bypassing entities already
     * loaded in the session.
     */
    public void setarNaoPadrao() {
        Session s = null;
        Query q = null;
        s=CoreBdUtil.getInstance().getSession();
        q = s.createQuery("update Contrato c set c.padrao = 0"); 
        q.executeUpdate();
    }

    /**
     * Returns the content of the contract flagged default (1), or null when none is. More than one
     * flagged contract makes uniqueResult throw.
     */
    public String pegarConteudoPadrao() {
        Session s = null;
        Query q = null;
        s=CoreBdUtil.getInstance().getSession();
        q = s.createQuery("select c.conteudo from Contrato c where c.padrao = 1");
        String x=(String)q.uniqueResult();
        return x;
    }

    
}
