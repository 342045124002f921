/*
 * Binds the EncerramentoContabil entity and finds a company's accounting closing whose end date
 * equals a given date, through a Hibernate query on the CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class EncerramentoContabilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EncerramentoContabil.class;
    }

    /**
     * The company's accounting closing that ends on the date, null when there is none.
     */
    public EncerramentoContabil getEncerramentoDataEmpresa(Empresa empresa, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from EncerramentoContabil e where e.empresa = :empresa and e.dataFinal = :dataFinal order by e.identificador desc");
        q.setEntity("empresa", empresa);
        q.setDate("dataFinal", dataFinal);
        // With several closings on the same end date, descending identificador and one result keep
        // the last inserted; the date must match exactly, so a closing ending a day later is not
        // returned.
        q.setMaxResults(1);
        return (EncerramentoContabil) q.uniqueResult();
    }
}
