package mentor.service.impl.requisicao;

import java.util.HashMap;
import java.util.Map;

import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * The list of the stock requisitions.
 */
public class ServiceRequisicao extends Service {

    public static final String GERAR_LISTAGEM_REQUISICAO = "gerarListagemRequisicao";

    private static final String[] FILTROS = {"filtrarData", "dataInicial", "dataFinal", "filtrarProduto", "produtoInicial",
        "produtoFinal", "filtrarPlanoConta", "planoContaInicial", "planoContaFinal", "filtrarPlanoContaGerencial",
        "planoContaGerencialInicial", "planoContaGerencialFinal", "filtrarCentroCusto", "centroCustoInicial", "centroCustoFinal",
        "fecho"};

    /**
     * Prints the requisition list by option "op"; each filter of the request and "fecho" becomes
     * a report parameter of the same name in upper case.
     */
    public void gerarListagemRequisicao(CoreRequestContext request) throws ExceptionService {
        Map params = RelatorioService.getDefaultParams(null);
        for (String filtro : FILTROS) {
            params.put(filtro.toUpperCase(), request.getAttribute(filtro));
        }
        RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_REQUISICAO.jasper", params,
                (Integer) request.getAttribute("op"));
    }
}
