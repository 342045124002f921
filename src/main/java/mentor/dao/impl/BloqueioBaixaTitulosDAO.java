package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;

import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioBaixaTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioBaixaTitulos.class;
    }

    /**
     * Identifier of a settlement block of the logged company touching the period ("dataInicial",
     * "dataFinal", either end inside the block's range), the highest when several do; null when
     * none does.
     */
    public Long verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select max(b.identificador) "
                + " from BloqueioBaixaTitulos b "
                + "where ((:dataInicial between b.dataInicial and b.dataFinal) "
                + "or (:dataFinal between b.dataInicial and b.dataFinal)) "
                + "and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return (Long) q.uniqueResult();
    }
}
