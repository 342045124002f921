/*
 * Supports production planning for order items: it moves an order to a new situation once every
 * grade item of the order is planned, and it lists the plans that touch a given order item.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPlanejamentoProdSobEnc extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejamentoProdSobEnc.class;
    }

    /**
     * Bulk HQL update that runs straight in the database. The Pedido with id l gets sit only when
     * none of its GradeItemPedido rows lacks an itensPlanProdEncProd link; otherwise no row
     * changes. Entities already loaded in the session are not refreshed by it.
     */
    public void atualizarSitPedido(Long l, SituacaoPedidos sit) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("update Pedido p "
                + " set p.situacaoPedido = :s"
                + " where not exists ("
                + " select g.identificador from GradeItemPedido g left join g.itensPlanProdEncProd i"
                + " where i is null and g.itemPedido.pedido.identificador = :id"
                + ") and p.identificador=:id ");

        q.setLong("id", l);
        q.setEntity("s", sit);
        q.executeUpdate();
    }

    /**
     * Walks plan, then plan item, then grade item, then order item. distinct returns each plan
     * once even when several of its items reach grades of the same order item.
     */
    public List pesquisaPlanejamentoItemPedido(ItemPedido vo) {

        String hql = "select distinct p from "
                + "PlanejamentoProdSobEnc p "
                + "inner join p.itemplanProdSobEnc ip "
                + "inner join ip.gradeItemPedido g "
                + "where g.itemPedido =:item";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setEntity("item", vo);
        return q.list();

    }
}
