/*
 * Exposes production-line service order operations that each read named attributes from a
 * CoreRequestContext, cast them to the expected types and hand them to a DAO from DAOFactory or to
 * a helper class. Most methods are single lookups that return the DAO result unchanged. Two
 * methods start batch jobs over a date range: one rebuilds produced packagings through
 * UtilReprocessaEmbProdOS, and one recomputes sub-order costs through UtilProcessaCustoOSSubOS.
 * Saving an order is the one call that orders its steps: save, flush the shared session, then
 * update the order situations. Callers must set the attribute keys exactly as each method reads
 * them, including their case.
 */
package mentor.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceOrdemServicoProdLinhaProd extends Service {

    /**
     * Each constant's value is the exact name of one public method in this class, so renaming a
     * method means changing its constant in step.
     */
    public static final String REPROCESSAR_EMB_PRODUZIDAS = "reprocessarEmbProduzidas";
    public static final String PROCURAR_COMUNICADO_PROD_LINHA_PROD = "procurarComunicadoProdLinhaProd";
    public static final String FIND_GRADES_NECESSIDADE_PRODUCAO = "findGradesNecessidadeProducao";
    public static final String FIND_GRADES_NECESSIDADE_PRODUCAO_FILTRO = "findGradesNecessidadeProducaoFiltro";
    public static final String FIND_GRADES_PEDIDOS_GRUPO_SIT = "findGradesPedidosGrupoSit";
    public static final String EXISTS_SUB_OS = "existsSubOs";
    public static final String FIND_CENTRO_ESTOQUE_ULT_APT = "findCentroEstoqueUltApt";
    public static final String FIND_PEDIDO_IDENTIFICADOR_OU_NR_PED_CLIENTE = "findPedidoIdentificadorOuNrPedCliente";
    public static final String SALVA_OS_LINHA_PRODUCAO = "salvaOSLinhaProducao";
    public static final String PROCURAR_EVENTO_OS_ABERTO = "procurarEventoOsAberto";
    public static final String PROCURAR_SUB_DIV_OS_PRODUCAO = "procuarSubDivOsProducao";
    public static final String REPROCESSAR_CUSTO_OS_SUBOS = "reprocessarCustoOSSubOS";
    public static final String PROCURAR_ITEM_GRADE_COR = "procuarItemGradeCor";
    public static final String FIND_SUBDIVISAO_OS_LINHA_PROD_ABERTAS = "findSubdivisaoOSLinhaProdAbertas";
    public static final String FIND_SUDIVISAO_OS_SOB_ENC_POR_PRODUTO_AND_LOTE = "findOsSobEncPorProdutoAndLote";

    public ServiceOrdemServicoProdLinhaProd() {
    }

    /**
     * Reads "dataInicial" and "dataFinal" and passes both on unchanged, so a missing attribute
     * reaches the helper as null.
     */
    public void reprocessarEmbProduzidas(CoreRequestContext request) throws ExceptionService {
        try {
            java.util.Date dataIn = (java.util.Date) request.getAttribute("dataInicial");
            java.util.Date dataFim = (java.util.Date) request.getAttribute("dataFinal");
            new UtilReprocessaEmbProdOS().reprocessarEmbProduzidas(dataIn, dataFim);
        } catch (ExceptionDatabase ex) {
            // Wraps the database failure in a service exception that keeps the same message and
            // the original cause.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Returns whatever list the DAO builds for the range; this class does no filtering or sorting
     * of its own.
     */
    public Object findGradesNecessidadeProducao(CoreRequestContext request) {
        java.util.Date dataIn = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dataFim = (java.util.Date) request.getAttribute("dataFinal");
        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesNecessidadeProducao(dataIn, dataFim);
        return pesq;
    }

    /**
     * Upper-case keys here, unlike the camel-case keys used by the other methods; the two Short
     * attributes are flags handed to the DAO, which chooses whether the period and the planning
     * apply.
     */
    public Object findGradesNecessidadeProducaoFiltro(CoreRequestContext request) {
        Short filtrarPeriodo = (Short) request.getAttribute("FILTRAR_PERIODO");
        Short filtrarPlanejamento = (Short) request.getAttribute("FILTRAR_PLANEJAMENTO_SOB_ENC");
        PeriodoProducao periodoProducao = (PeriodoProducao) request.getAttribute("PERIODO_PRODUCAO");
        PlanejamentoProdSobEnc planejamentoProdSobEnc = (PlanejamentoProdSobEnc) request.getAttribute("PLANEJAMENTO_SOB_ENC");
        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesNecessidadeProducao(filtrarPeriodo, filtrarPlanejamento, periodoProducao, planejamentoProdSobEnc);
        return pesq;
    }

    /**
     * Passes the period, the situation group and the two Short flags straight to the DAO query.
     */
    public Object findGradesPedidosGrupoSit(CoreRequestContext request) {
        PeriodoProducao per = (PeriodoProducao) request.getAttribute("periodoProducao");
        GrupoDeSituacoes grupo = (GrupoDeSituacoes) request.getAttribute("grupoSitPedidos");
        Short simulacao = (Short) request.getAttribute("simulacao");
        Short filtrarSitPedidos = (Short) request.getAttribute("filtrarSitPedidos");
        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesPedidosGrupoSit(per, grupo, simulacao, filtrarSitPedidos);
        return pesq;
    }

    /**
     * Hands the whole request to the DAO, which reads its own attributes from it.
     */
    public Object existsSubOs(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().existsSubOs(request);
    }

    /**
     * Looks up a stock center from the product and the order together; both come from the request
     * and may be null if absent.
     */
    public Object findCentroEstoqueUltApt(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) request.getAttribute("os");
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findCentroEstoqueUltApt(produto, os);
    }

    /**
     * Passes both the identifier and the customer order number, so the DAO can match on either
     * one.
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext request) {
        Long identificador = (Long) request.getAttribute("identificador");
        String nrPedidoCliente = (String) request.getAttribute("nrPedidoCliente");
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findPedidoIdentificadorOuNrPedCliente(identificador, nrPedidoCliente);
    }

    public Object salvaOSLinhaProducao(CoreRequestContext request) throws ExceptionDatabase {
        OrdemServicoProdLinhaProd ordem = (OrdemServicoProdLinhaProd) request.getAttribute("ordem");
        SituacaoPedidos sNew = (SituacaoPedidos) request.getAttribute("situacaoPedidosNova");
        SituacaoPedidos sOld = (SituacaoPedidos) request.getAttribute("situacaoPedidosVelha");
        // Keeps the instance returned by saveOrUpdate, which is the object the method returns,
        // rather than the one taken from the request.
        ordem = (OrdemServicoProdLinhaProd) DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().saveOrUpdate(ordem);
        // Flushing sends the saved order's pending changes to the database before the situation
        // update below runs against it.
        CoreBdUtil.getInstance().getSession().flush();
        // Moves records from the old situation to the new one; both come from the request as
        // given, with no check here that they differ.
        DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().atualizarSituacaoPedApontado(sOld, sNew);
        return ordem;
    }

    /**
     * The DAO reads its search criteria straight from the request.
     */
    public Object procurarEventoOsAberto(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().procurarEventoOsAberto(request);
    }

    public Object procurarComunicadoProdLinhaProd(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().procurarComunicadoProdLinhaProd(request);
    }

    public Object procuarSubDivOsProducao(CoreRequestContext request) {
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().procurarSubDivOsProducao(request);
    }

    /**
     * Reads the closing date range and runs the cost recalculation synchronously in the caller's
     * session.
     */
    public Object reprocessarCustoOSSubOS(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        java.util.Date dtInicial = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dtFinal = (java.util.Date) request.getAttribute("dataFinal");
        UtilProcessaCustoOSSubOS util = new UtilProcessaCustoOSSubOS();
        util.processaCustoOSSubOS(dtInicial, dtFinal);
        // Returns true only when the recalculation ends without an exception; any failure
        // propagates to the caller instead.
        return true;
    }

    // Tipos de estoque 0, 9, 10 e 11 usam a empresa logada como parceiro; os demais usam o cliente do pedido
    private void setarParceiro(GradeItemPedido gradeItemPedido, ItemPlanejamentoProdLinProd item) {
        NaturezaOperacao natOperacao = gradeItemPedido.getItemPedido().getPedido().getNaturezaOperacao();
        // getTipoEstoque is compared through equals with boxed short literals, so it matches only
        // when the value is a Short equal to 0, 9, 10 or 11.
        if (!natOperacao.getTipoEstoque().equals((short) 0) && !natOperacao.getTipoEstoque().equals((short) 9)
                && !natOperacao.getTipoEstoque().equals((short) 10) && !natOperacao.getTipoEstoque().equals((short) 11)) {
            // Takes the customer's person through the order's billing unit, so every link from the
            // grade item to that customer must be set.
            item.setPessoaParceiro(gradeItemPedido.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa());
        } else {
            item.setPessoaParceiro(StaticObjects.getLogedEmpresa().getPessoa());
        }
    }

    /**
     * A null "idGradeCor" is passed to the DAO as is.
     */
    public Object procuarItemGradeCor(CoreRequestContext request) {
        Long idGradeCor = (Long) request.getAttribute("idGradeCor");
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().procurarItemGradeCor(idGradeCor);
    }

    public Object findSubdivisaoOSLinhaProdAbertas(CoreRequestContext request) {
        java.util.Date dataInicial = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dataFinal = (java.util.Date) request.getAttribute("dataFinal");
        // The DAO result is cast to List, so anything else returned here raises
        // ClassCastException.
        return (List) DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().findSubdivisaoOSLinhaProdAbertas(dataInicial,dataFinal);
    }

    public Object findOsSobEncPorProdutoAndLote(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        // The manufacturing lot is matched as a String together with the product.
        java.lang.String loteFab = (String) request.getAttribute("loteFabricacao");
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().findSubdivisaoOsSobEncPorProdutoAndLote(produto , loteFab);
    }


}
