/*
 * Finds service-order events, and the service orders that own them, that closed within a day
 * range. Both queries walk from event to subdivision to order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemComposicaoCustoDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemComposicaoCusto.class;
    }

    
    /**
     * Filters on the event's own closing date. The cast to date drops the time, so an event closed
     * late on the final day still matches, and distinct removes repeats caused by the joins.
     */
    public List<EventoOsProdSobEnc> findEventosOSSOBEnc(Date dataInicial, Date dataFinal){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e "
          + " inner join e.subdivisaoOSProdSobEnc s "
           + " inner join s.ordemServicoProdSobEnc o "
          + " where cast(e.dataFechamento as date) between :dataIn and :dataFim");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return q.list();
    }
    
    /**
     * Uses the same joins but filters on the order's closing date, so only orders with at least
     * one event are returned, each once because of distinct.
     */
    public List<OrdemServicoProdSobEnc> findOSSOBEnc(Date dataInicial, Date dataFinal){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct o from EventoOsProdSobEnc e "
          + " inner join e.subdivisaoOSProdSobEnc s "
           + " inner join s.ordemServicoProdSobEnc o "
          + " where cast(o.dataFechamento as date) between :dataIn and :dataFim");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return q.list();
    }
    
}
