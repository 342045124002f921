/*
 * Looks up the suggested phase formulation for a production route. The query sorts that route's
 * formulations by principal, highest first, then by identifier, highest first, and keeps only the
 * first row. The result is therefore the principal formulation with the highest id, or null when
 * the route has none.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class FormulacaoFasesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormulacaoFases.class;
    }

    public Object getFormulacaoFasesSugestao(RoteiroProducao roteiro) {
        String hql = "from FormulacaoFases f " +
                " where " +
                " f.roteiroProducao =:roteiro " +
                " order by f.principal desc, f.identificador desc";
        Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
        query.setEntity("roteiro", roteiro);
        // Capping the result at one row lets uniqueResult succeed when the route has several
        // formulations.
        query.setMaxResults(1);
        return query.uniqueResult();
    }
}
