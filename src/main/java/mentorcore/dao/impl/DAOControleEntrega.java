/*
 * Data access for delivery controls, with two lookups that find the controls holding a CT-e
 * through the control's cte collection, one by entity and one by number.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOControleEntrega extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ControleEntrega.class;
    }

    /**
     * The delivery controls that hold the CT-e.
     */
    public List<ControleEntrega> verificaCteControleEntrega(Cte cte) {
        // distinct removes repeated controls when the collection join yields the same control more
        // than once.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ControleEntrega c join c.cte ct where ct = :cte")
                .setParameter("cte", cte).list();
    }

    /**
     * The delivery controls that hold a CT-e of this number.
     */
    public List<ControleEntrega> pesquisarCteControleEntrega(Long numeroCte) {
        // Every CT-e with that number matches, whatever else differs between them. The result is
        // an empty list when none match.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ControleEntrega c join c.cte ct where ct.numero = :numero")
                .setParameter("numero", numeroCte).list();
    }
}
