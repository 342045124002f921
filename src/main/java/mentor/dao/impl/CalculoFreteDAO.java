/*
 * Finds the freight-calculation table that applies to a given carrier and destination city.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Transportador;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CalculoFreteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CalculoFrete.class;
    }

    /**
     * Joins TabelaCalculoFrete to its CalculoFrete, that calculation's carriers and the table's
     * destination cities, keeping tables that list both the city and the carrier. Returns null
     * when none matches, and uniqueResult raises a Hibernate error when more than one distinct
     * table matches.
     */
    public Object findCalculoFrete(Transportador transp, Cidade cidade) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct c from TabelaCalculoFrete c "
                + " inner join c.calculoFrete cf "
                + " inner join cf.transportadores t "
                + " inner join c.cidadesDestino ci "
                + " where ci=:cidade and t=:transp");
        q.setEntity("transp", transp);
        q.setEntity("cidade", cidade);
        return q.uniqueResult();
    }

}
