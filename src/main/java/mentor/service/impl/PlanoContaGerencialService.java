/*
 * Looks up managerial account plan entries by group and builds two JasperReports listings. Both
 * report methods copy every request attribute into a parameter map and add upper-case keys used as
 * report parameters. Each passes that map, with the request's Nodo, to the report-options service
 * under "setarParametrosRelatorio", then exports with the "opcao" value. The balance listing fills
 * its report from a collection fetched here, while the ledger listing hands only the parameters to
 * RelatorioService.exportSQL.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class PlanoContaGerencialService extends Service {

    private static Logger logger = Logger.getLogger(PlanoContaGerencialService.class);
    /**
     * Each constant holds the exact name of the method of this class it matches.
     */
    public static final String FIND_BY_GRUPO = "findByGrupo";
    public static final String FIND_NEXT_GERENCIAL = "findNextGerencial";
    public static final String GERAR_RELATORIO_BALANCETE_GERENCAL = "gerarRelatorioListagemBalanceteGerencial";
    public static final String GERAR_RELATORIO_RAZAO_ANALITICA_GERENCIAL = "gerarRelatorioListagemRazaoAnaliticaGerencial";

    /**
     * Reads "grupo" as text, passes it through ToolString.completaZeros with width 10, and returns
     * the first plan found for the result. An empty result raises ExceptionDatabase saying the
     * group is not registered.
     */
    public Object findByGrupo(CoreRequestContext request) throws ExceptionDatabase {
        String grupo = request.getAttribute("grupo").toString();
        grupo = ToolString.completaZeros(grupo, 10);
        Collection list = DAOFactory.getInstance().getPlanoContaGerencialDAO().findPlanoContaGerencial(grupo);
        if (!list.isEmpty()) {
            return (PlanoContaGerencial) list.iterator().next();
        } else {
            throw new ExceptionDatabase("Grupo de conta não cadastrado!");
        }
    }

    /**
     * Unlike findByGrupo, the group goes to the DAO as given with no zero completion, and the
     * DAO's string comes back unchanged, null when it has none.
     */
    public Object findNextGerencial(CoreRequestContext request) {
        String grupo = (String) request.getAttribute("grupo").toString();
        String obj = DAOFactory.getInstance().getPlanoContaGerencialDAO().findNextGerencialAnalitica(grupo);
        if (obj != null) {
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Expects the filters under the lower-case keys read below, with the types of their casts; an
     * attribute of another type fails with ClassCastException.
     */
    public void gerarRelatorioListagemBalanceteGerencial(CoreRequestContext request) throws JRException, ExceptionService {
        Nodo nodo = (Nodo) request.getAttribute("nodo");

        // grau and ordem feed only the balance query and are never copied into the parameters.
        Integer grau = (Integer) request.getAttribute("grau");
        Integer ordem = (Integer) request.getAttribute("ordem");
        Long idEmpIn = (Long) request.getAttribute("idEmpInicial");
        Long idEmpFim = (Long) request.getAttribute("idEmpFinal");
        Short provisaoInicial = (Short) request.getAttribute("provisaoInicial");
        Short provisaoFinal = (Short) request.getAttribute("provisaoFinal");
        Short tipoLancamento = (Short) request.getAttribute("tipoLancamento");
        Short tipoData = (Short) request.getAttribute("tipoData");
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Integer filtrarCentroCusto = (Integer) request.getAttribute("filtrarCentroCusto");
        Long centroCustoInicial = (Long) request.getAttribute("centroCustoInicial");
        Long centroCustoFinal = (Long) request.getAttribute("centroCustoFinal");
        Integer imprimir = (Integer) request.getAttribute("IMPRIMIR");
        Integer tipoAnaliticoSintetico = (Integer) request.getAttribute("tipo");
        String codigoInicical = (String) request.getAttribute("idInicial");
        String codigoFinal = (String) request.getAttribute("idFinal");
        // Pegando todos parâmetros do request para jogar no params
        Map params = request.toHashMap();

        // These puts add or replace upper-case keys, while attributes not named here still reach
        // the report from the copied request.
        params.put("FILTRAR_DATA", filtrarData);
        params.put("TIPO_DATA", tipoData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("ID_EMPRESA_INICIAL", idEmpIn);
        params.put("ID_EMPRESA_FINAL", idEmpFim);
        params.put("CODIGO_GERENCIAL_INICIAL", codigoInicical);
        params.put("CODIGO_GERENCIAL_FINAL", codigoFinal);
        params.put("TIPO", tipoAnaliticoSintetico);
        params.put("IMPRIMIR", imprimir);
        params.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        params.put("CENTRO_CUSTO_INICIAL", centroCustoInicial);
        params.put("CENTRO_CUSTO_FINAL", centroCustoFinal);
        params.put("PROVISAO_INICIAL", provisaoInicial);
        params.put("PROVISAO_FINAL", provisaoFinal);
        params.put("TIPO_LANCAMENTO", tipoLancamento);

        // Fetches balance rows for accounts between the two codes, filtered by company range,
        // provision range, entry type, dates and cost centers.
        Collection balancete = DAOFactory.getInstance().getPlanoContaGerencialDAO().findSaldoBalanceteGerencial(grau, ordem, idEmpIn, idEmpFim,
                provisaoInicial, provisaoFinal, tipoLancamento, tipoData,
                dataInicial, dataFinal,
                filtrarCentroCusto, centroCustoInicial, centroCustoFinal,
                codigoInicical, codigoFinal);

        // The cost-center collection is derived from the balance rows, and it is this collection,
        // not balancete, that becomes the report's data source.
        Collection centroCusto = DAOFactory.getInstance().getPlanoContaGerencialDAO().findCentroCustoPlanoConta(balancete, filtrarCentroCusto, centroCustoInicial, centroCustoFinal, tipoData, dataInicial, dataFinal,
                provisaoInicial, provisaoFinal, tipoLancamento, idEmpIn, idEmpFim);
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        // The same "opcao" value is stored in the map and selects the output in both
        // getJasperPrintDataSource and export.
        Integer OPCAO = (Integer) request.getAttribute("opcao");

        // Runs before the report is built, and the map it receives is the same object later passed
        // to the report.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");

        // The report file is resolved under the configured reports path, in
        // controladoria/gestaocontabilidadegerencial/listagens/listagembalancetegerencial, with
        // File.separator between folders.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                + "controladoria" + File.separator + "gestaocontabilidadegerencial" + File.separator + "listagens" + File.separator
                + "listagembalancetegerencial" + File.separator + "LISTAGEM_BALANCETE_GERENCIAL.jasper", params, centroCusto, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    /**
     * Maps request attributes to the ledger report's keys without typed locals, so the only cast
     * is on "opcao".
     */
    public void gerarRelatorioListagemRazaoAnaliticaGerencial(CoreRequestContext request) throws JRException, ExceptionService {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        Map hash = request.toHashMap();
        hash.put("TIPO_DATA", request.getAttribute("tipoData"));
        hash.put("FILTRAR_DATA", request.getAttribute("filtrarData"));
        hash.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        hash.put("DATA_FINAL", request.getAttribute("dataFinal"));
        hash.put("FILTRAR_PLANO_CONTA", request.getAttribute("filtrarConta"));
        hash.put("CONTA_INICIAL", request.getAttribute("contaInicial"));
        hash.put("CONTA_FINAL", request.getAttribute("contaFinal"));
        hash.put("FILTRAR_EMPRESA", request.getAttribute("filtrarEmpresa"));
        hash.put("ID_EMP_INICIAL", request.getAttribute("idEmpInicial"));
        hash.put("ID_EMP_FINAL", request.getAttribute("idEmpFinal"));
        hash.put("ORDEM_CONTA", request.getAttribute("ORDEM_CONTA"));
        hash.put("ORDEM_LANCAMENTO", request.getAttribute("ORDEM_LANCAMENTO"));
        hash.put("FILTRAR_CENTRO_CUSTO", request.getAttribute("filtrarCentroCusto"));
        hash.put("CENTRO_CUSTO_INICIAL", request.getAttribute("centroCustoInicial"));
        hash.put("CENTRO_CUSTO_FINAL", request.getAttribute("centroCustoFinal"));
        hash.put("TIPO_LANCAMENTO",request.getAttribute("tipoLancamento"));
        hash.put("FECHO", request.getAttribute("FECHO"));

        hash.put("OPCAO", request.getAttribute("opcao"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");

        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", hash).setAttribute("nodo", nodo), "setarParametrosRelatorio");

        // No collection is fetched here; only the report path, the parameter map and the option
        // are passed on.
        RelatorioService.exportSQL(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                + "controladoria" + File.separator + "gestaocontabilidadegerencial" + File.separator + "listagens" + File.separator
                + "listagemrazaoanaliticogerencial" + File.separator + "LISTAGEM_RAZAO_ANALITICA_GERENCIAL.jasper", hash, OPCAO);

    }
}
