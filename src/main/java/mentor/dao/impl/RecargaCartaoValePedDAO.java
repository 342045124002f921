/*
 * Reports RecargaCartaoValePed as its entity and finds the most recent recharge of one transport
 * set with a single HQL query on the CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class RecargaCartaoValePedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RecargaCartaoValePed.class;
    }

    /**
     * The latest toll-card recharge of the transport set, null when it has none.
     */
    public RecargaCartaoValePed findRecargaValePedagio(ConjuntoTransportador conjunto) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery takes the highest recharge identifier of the set and the outer query
        // matches that identifier; a set with no recharges gives a null max, so no row matches and
        // uniqueResult returns null.
        Query q = s.createQuery("from RecargaCartaoValePed r where r.identificador = "
                + "(select max(r2.identificador) from RecargaCartaoValePed r2 where r2.conjuntoTransportador = :conjunto)");
        q.setEntity("conjunto", conjunto);
        return (RecargaCartaoValePed) q.uniqueResult();
    }
}
