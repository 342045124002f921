package mentorcore.service.impl.listagensFinanceiro;

import java.util.HashMap;
import java.util.Map;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Financial listings.
 */
public class ServiceListagensFinanceiro extends CoreService {

    public static final String GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR = "gerarListagemEvolucaoSaldoDevedor";

    /**
     * The evolution of the debtor balance: the listing's filters (company, wallet and due date
     * ranges with their flags, base and limit dates, closing text) become its parameters, with
     * those of "HASH_PARAMETROS"; the listing reads the titles itself.
     */
    public JasperPrint gerarListagemEvolucaoSaldoDevedor(CoreRequestContext request) throws ExceptionService {
        Map parametros = new HashMap();
        if (request.getAttribute("HASH_PARAMETROS") != null) {
            parametros.putAll((Map) request.getAttribute("HASH_PARAMETROS"));
        }
        for (Object o : request.toHashMap().entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (!"HASH_PARAMETROS".equals(e.getKey())) {
                parametros.put(e.getKey(), e.getValue());
            }
        }
        return CoreReportService.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_EVOLUCAO_SALDO_DEVEDOR.jasper", parametros, null);
    }
}
