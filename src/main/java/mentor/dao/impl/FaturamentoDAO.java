/*
 * Queries NotaSaida records of the logged-in company, read from StaticObjects on each call. It
 * finds the latest emission date overall or for one client, and the highest note number for a
 * series and document type. Each method logs a HibernateException and rethrows it as
 * ExceptionDatabase with the same message and cause. Callers therefore see only ExceptionDatabase
 * from query failures.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.TipoDoc;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class FaturamentoDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(FaturamentoDAO.class);

    @Override
    public Class getVOClass() {
        return NotaFiscalPropria.class;
    }

    /**
     * Returns the latest dataEmissao among the company's notes, or null when it has none.
     */
    public Object findPorDataEmissao() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("select max(dataEmissao) from NotaSaida where empresa = :emp").setParameter("emp", StaticObjects.getLogedEmpresa());

            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Adds pessoa = cliente to the company filter, so the date is the client's latest note in this
     * company only.
     */
    public Object findPorDataEmissaoCliente(Cliente cliente) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("select max(dataEmissao) from NotaSaida where empresa = :emp and pessoa = :cliente")
                    .setParameter("emp", StaticObjects.getLogedEmpresa())
                    .setParameter("cliente", cliente);

            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Returns the current highest numero among notes whose modeloFaturamento matches company,
     * series and document type, not that number plus one. Returns null when the series has no
     * notes yet.
     */
    public Object findPorProximoNumero(String serie, TipoDoc tipoDocumento) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("select max(n.numero) from NotaSaida n where n.modeloFaturamento.empresa = :emp and n.modeloFaturamento.serieDocFiscal = :serie and n.modeloFaturamento.tipoDoc = :tipoDocumento")
                    .setParameter("emp", StaticObjects.getLogedEmpresa())
                    .setParameter("serie", serie)
                    .setParameter("tipoDocumento", tipoDocumento);

            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}
