/*
 * Checks whether a company's emission date falls inside a BloqueioLancamentoCtrcCte block,
 * counting matching blocks with one HQL query on the current Hibernate session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioLancamentoCtrcCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioLancamentoCtrcCte.class;
    }

    /**
     * True when a CTRC/CT-e block of the company holds the emission date, both ends inclusive.
     */
    public Boolean findBloqueioCte(Date dataEmissao, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(b) from BloqueioLancamentoCtrcCte b "
                + "where :data between b.dataInicial and b.dataFinal and b.empresa = :empresa");
        q.setDate("data", dataEmissao);
        q.setEntity("empresa", empresa);
        // setDate binds only the day, so an emission on a block's last day still matches; the null
        // guard turns a missing count into false.
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }
}
