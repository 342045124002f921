/*
 * Runs HQL queries for production-line OS events (EventoOsProducaoLinhaProd) and one bulk update
 * on Pedido. Each method takes the current Hibernate session from the CoreBdUtil singleton, binds
 * entities as named parameters and returns either a list or a single row. One group of queries
 * finds events related to a given event, subdivision or colaborador. Another filters events by
 * closing date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class EventoOsProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EventoOsProducaoLinhaProd.class;
    }

    /**
     * Returns the events of evt's subdivision. When evt already has an identifier it is left out
     * of the result, so a saved event never finds itself. An unsaved event gets every event of the
     * subdivision.
     */
    public List findEventosOsProducao(EventoOsProducaoLinhaProd evt) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "from EventoOsProducaoLinhaProd e where e.subdivisaoOSProd = :sub";
        if (evt.getIdentificador() != null) {
            query = query + " and e.identificador <>:id";
        }
        Query q = s.createQuery(query);
        q.setEntity("sub", evt.getSubdivisaoOSProd());
        // Repeats the test used to build the text, so :id is bound only when the query contains
        // it; Hibernate rejects a named parameter that is not in the query.
        if (evt.getIdentificador() != null) {
            q.setLong("id", evt.getIdentificador());
        }
        return q.list();
    }

    /**
     * Casting dataFechamento to date ignores the time of day, and between is inclusive. With range
     * 1st to 3rd, an event closed on the 3rd at 18:00 is included. Events with no closing date
     * never match.
     */
    public List getEventosEntrePeriodo(Date dataIn, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from EventoOsProducaoLinhaProd e  "
                + "where cast(e.dataFechamento as date) between :dataIn and :dataFinal  "
                + "order by e.dataFechamento");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFinal", dataFinal);
        // iterate() returns an iterator over the matching entities, which is copied here into a
        // plain list.
        Iterator<EventoOsProducaoLinhaProd> i = q.iterate();
        List<EventoOsProducaoLinhaProd> res = new ArrayList();
        while (i.hasNext()) {
            res.add(i.next());
        }
        return res;
    }

    /**
     * Moves every Pedido in sitOld to sitNew unless it still has a subdivision with a null
     * dataFechamento, reached through OS, plan item, planning item and grade item down to the
     * order item. Returns the updated row count. As a bulk executeUpdate, it does not refresh
     * Pedido instances already loaded in the session.
     */
    public int atualizarSituacaoPedApontado(SituacaoPedidos sitOld, SituacaoPedidos sitNew) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update Pedido p "
                + "set p.situacaoPedido = :sit"
                + "  where  not exists (select s.identificador from SubdivisaoOSProdLinhaProd s inner join s.ordemServicoProdLinhaProd os inner join os.itemPlanProducaoOSLinProd i inner join i.itemPlanejamentoProducao ipp inner join ipp.gradeItemPedido gr inner join gr.gradeItemPedido.itemPedido i where i.pedido.identificador = p.identificador and s.dataFechamento= null) "
                + "and p.situacaoPedido =:old");
        q.setEntity("sit", sitNew);
        q.setEntity("old", sitOld);
        return q.executeUpdate();
    }

    /**
     * Matches events of colab that either opened after the colaborador's latest closing time or
     * closed exactly at it. Example: closings at 10:00 and 14:00 plus an event opened at 15:00;
     * the 14:00 and 15:00 events match. The result is the first in dataFechamento order, or null.
     */
    public Object findUltEventoFechadoColaborador(Colaborador colab) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e "
                + "from EventoOsProducaoLinhaProd e "
                + "inner join e.colaboradoresEvtProd c "
                + "where c.colaborador=:colab "
                + "and (e.dataAbertura>(select max(e1.dataFechamento) "
                + "from EventoOsProducaoLinhaProd e1  "
                + "inner join e1.colaboradoresEvtProd c1 "
                + "where c1.colaborador=:colab) "
                + "or e.dataFechamento = (select max(e2.dataFechamento) "
                + "from EventoOsProducaoLinhaProd e2 "
                + "inner join e2.colaboradoresEvtProd c2 "
                + "where c2.colaborador=:colab)) "
                + "order by e.dataFechamento");
        q.setMaxResults(1);
        q.setEntity("colab", colab);
        return q.uniqueResult();
    }

    /**
     * Finds an event of colab that is still open (dataFechamento null) in a subdivision other than
     * sub, or returns null. setMaxResults(1) keeps uniqueResult from throwing when several match.
     */
    public Object findEvtAbertoColabOutraOs(Colaborador colab, SubdivisaoOSProdLinhaProd sub) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EventoOsProducaoLinhaProd e inner join e.colaboradoresEvtProd c where e.subdivisaoOSProd<>:sub and c.colaborador=:colab and e.dataFechamento is null");
        q.setMaxResults(1);
        q.setEntity("sub", sub);
        q.setEntity("colab", colab);
        return q.uniqueResult();
    }
}
