/*
 * Supports billing generation by detaching CT-e and RPS documents from their invoices and by
 * tracing a CT-e back to the billing run behind its invoice. The detach methods run HQL bulk
 * updates that set faturaCte to null, either for every document pointing at an invoice or for one
 * given document. These updates change the database directly, so loaded entities keep their old
 * reference until refreshed. The lookup follows invoice, operation type and billing generation in
 * one joined query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Rps;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class GeracaoFaturamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoFaturamento.class;
    }

    public void deletarFaturaCte(FaturaCte faturaCte) {
        // An unsaved invoice has no identifier and no CT-e can reference it yet, so the update is
        // skipped.
        if (faturaCte.getIdentificador() != null) {
            Session session = CoreBdUtil.getInstance().getSession();
            session.createQuery("update Cte c set c.faturaCte=null where c.faturaCte=:faturaCte")
                    .setEntity("faturaCte", faturaCte)
                    .executeUpdate();
        }
    }

    public void deletarFaturaCteRps(FaturaCte faturaCte) {

        Session session = CoreBdUtil.getInstance().getSession();
        session.createQuery("update Rps c set c.faturaCte=null where c.faturaCte=:faturaCte")
                .setEntity("faturaCte", faturaCte)
                .executeUpdate();

    }

    public void desacoplarRpsFatura(Rps rps) {

        Session session = CoreBdUtil.getInstance().getSession();
        session.createQuery("update Rps c set c.faturaCte=null where c=:rps")
                .setEntity("rps", rps)
                .executeUpdate();
    }

    public void desacoplarCteFatura(Cte cte) {
        Session session = CoreBdUtil.getInstance().getSession();
        session.createQuery("update Cte c set c.faturaCte=null where c=:cte")
                .setEntity("cte", cte)
                .executeUpdate();
    }

    public GeracaoFaturamento getGeracaoFaturamentoComCTe(Cte cte) {
        // A CT-e without an invoice belongs to no billing run, and returning early also avoids
        // calling getIdentificador on null.
        if (cte.getFaturaCte() == null) {
            return null;
        }
        String hql = "SELECT g FROM FaturaCte f "
                + "INNER JOIN f.tipoOperacaoGeracaoFatur t "
                + "INNER JOIN t.geracaoFaturamento g "
                + "WHERE f.identificador = :idFaturaCte";

        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery(hql);
        query.setLong("idFaturaCte", cte.getFaturaCte().getIdentificador());
        // uniqueResult throws if the joins lead to more than one billing generation row, and
        // returns null if they lead to none.
        return (GeracaoFaturamento) query.uniqueResult();
    }

}
