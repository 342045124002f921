/*
 * Exposes OrdemServicoProdSobEnc operations as service methods. Each reads its inputs from a
 * CoreRequestContext by attribute key, casts them, and delegates to a DAO or to a helper such as
 * UtilGerarRoteiroProdFormFases, UtilGerarRelatorioPosOS or CustoEventoOsSobEncUtilities. Every
 * public string constant except FIND_GRADE_FOR_PRODUTO and SAVE_OR_UPDATE equals the name of a
 * method declared here. Of the methods shown, three call save or delete themselves.
 * processarOSSobEncomenda recalculates costs over a date range, salvarOsSobEnc saves an order and
 * updates its costs once it is closed, and apagarComProducao detaches and deletes an order's
 * ComunicadoProducao.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.OrdemServicoProdEncDAO;
import mentor.dao.impl.SubDivisaoOsProdSobEncDAO;
import mentor.service.Service;
import mentor.utilities.eventoossobenc.CustoEventoOsSobEncUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class OrdemServicoProdSobEncService extends Service {

    public static final String PROCURAR_EVENTO_OS_ABERTO = "procurarEventoOsAberto";
    /**
     * The value keeps the method's own spelling, procuarSubDivOsProducao, not the constant's, so
     * renaming one means checking the other.
     */
    public static final String PROCURAR_SUB_DIV_OS_PRODUCAO = "procuarSubDivOsProducao";
    private static Logger logger = Logger.getLogger(OrdemServicoProdSobEncService.class);
    public static final String FIND_GRADE_FOR_PRODUTO = "findGradeForProduto";
    public static final String SAVE_OR_UPDATE = "saveOrUpdate";
    public static final String FIND_GRADES_PEDIDOS_PERIODO = "findGradesPedidosPeriodo";
    public static final String PROCESSAR_GRADES_PEDIDOS = "processarGradesPedidos";
    public static final String PROCESSAR_OS_SOB_ENCOMENDA = "processarOSSobEncomenda";
    public static final String FIND_PEDIDO_IDENTIFICADOR_OU_NR_PED_CLIENTE = "findPedidoIdentificadorOuNrPedCliente";
    public static final String FIND_OS_CRONOGRAMA_PROD = "findOSCronogramaProducao";
    public static final String GERAR_RELATORIO_POS_OS = "gerarRelatorioPosicaoOS";
    public static final String GERAR_RELATORIO_POS_CELULA = "gerarRelatorioPosicaoOSCelula";
    public static final String GERAR_RELATORIO_ANALISE_CUSTOS_OS_SOB_ENC = "gerarRelatorioAnaliseCustosOSSobEnc";
    public static final String SALVAR_OS_SOB_ENC = "salvarOsSobEnc";
    public static final String APAGAR_COM_PRODUCAO = "apagarComProducao";
    public static final String FIND_SUBDIVISAO_OS_PROD_SOB_ENC_ABERTAS = "findSubdivisaoOSProdSobEncAbertas";
    /**
     * The value is this class's method name, findOsSobEncPorProdutoAndLote, which differs from
     * both the constant name and the DAO method it calls.
     */
    public static final String FIND_SUDIVISAO_OS_SOB_ENC_POR_PRODUTO_AND_LOTE = "findOsSobEncPorProdutoAndLote";

    /**
     * Passes the whole request context to the DAO, which reads the filters itself. The cast to
     * OrdemServicoProdEncDAO is needed to reach this method.
     */
    public Object procurarEventoOsAberto(CoreRequestContext r) {
        return ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).procurarEventoOsAberto(r);
    }

    /**
     * Returns the item grades that UtilGerarRoteiroProdFormFases finds for dataInicial to
     * dataFinal and the given SituacaoPedidos.
     */
    public Object findGradesPedidosPeriodo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) r.getAttribute("dataInicial");
        Date dataFim = (Date) r.getAttribute("dataFinal");
        SituacaoPedidos sit = (SituacaoPedidos) r.getAttribute("sitPedidos");
        return new UtilGerarRoteiroProdFormFases().getGradesItemPedido(dataIn, dataFim, sit);
    }

    /**
     * Only the grade list and the two Short flags, criarRotFormAut and formulacaoLivre, reach
     * processarGrades.
     */
    public Object processarGradesPedidos(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        List grades = (List) r.getAttribute("gradesPedido");
        SituacaoPedidos sit = (SituacaoPedidos) r.getAttribute("sitPedidos");
        Short criarRotFormAut = (Short) r.getAttribute("criarRotFormAut");
        Short formulacaoLivre = (Short) r.getAttribute("formulacaoLivre");
        return new UtilGerarRoteiroProdFormFases().processarGrades(grades, criarRotFormAut, formulacaoLivre);
    }

    /**
     * Recalculates costs for a date range in two passes and returns true once both finish. An
     * exception from any load, recalculation or save propagates instead.
     */
    public Object processarOSSobEncomenda(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");

        // In the first pass, each EventoOsProdSobEnc in the range goes through
        // avaliarValorCustoSobEncomenda with true and is saved at once. Every event is therefore
        // updated before any order is loaded.
        List<EventoOsProdSobEnc> itemComProducao = DAOFactory.getInstance().getItemComposicaoCustoDAO().findEventosOSSOBEnc(dataIn, dataFinal);

        for (EventoOsProdSobEnc o : itemComProducao) {
            new mentor.utilities.eventoossobenc.CustoEventoOsSobEncUtilities().avaliarValorCustoSobEncomenda(o, true);
            DAOFactory.getInstance().getItemComunicadoProducaoDAO().saveOrUpdate(o);
        }

        // In the second pass, each OrdemServicoProdSobEnc in the range goes through
        // atualizarValorCustoComProd with true and is saved through the same DAO used for the
        // events.
        List<OrdemServicoProdSobEnc> os = DAOFactory.getInstance().getItemComposicaoCustoDAO().findOSSOBEnc(dataIn, dataFinal);

        for (OrdemServicoProdSobEnc o : os) {
            new mentor.utilities.eventoossobenc.CustoEventoOsSobEncUtilities().atualizarValorCustoComProd(o, true);
            DAOFactory.getInstance().getItemComunicadoProducaoDAO().saveOrUpdate(o);
        }

        return true;
    }

    public Object procuarSubDivOsProducao(CoreRequestContext r) {
        return ((SubDivisaoOsProdSobEncDAO) DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO()).procurarSubDivOsProducao(r);
    }

    /**
     * identificador must be a Long and nrPedidoCliente a String; a value of another type fails the
     * cast with ClassCastException.
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext r) {
        Long identificador = (Long) r.getAttribute("identificador");
        String nrPedidoCliente = (String) r.getAttribute("nrPedidoCliente");
        return ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).findPedidoIdentificadorOuNrPedCliente(identificador, nrPedidoCliente);
    }

    public List findOSCronogramaProducao(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        return ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).findOSCronogramaProducao(dataInicial, dataFinal);
    }

    /**
     * These attribute keys are upper-case, unlike the camel-case keys above. The caller must use
     * DATA_BASE_EXIBIR_DISP, EXIBIR_SOMENTE_OS_ABERTO, FILTRAR_OS, CODIGO_OS_INICIAL and
     * CODIGO_OS_FINAL.
     */
    public Collection gerarRelatorioPosicaoOS(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Date dataBase = (Date) r.getAttribute("DATA_BASE_EXIBIR_DISP");
        Short exibirSomentOsAberto = (Short) r.getAttribute("EXIBIR_SOMENTE_OS_ABERTO");
        Short filtraOS = (Short) r.getAttribute("FILTRAR_OS");
        Long codInicial = (Long) r.getAttribute("CODIGO_OS_INICIAL");
        Long codFinal = (Long) r.getAttribute("CODIGO_OS_FINAL");
        return new UtilGerarRelatorioPosOS().processarGradesPedidosPeriodoSitPedido(dataBase, exibirSomentOsAberto, filtraOS, codInicial, codFinal);
    }

    /**
     * Uses the same base-date key as gerarRelatorioPosicaoOS but filters through FILTRAR_CELULA,
     * CELULA_INICIAL and CELULA_FINAL instead of the OS code range.
     */
    public Collection gerarRelatorioPosicaoOSCelula(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Date dataBase = (Date) r.getAttribute("DATA_BASE_EXIBIR_DISP");
        Short filtraCelula = (Short) r.getAttribute("FILTRAR_CELULA");
        Long celulaInicial = (Long) r.getAttribute("CELULA_INICIAL");
        Long celulaFinal = (Long) r.getAttribute("CELULA_FINAL");
        return new UtilGerarRelatorioPosOSCelula().processarGradesPedidosPeriodoSitPedido(dataBase, filtraCelula, celulaInicial, celulaFinal);
    }

    /**
     * Takes no base date; only the EXIBIR_SOMENTE_OS_ABERTO flag, the FILTRAR_OS flag and the code
     * range go to UtilGerarRelatorioAnaliseCustoOSEnc.
     */
    public Collection gerarRelatorioAnaliseCustosOSSobEnc(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Short exibirSomentOsAberto = (Short) r.getAttribute("EXIBIR_SOMENTE_OS_ABERTO");
        Short filtraOS = (Short) r.getAttribute("FILTRAR_OS");
        Long codInicial = (Long) r.getAttribute("CODIGO_OS_INICIAL");
        Long codFinal = (Long) r.getAttribute("CODIGO_OS_FINAL");
        return new UtilGerarRelatorioAnaliseCustoOSEnc().processarAnaliseCustoOSSobEncomenda(exibirSomentOsAberto, filtraOS, codInicial, codFinal);
    }

    /**
     * Saves first and continues with the instance simpleSave returns. atualizarValorCustoComProd
     * then runs with false, and only when dataFechamento is set, so an order without a closing
     * date is only saved.
     */
    public Object salvarOsSobEnc(CoreRequestContext r) throws ExceptionService {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) r.getAttribute("osSobEnc");
        vo = (OrdemServicoProdSobEnc) Service.simpleSave(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO(), vo);
        if (vo.getDataFechamento() != null) {
            new CustoEventoOsSobEncUtilities().atualizarValorCustoComProd(vo, false);
        }
        return vo;
    }

    /**
     * When the order has no ComunicadoProducao, it is returned unchanged. Otherwise the link is
     * cleared and gerarComProd set to 0 before the notice is deleted, so the order saved next no
     * longer points at the deleted record.
     */
    public Object apagarComProducao(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) r.getAttribute("os");
        ComunicadoProducao c = vo.getComunicadoProducao();
        if (c != null) {
            vo.setComunicadoProducao(null);
            vo.setGerarComProd((short) 0);
            DAOFactory.getInstance().getComunicadoProducaoDAO().delete(c);
            DAOFactory.getInstance().getOrdemServicoProdSobEncDAO().saveOrUpdate(vo);
        }
        return vo;
    }

    /**
     * Passes dataInicial and dataFinal to SubDivisaoOsProdSobEncDAO, which does the filtering.
     */
    public Object findSubdivisaoOSProdSobEncAbertas(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");

        return ((SubDivisaoOsProdSobEncDAO) DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO()).findSubdivisaoOSProdSobEncAbertas(dataInicial, dataFinal);
    }

    /**
     * loteFabricacao is read as a String, not as a LoteFabricacao entity, and goes with the
     * Produto to the DAO lookup.
     */
    public Object findOsSobEncPorProdutoAndLote(CoreRequestContext r) {
        Produto produto = (Produto) r.getAttribute("produto");
        String loteFab = (String) r.getAttribute("loteFabricacao");

        return ((SubDivisaoOsProdSobEncDAO) DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO()).findSubdivisaoOsSobEncPorProdutoAndLote(produto, loteFab);
    }
}
