/*
 * Binds BaseDAO to GrupoCompensacaoTerceiros and adds one lookup of a third-party cheque's most
 * recent bordero movement.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;

import mentor.dao.BaseDAO;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Query;

public class GrupoCompensacaoTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoCompensacaoTerceiros.class;
    }


    /**
     * The third-party cheque's latest bordero movement, null when it was never in a bordero.
     */
    public BorderoChequeTerceirosMovBancario pesquisarUltimoBorderoChequeTerceiro(ChequeTerceiros cheque) {
        // The subquery takes the highest identificador among the cheque's movements, and the outer
        // query fetches that row. With no movements, max is null, nothing matches, and
        // uniqueResult gives null.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from BorderoChequeTerceirosMovBancario b where b.identificador = "
                + "(select max(b2.identificador) from BorderoChequeTerceirosMovBancario b2 where b2.chequeTerceiros = :cheque)");
        q.setEntity("cheque", cheque);
        return (BorderoChequeTerceirosMovBancario) q.uniqueResult();
    }
}
