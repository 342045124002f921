/*
 * Reports SituacaoPedidos as its entity and lists the order situations linked to a user group
 * taken from the request context.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class SituacaoPedidosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SituacaoPedidos.class;
    }

    /**
     * Order situations open to the user group in "grupo", in their display order.
     */
    public List findSitPedidos(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct keeps each situation once if the join returns it more than once; the grupo
        // attribute is bound as an entity, so the context must carry the group object, not its
        // identifier.
        Query q = s.createQuery("select distinct s from SituacaoPedidos s inner join s.grupoUsuarios g where g = :grupo order by s.nrOrdem");
        q.setEntity("grupo", r.getAttribute("grupo"));
        return q.list();
    }
}
