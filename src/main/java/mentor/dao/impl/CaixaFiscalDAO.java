/*
 * Loads the fiscal cash register in two steps: it queries for one CaixaFiscal id, then loads the
 * full record for that id through Service and the DAO factory.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CaixaFiscal;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class CaixaFiscalDAO extends BaseDAO {

    /**
     * Logger named after the runtime class; it records only lookup failures.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public Class getVOClass() {
        return CaixaFiscal.class;
    }

    /**
     * Takes the first id the query returns with no ordering, so when several rows exist any one of
     * them may be chosen. If the load throws ExceptionService, the error is logged and a new,
     * empty CaixaFiscal is returned, because the assignment inside the try never completes.
     */
    public CaixaFiscal buscarCaixaFiscal(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select c.identificador from CaixaFiscal c");
        q.setMaxResults(1);
        Long idCaixaFiscal = (Long) q.uniqueResult();
        CaixaFiscal caixaFiscal = new CaixaFiscal();
        try {
            caixaFiscal = (CaixaFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCaixaFiscalDAO(), idCaixaFiscal);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return caixaFiscal;
    }
}
