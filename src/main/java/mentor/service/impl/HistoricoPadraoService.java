/*
 * Prints the standard-history listing report from parameters supplied by the caller.
 */
package mentor.service.impl;

import java.util.Map;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class HistoricoPadraoService extends Service {

    private static Logger logger = Logger.getLogger(HistoricoPadraoService.class);
    public static final String GERAR_LISTAGEM_HISTORICO = "gerarListagemHistorico";

    public void gerarListagemHistorico(CoreRequestContext request) throws ExceptionService {
        String fileName = "ListagemHistoricoPadrao.jasper";
        // The parameters map comes from the parametros attribute and is passed to
        // RelatorioService.printReportLists along with the fixed ListagemHistoricoPadrao.jasper
        // template name.
        Map params = (Map) request.getAttribute("parametros");
        RelatorioService.printReportLists(params, fileName);
    }
}
