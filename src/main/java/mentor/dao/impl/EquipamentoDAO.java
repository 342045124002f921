/*
 * Lookups over equipment: by code read from the request context or by plate, its parent in the
 * component tree, and whether readings (Coleta) or sub-component swaps refer to it. Every query
 * goes through unico, which caps the result at one row and turns a HibernateException into a
 * logged ExceptionDatabase; the yes/no checks run a count query and pass it through existe.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class EquipamentoDAO extends BaseDAO {

    /**
     * Static, so all instances share it; unico logs each HibernateException here before
     * rethrowing.
     */
    private static Logger logger = Logger.getLogger(EquipamentoDAO.class);

    @Override
    public Class getVOClass() {
        return Equipamento.class;
    }

    /**
     * Setting max results to 1 keeps several matches from making uniqueResult throw; the first row
     * in the query's order is returned.
     */
    private Object unico(Query q) throws ExceptionDatabase {
        try {
            q.setMaxResults(1);
            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            // Rethrows with the same message and cause so callers handle only ExceptionDatabase.
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Reads the Long of a count query; null or 0 gives false, e.g. 2 matching rows give true.
     */
    private Boolean existe(Query q) throws ExceptionDatabase {
        Long n = (Long) unico(q);
        return n != null && n > 0;
    }

    /**
     * The equipment with the code in "codigo", null when there is none.
     */
    public Equipamento findByCodigo(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Ordering by identificador makes the lowest id win when several equipments share the
        // code.
        Query q = s.createQuery("from Equipamento e where e.codigo = :codigo order by e.identificador");
        q.setString("codigo", (String) request.getAttribute("codigo"));
        return (Equipamento) unico(q);
    }

    /**
     * The equipment with this plate, null when there is none.
     */
    public Equipamento findByPlaca(String placa) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Equipamento e where e.placa = :placa order by e.identificador");
        q.setString("placa", placa);
        return (Equipamento) unico(q);
    }

    /**
     * Counts the equipment itself only when equipamentoPai is set, so the count is 0 or 1 and
     * existe turns it into true for a sub-component.
     */
    public Boolean hasEquipamentoPai(Equipamento equipamento) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(e) from Equipamento e where e = :equipamento and e.equipamentoPai is not null");
        q.setEntity("equipamento", equipamento);
        return existe(q);
    }

    /**
     * The equipment this one is a sub-component of, null for a top-level equipment.
     */
    public Equipamento findPaiEquipamento(Equipamento equipamento) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selecting the association returns the parent entity; a top-level equipment yields no
        // parent and thus null.
        Query q = s.createQuery("select e.equipamentoPai from Equipamento e where e = :equipamento");
        q.setEntity("equipamento", equipamento);
        return (Equipamento) unico(q);
    }

    public Boolean equipamentoTemColeta(Equipamento equipamento) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Coleta refers to equipment through its ativo field; any single reading makes this true.
        Query q = s.createQuery("select count(c) from Coleta c where c.ativo = :equipamento");
        q.setEntity("equipamento", equipamento);
        return existe(q);
    }

    public Boolean equipamentoTipoPontoTemColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Like equipamentoTemColeta, but only readings of the given control-point type are
        // counted.
        Query q = s.createQuery("select count(c) from Coleta c where c.ativo = :equipamento and c.tipoPontoControle = :tipo");
        q.setEntity("equipamento", equipamento);
        q.setEntity("tipo", tipoPontoControle);
        return existe(q);
    }

    /**
     * True when the equipment was ever swapped in as a sub-component.
     */
    public Boolean equipamentoPossuiTroca(Equipamento equipamento) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Matches only the ativoSubComponente side of a swap, so equipment that merely received a
        // sub-component is not counted.
        Query q = s.createQuery("select count(t) from TrocaSubComponenteAtivo t where t.ativoSubComponente = :equipamento");
        q.setEntity("equipamento", equipamento);
        return existe(q);
    }
}
