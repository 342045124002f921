package mentorcore.service.impl.movimentobancario;

import java.util.HashMap;
import java.util.Map;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Bank movements.
 */
public class ServiceMovimentoBancario extends CoreService {

    /**
     * The bank statement: the accounts, the period and the day before it, the company and the
     * printing options of the screen become the listing's parameters; the listing reads the
     * movements itself.
     */
    public JasperPrint gerarListagemExtratoMovimentoBancario(CoreRequestContext request) throws ExceptionService {
        Map parametros = new HashMap();
        parametros.putAll(request.toHashMap());
        return CoreReportService.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_EXTRATO_MOVIMENTO_BANCARIO.jasper", parametros, null);
    }
}
