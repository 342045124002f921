package mentorcore.service.impl.listagensrh;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listings of the human resources: the screens' filters become the listings' parameters.
 */
public class ServiceListagensRH extends CoreService {

    /**
     * The due and done periodic routines between "dataInicio" and "dataFinal", by "filtro" and in
     * the "ordenacao" chosen.
     */
    public JasperPrint imprimirListagemRotinasPeriodicas(CoreRequestContext request) throws ExceptionService {
        return CoreReportService.listagem("LISTAGEM_VENCIMENTOS_REALIZACOES_ROTINAS.jasper", request);
    }

    /**
     * The averages of the thirteenth salary of the year "ano13".
     */
    public JasperPrint imprimirRelatorioMediaDecSalario(CoreRequestContext request) throws ExceptionService {
        return CoreReportService.listagem("LISTAGEM_MEDIA_DEC_SALARIO.jasper", request);
    }
}
