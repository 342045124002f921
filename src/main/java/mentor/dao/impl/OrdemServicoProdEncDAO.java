/*
 * Looks up production service orders and their open events through the Hibernate session from
 * CoreBdUtil, using HQL only. It computes the next order code, finds one open event from the
 * filters in a request context, and lists orders closed, issued or planned within a date range. It
 * also finds orders linked to a customer order by id or by the customer's order number.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class OrdemServicoProdEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemServicoProdSobEnc.class;
    }

    /**
     * The code the next service order takes: one past the highest given.
     */
    public Long findProximoCodigo() {
        // A null max means no order exists yet, so numbering starts at 1; with a highest code of
        // 41 the next code is 42.
        Long max = (Long) CoreBdUtil.getInstance().getSession().createQuery("select max(o.codigo) from OrdemServicoProdSobEnc o").uniqueResult();
        return max == null ? 1L : max + 1;
    }

    /**
     * The request carries the tipoEvento, subDivOrdemProd, faseProdutiva and colaborador
     * attributes. The method returns one event that has no closing date, or null when none
     * matches.
     */
    public Object procurarEventoOsAberto(CoreRequestContext r) {
        TipoEvento tipoEvento = (TipoEvento) r.getAttribute("tipoEvento");
        SubdivisaoOSProdSobEnc subDivisaoOS = (SubdivisaoOSProdSobEnc) r.getAttribute("subDivOrdemProd");
        FaseProdutiva faseProdutiva = (FaseProdutiva) r.getAttribute("faseProdutiva");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");

        // The left join on collaborators keeps events with no collaborator when no
        // colaborador filter is set.
        String query = "select distinct e from EventoOsProdSobEnc e "
                + " left join e.colaboradoresEvtProd c"
                + " where e.tipoEvento=:tipoEvento and e.subdivisaoOSProdSobEnc=:subDivOS and  e.dataFechamento is null"
                + " and e.faseProdutiva = :faseProd";
        // The collaborator condition and its binding below are both guarded by the same null test,
        // so the parameter is set only when the query names it.
        if (colaborador != null) {
            query += " and c.colaborador=:colaborador";
        }

        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setEntity("tipoEvento", tipoEvento);
        q.setEntity("subDivOS", subDivisaoOS);
        q.setEntity("faseProd", faseProdutiva);
        if (colaborador != null) {
            q.setEntity("colaborador", colaborador);
        }
        // Limiting the query to one row keeps uniqueResult from throwing when several open events
        // match.
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    public List getOSFechadoPeriodo(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The entity name comes from getVOClass. Only orders flagged fechada = 1 whose closing
        // date falls in the inclusive range are listed, ordered by code.
        Query q = s.createQuery("from " + this.getVOClass().getName() + " g where g.fechada=:sim and g.dataFechamento between :dataIn and :dataFim order by g.codigo");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("sim", (short) 1);
        return q.list();
    }

    public List getTodasOS(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // An order qualifies if either its emission date or its closing date falls in the range.
        // Each order is a single row, so one matching both dates is listed once.
        Query q = s.createQuery("from " + this.getVOClass().getName() + " g where  (g.dataEmissao between :dataIn and :dataFim) or  (g.dataFechamento between :dataIn and :dataFim) order by g.codigo");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return q.list();
    }

    public List findPedidoIdentificadorOuNrPedCliente(Long identificador, String nrPedidoCliente) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q;
        // A non-null identificador takes precedence, and nrPedidoCliente is used only when the id
        // is null. DISTINCT removes the repeats that the joins through planning items and grades
        // produce.
        if (identificador != null) {
            q = s.createQuery("select distinct o from OrdemServicoProdSobEnc o inner join o.itemPlanProducaoOSSobEnc i inner join i.itemPlanejamentoProducao ii inner join ii.gradeItemPedido g inner join g.gradeItemPedido gr where gr.itemPedido.pedido.identificador = :id");
            q.setLong("id", identificador);
        } else {
            q = s.createQuery("select distinct o from OrdemServicoProdSobEnc o inner join o.itemPlanProducaoOSSobEnc i inner join i.itemPlanejamentoProducao ii inner join ii.gradeItemPedido g inner join g.gradeItemPedido gr where gr.itemPedido.pedido.nrPedidoCliente = :nrPedidoCliente");
            q.setString("nrPedidoCliente", nrPedidoCliente);
        }

        return q.list();
    }

    public List findOSCronogramaProducao(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The fetch join loads subDivisoesOS in the same query, and DISTINCT drops the repeated
        // root rows it yields, one per subdivision. The inner join leaves out orders with no
        // subdivision.
        Query q = s.createQuery("select distinct o from OrdemServicoProdSobEnc o inner join fetch o.subDivisoesOS s where o.dataPrevInicio between :dataInicial and :dataFinal");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }
}
