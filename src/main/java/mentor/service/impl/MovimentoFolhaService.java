/*
 * Passes payroll requests from the request context to the payroll DAO and builds the pay slip
 * print and the payroll listing. Most methods read one or two attributes, cast them and return
 * what the DAO gives; the two delete methods hand the sheet to liberarItensOrigem with the name of
 * an item entity and return that same sheet. getEnvelopePagamento and gerarListagemFolhaPagamento
 * convert numeric attributes through inteiro and fill defaults before calling the utility classes,
 * and the listing is exported through RelatorioService.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import java.util.HashMap;

import mentor.service.Service;
import mentor.service.impl.movimentofolha.UtilEnvelopePagamento;
import mentor.service.impl.movimentofolha.UtilListagemFolhaPagamento;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import mentorcore.service.CoreRequestContext;

/**
 * The payroll sheets' queries that the period's opening and the payroll calculation reach by name.
 */
public class MovimentoFolhaService extends Service {

    /**
     * Reads the sheet under "movimento", unlike deletarItensRecisao, which reads "movimentoFolha";
     * the DAO gets the entity name ItemMovimentoFolhaDec.
     */
    public MovimentoFolha deletarItensDecimoTerceiro(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimento");
        DAOFactory.getInstance().getMovimentoFolhaDAO().liberarItensOrigem(mov, "ItemMovimentoFolhaDec");
        return mov;
    }

    /**
     * Same steps as deletarItensDecimoTerceiro, with the key "movimentoFolha" and the entity name
     * ItemMovimentoRescisao.
     */
    public MovimentoFolha deletarItensRecisao(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        DAOFactory.getInstance().getMovimentoFolhaDAO().liberarItensOrigem(mov, "ItemMovimentoRescisao");
        return mov;
    }

    public Short fgtsRecolhidoGrrf(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().fgtsRecolhidoGrrf((Colaborador) request.getAttribute("colaborador"));
    }

    /**
     * The sheet and the Date under "periodo" reach the DAO as they are; a value of another type
     * under either key fails the cast.
     */
    public List findMovimentoFolhaDecimoTerceiro(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentoFolhaDecimoTerceiro((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("periodo"));
    }

    public List findMovimentoPorPeriodoIncideComplementar(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentoPorPeriodoIncideComplementar((MovimentoFolha) request.getAttribute("movimentoFolha"));
    }

    /**
     * Returns Object because the DAO's result passes through without a cast.
     */
    public Object findMovimentofolhaAbertura(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentofolhaAbertura((Colaborador) request.getAttribute("colaborador"),
                (AberturaPeriodo) request.getAttribute("abertura"));
    }

    /**
     * The index goes through indice, so an Integer or a Short under "indice" both reach the DAO as
     * a Short.
     */
    public List findMovimentosPorDataPagamentoIndice(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorDataPagamentoIndice((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("dataPagamento"), indice(request));
    }

    public List findMovimentosPorPeriodoIndice(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorPeriodoIndice((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("periodo"), indice(request));
    }

    /**
     * The index arrives as a Short or, as the opening keeps it, an Integer.
     */
    private Short indice(CoreRequestContext request) {
        // Any Number is accepted; shortValue keeps only the low 16 bits, so 70000 would arrive as
        // 4464.
        Number n = (Number) request.getAttribute("indice");
        return n == null ? null : n.shortValue();
    }

    /**
     * The pay slips of the sheets of the filters (the envelope screen's and the sheet's own), as a
     * print: compact (13 events a page) or full sheet ("folhaInteira" 1).
     */
    public JasperPrint getEnvelopePagamento(CoreRequestContext r) throws ExceptionService {
        // The dismissed-employees flag is read under "mostrarDemitidos" and, when that is absent,
        // under "funcDemitidos"; absent from both, it becomes 0 below.
        Object demitidos = r.getAttribute("mostrarDemitidos") != null ? r.getAttribute("mostrarDemitidos") : r.getAttribute("funcDemitidos");
        Object nomeFantasia = r.getAttribute("utilizarNomeFantasia");
        Object agrupamento = r.getAttribute("agrupamentoCC");
        try {
            // Defaults for absent attributes: cost centers "0" to "999999999", one copy, and 0 for
            // the dismissed flag, full sheet, trade name and informative table, with no
            // cost-center grouping. Other numeric filters pass through inteiro and stay null when
            // absent; "empresa" must be present, since longValue is called on it directly.
            return new UtilEnvelopePagamento().getEnvelopePagamento(inteiro(r.getAttribute("filtrarData")), (Date) r.getAttribute("dataInicialInicioPeriodo"),
                    (Date) r.getAttribute("dataFinalFinalPeriodo"), inteiro(r.getAttribute("filtrarColaborador")), inteiro(r.getAttribute("colaboradorInicial")),
                    inteiro(r.getAttribute("colaboradorFinal")), inteiro(r.getAttribute("tipoColaborador")), inteiro(r.getAttribute("filtrarCentroCusto")),
                    r.getAttribute("centroCustoInicial") != null ? r.getAttribute("centroCustoInicial").toString() : "0",
                    r.getAttribute("centroCustoFinal") != null ? r.getAttribute("centroCustoFinal").toString() : "999999999",
                    inteiro(r.getAttribute("TIPO_FOLHA")), r.getAttribute("numeroCopias") != null ? inteiro(r.getAttribute("numeroCopias")) : 1,
                    ((Number) r.getAttribute("empresa")).longValue(), demitidos != null ? inteiro(demitidos) : 0,
                    r.getAttribute("folhaInteira") != null ? inteiro(r.getAttribute("folhaInteira")) : 0, (String) r.getAttribute("DESCRICAO_TIPO_FOLHA"),
                    nomeFantasia != null ? ((Number) nomeFantasia).shortValue() : (short) 0,
                    r.getAttribute("tabelaInformativa") != null ? inteiro(r.getAttribute("tabelaInformativa")) : 0,
                    agrupamento != null ? ((Number) agrupamento).longValue() : null);
        } catch (JRException ex) {
            // The report engine's error becomes an ExceptionService with its message appended and
            // the cause kept.
            throw new ExceptionService("Erro ao gerar o envelope de pagamento.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The payroll listing of the filters, exported to the destination ("opcao").
     */
    public void gerarListagemFolhaPagamento(CoreRequestContext r) throws ExceptionService {
        UtilListagemFolhaPagamento util = new UtilListagemFolhaPagamento();
        HashMap params = new HashMap();
        // The report gets FECHO and TIPO_FOLHA from these attributes, with the company's defaults
        // added around them by getDefaultParams.
        params.put("FECHO", r.getAttribute("fecho"));
        params.put("TIPO_FOLHA", r.getAttribute("tipoFolhaDesc"));
        // Without "opcao" the listing opens in the viewer (code 7); otherwise its number picks the
        // destination as RelatorioService.export does. The rows come from the whole request turned
        // into a map.
        Object op = r.getAttribute("opcao");
        RelatorioService.exportDataSource(util.getPathRelatorio(), RelatorioService.getDefaultParams(params), op == null ? RelatorioService.VISUALIZAR : ((Number) op).intValue(),
                util.getDados(r.toHashMap()));
    }

    /**
     * Converts any Number to an Integer by intValue and keeps null; a non-numeric value fails the
     * cast.
     */
    private static Integer inteiro(Object o) {
        return o == null ? null : ((Number) o).intValue();
    }

    /**
     * Returns the DAO's Boolean for the opening under "abertura" unchanged.
     */
    public Boolean verificarBloqueioAbPeriodo(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().verificarBloqueioMovFolha((AberturaPeriodo) request.getAttribute("abertura"));
    }
}
