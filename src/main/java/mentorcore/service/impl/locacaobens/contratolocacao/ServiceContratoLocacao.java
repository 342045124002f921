package mentorcore.service.impl.locacaobens.contratolocacao;

import com.touchcomp.basementor.model.vo.Empresa;
import java.util.HashMap;
import java.util.Map;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Leasing contracts.
 */
public class ServiceContratoLocacao extends CoreService {

    public static final String PRINT_FATURAMENTO_CONTRATO = "printFaturamentoContrato";

    /**
     * The billing of the contracts: the screen's filters (apuração and issue date ranges, client,
     * taker and contract ranges, each with its flag; active assets; the company's id) become the
     * listing's parameters, with the defaults of "params"; the listing reads the billings itself.
     */
    public JasperPrint printFaturamentoContrato(CoreRequestContext request) throws ExceptionService {
        Map parametros = new HashMap();
        if (request.getAttribute("params") != null) {
            parametros.putAll((Map) request.getAttribute("params"));
        }
        for (Object o : request.toHashMap().entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (!"params".equals(e.getKey()) && !"nodo".equals(e.getKey())) {
                parametros.put(e.getKey(), e.getValue());
            }
        }
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        parametros.put("idEmpresa", empresa != null ? empresa.getIdentificador() : null);
        return CoreReportService.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_FATURAMENTO_CONTRATO_LOCACAO.jasper", parametros, null);
    }
}
