package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for OrdemServicoProdLinhaProd and for the events of its subdivisions.
 */
public class OrdemServicoProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemServicoProdLinhaProd.class;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * True when the order with code "codOS" has the subdivision number "codSubOS".
     */
    /**
     * The code the next service order takes: one past the highest given.
     */
    public Long findProximoCodigo() {
        Long max = (Long) session().createQuery("select max(o.codigo) from OrdemServicoProdLinhaProd o").uniqueResult();
        return max == null ? 1L : max + 1;
    }

    public Boolean existsSubOs(CoreRequestContext r) {
        Query q = session().createQuery("select count(s) from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.codigo = :codOS "
                + "and s.nrOrdem = :codSubOS");
        q.setLong("codOS", (Long) r.getAttribute("codOS"));
        q.setShort("codSubOS", (Short) r.getAttribute("codSubOS"));
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    /**
     * The stock centre the order's latest production event took the product from (its notice's
     * requisitions), null when none took it.
     */
    public CentroEstoque findCentroEstoqueUltApt(Produto produto, OrdemServicoProdLinhaProd os) {
        Query q = session().createQuery("select ir.centroEstoque from EventoOsProducaoLinhaProd e inner join e.comunicadoProducao c "
                + "inner join c.itemComunicadoProducao ic inner join ic.requisicoes r inner join r.itensRequisicao ir "
                + "where e.subdivisaoOSProd.ordemServicoProdLinhaProd = :os and ir.produto = :produto "
                + "order by e.identificador desc");
        q.setEntity("os", os);
        q.setEntity("produto", produto);
        q.setMaxResults(1);
        return (CentroEstoque) q.uniqueResult();
    }

    /**
     * Production needs with a date in the period that no sub-order covers yet.
     */
    public List findGradesNecessidadeProducao(Date dataInicial, Date dataFinal) {
        Query q = session().createQuery("from NecessidadeProducao n where n.subdivisaoOSLinhaProd is null "
                + "and n.dataNecessidade between :dataInicial and :dataFinal order by n.dataNecessidade, n.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Production needs no sub-order covers yet, of the production period and of the made-to-order
     * planning when their flags are 1.
     */
    public List findGradesNecessidadeProducao(Short filtrarPeriodo, Short filtrarPlanejamento, PeriodoProducao periodo,
            PlanejamentoProdSobEnc planejamento) {
        boolean porPeriodo = filtrarPeriodo != null && filtrarPeriodo == 1;
        boolean porPlanejamento = filtrarPlanejamento != null && filtrarPlanejamento == 1;
        String hql = "from NecessidadeProducao n where n.subdivisaoOSLinhaProd is null ";
        if (porPeriodo) {
            hql += "and n.periodoProducao = :periodo ";
        }
        if (porPlanejamento) {
            hql += "and n.planejamentoProdSobEnc = :planejamento ";
        }
        Query q = session().createQuery(hql + "order by n.dataNecessidade, n.identificador");
        if (porPeriodo) {
            q.setEntity("periodo", periodo);
        }
        if (porPlanejamento) {
            q.setEntity("planejamento", planejamento);
        }
        return q.list();
    }

    /**
     * Order grades of orders due in the production period, limited to the situations of the group
     * when filtrarSitPedidos is 1.
     */
    public List findGradesPedidosGrupoSit(PeriodoProducao periodo, GrupoDeSituacoes grupo, Short simulacao, Short filtrarSitPedidos) {
        boolean porSituacao = filtrarSitPedidos != null && filtrarSitPedidos == 1;
        String hql = "select g from GradeItemPedido g inner join g.itemPedido i inner join i.pedido p "
                + "where p.dataPrevisaoSaida between :dataInicial and :dataFinal ";
        if (porSituacao) {
            hql += "and p.situacaoPedido in (select s from GrupoDeSituacoes gs inner join gs.situacoes s where gs = :grupo) ";
        }
        Query q = session().createQuery(hql + "order by p.dataPrevisaoSaida, p.identificador");
        q.setDate("dataInicial", periodo.getDataInicial());
        q.setDate("dataFinal", periodo.getDataFinal());
        if (porSituacao) {
            q.setEntity("grupo", grupo);
        }
        return q.list();
    }

    /**
     * Orders made for the order with this identifier or, when it is null, with this customer order
     * number.
     */
    public List findPedidoIdentificadorOuNrPedCliente(Long identificador, String nrPedidoCliente) {
        String hql = "select distinct o from OrdemServicoProdLinhaProd o inner join o.itemPlanProducaoOSLinProd i "
                + "inner join i.itemPlanejamentoProducao ii inner join ii.gradeItemPedido g inner join g.gradeItemPedido gr ";
        Query q;
        if (identificador != null) {
            q = session().createQuery(hql + "where gr.itemPedido.pedido.identificador = :id");
            q.setLong("id", identificador);
        } else {
            q = session().createQuery(hql + "where gr.itemPedido.pedido.nrPedidoCliente = :nrPedidoCliente");
            q.setString("nrPedidoCliente", nrPedidoCliente);
        }
        return q.list();
    }

    /**
     * An event still open (no dataFechamento) for the type ("tipoEvento"), subdivision
     * ("subDivOrdemProd") and phase ("faseProd") of the request; null when there is none.
     */
    public Object procurarEventoOsAberto(CoreRequestContext r) {
        Query q = session().createQuery("from EventoOsProducaoLinhaProd e where e.tipoEvento = :tipoEvento and e.subdivisaoOSProd = :sub "
                + "and e.faseProdutiva = :fase and e.dataFechamento is null order by e.identificador");
        q.setEntity("tipoEvento", (TipoEvento) r.getAttribute("tipoEvento"));
        q.setEntity("sub", (SubdivisaoOSProdLinhaProd) r.getAttribute("subDivOrdemProd"));
        q.setEntity("fase", (FaseProdutiva) r.getAttribute("faseProd"));
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * The latest production notice made by an event of the subdivision in "subDivOrdemProd", null
     * when none was.
     */
    public Object procurarComunicadoProdLinhaProd(CoreRequestContext r) {
        Query q = session().createQuery("select e.comunicadoProducao from EventoOsProducaoLinhaProd e where e.subdivisaoOSProd = :sub "
                + "and e.comunicadoProducao is not null order by e.identificador desc");
        q.setEntity("sub", (SubdivisaoOSProdLinhaProd) r.getAttribute("subDivOrdemProd"));
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
