package mentor.service.impl.aidf;

import java.util.HashMap;
import java.util.Map;

import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The list of the authorizations to print fiscal documents (AIDF).
 */
public class ServiceAidf extends Service {

    public static final String GERAR_LISTAGEM_AIDF = "gerarListagemAidf";

    /**
     * Fills the AIDF list with the default parameters under "defaultParameters" and the date
     * filter ("filtrarData", "dataInicial", "dataFinal").
     */
    public JasperPrint gerarListagemAidf(CoreRequestContext request) throws ExceptionService {
        Map params = new HashMap((Map) request.getAttribute("defaultParameters"));
        params.put("FILTRAR_DATA", request.getAttribute("filtrarData"));
        params.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        params.put("DATA_FINAL", request.getAttribute("dataFinal"));
        return RelatorioService.getJasperPrintSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_AIDF.jasper", params);
    }
}
