package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CentroCustoDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(CentroCustoDAO.class);

    @Override
    public Class getVOClass() {
        return CentroCusto.class;
    }

    /**
     * True when a synthetic cost centre (marca 0) has this code.
     */
    public Boolean existeCentroCustoSintetico(String codigo) throws ExceptionDatabase {
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery("select count(c) from CentroCusto c where c.codigo = :codigo and c.marca = :sintetico");
            q.setString("codigo", codigo);
            q.setShort("sintetico", (short) 0);
            Long n = (Long) q.uniqueResult();
            return n != null && n > 0;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Cost centres assigned to at least one employee of the logged company, by code.
     */
    public List findCentroCustoColaborador() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct cc from Colaborador c inner join c.centroCusto cc "
                + "where c.empresa = :empresa order by cc.codigo");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * The cost centre with this name, case ignored; the lowest identifier when several share it,
     * null when none does.
     */
    public CentroCusto findCentroCustoNome(String nome) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from CentroCusto c where upper(c.nome) = upper(:nome) order by c.identificador");
        q.setString("nome", nome);
        q.setMaxResults(1);
        return (CentroCusto) q.uniqueResult();
    }
}
